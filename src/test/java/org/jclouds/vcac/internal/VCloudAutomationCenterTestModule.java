package org.jclouds.vcac.internal;

import com.google.inject.Binder;
import com.google.inject.Module;

import org.jclouds.http.HttpRequest;
import org.jclouds.vcac.filters.AuthenticationFilter;

/**
 * Sends the API's calls without logging in first, so that a mock server sees only the call under
 * test.
 */
public enum VCloudAutomationCenterTestModule implements Module {
   INSTANCE;

   @Override
   public void configure(Binder binder) {
      binder.bind(AuthenticationFilter.class).toInstance(new AuthenticationFilter() {
         @Override
         public HttpRequest filter(HttpRequest request) {
            return request;
         }
      });
   }
}
