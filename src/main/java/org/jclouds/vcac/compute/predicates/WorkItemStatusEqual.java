/*
 * Checks whether a work item, looked up by id, has one expected status. Each call to apply fetches
 * the work item again through WorkItemApi, so repeated calls see its current status.
 */
package org.jclouds.vcac.compute.predicates;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import javax.annotation.Resource;

import org.jclouds.logging.Logger;
import org.jclouds.vcac.domain.WorkItem;
import org.jclouds.vcac.features.WorkItemApi;

public class WorkItemStatusEqual implements Predicate<String> {

   @Resource
   protected Logger logger = Logger.NULL;
   
   private final WorkItemApi workItemApi;
   /**
    * Only this one status counts as a match.
    */
   private final WorkItem.Status expectedStatus;

   public WorkItemStatusEqual(WorkItemApi workItemApi, WorkItem.Status expectedStatus) {
      this.workItemApi = workItemApi;
      this.expectedStatus = expectedStatus;
   }

   @Override
   public boolean apply(String workItemId) {
      Preconditions.checkNotNull(workItemId, "workItemId");
      logger.trace("looking for state on work item %s", workItemId);
      
      WorkItem workItem = workItemApi.get(workItemId);
      // A work item that cannot be found counts as not matching, rather than raising an error.
      if (workItem == null)
         return false;
      
      logger.trace("%s: looking for state %s: currently: %s", workItem, expectedStatus, workItem.status());
      // The expected status is compared with == against the status just fetched.
      if (expectedStatus == workItem.status()) {
         return true;
      }
      return false;
   }

   @Override
   public String toString() {
      return "workItemStatusEquals(" + expectedStatus + ")";
   }
}
