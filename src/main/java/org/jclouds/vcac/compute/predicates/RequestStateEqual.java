/*
 * Checks whether a request, looked up by id, is in any of a given set of states. Each call to
 * apply fetches the request again through RequestApi, so repeated calls see its current state.
 */
package org.jclouds.vcac.compute.predicates;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.util.Set;

import javax.annotation.Resource;

import org.jclouds.logging.Logger;
import org.jclouds.vcac.domain.Request;
import org.jclouds.vcac.features.RequestApi;

public class RequestStateEqual implements Predicate<String> {

   @Resource
   protected Logger logger = Logger.NULL;
   
   private final RequestApi requestApi;
   private final Set<Request.State> expectedState;

   public RequestStateEqual(RequestApi requestApi, Set<Request.State> expectedState) {
      this.requestApi = requestApi;
      this.expectedState = expectedState;
   }

   @Override
   public boolean apply(String requestId) {
      // A null id fails with NullPointerException here, before any lookup is made.
      Preconditions.checkNotNull(requestId, "requestId");
      logger.trace("looking for state on request %s", requestId);
      
      Request request = requestApi.get(requestId);
      // A request that cannot be found counts as not matching, rather than raising an error.
      if (request == null)
         return false;
      
      logger.trace("%s: looking for state %s: currently: %s", request, expectedState, request.getState());
      // Matching any one state in the set is enough.
      if (expectedState.contains(request.getState())) {
         return true;
      }
      return false;
   }

   @Override
   public String toString() {
      return "requestStateEquals(" + expectedState + ")";
   }
}
