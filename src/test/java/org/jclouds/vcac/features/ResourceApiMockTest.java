package org.jclouds.vcac.features;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import java.util.List;

import org.assertj.core.api.Assertions;
import org.jclouds.http.config.JavaUrlHttpCommandExecutorServiceModule;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.jclouds.vcac.internal.VCloudAutomationCenterTestModule;
import org.testng.annotations.Test;

/**
 * Mock test for resource API.
 * 
 */
@Test(groups = "unit", testName = "ResourceApiMockTest")
public class ResourceApiMockTest extends BaseVCloudAutomationCenterApiMockTest {

   /**
    * Only one response is queued, so the listing is expected to be satisfied by that single page.
    * The no-argument listResources targets the Infrastructure.Machine resource type path.
    */
   public void testList() throws Exception {
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/resources.json")));
      ResourceApi api = api(server);
      try {
         List<CatalogResource> response = api.listResources().concat().toList();
         assertSent(server, "GET", "/catalog-service/api/consumer/resources/types/Infrastructure.Machine");
         // An empty list passes this loop without any assertion; only non-null ids are checked.
         for (CatalogResource resource : response) {
            Assertions.assertThat(resource.id()).isNotNull();
         }
      } finally {
         server.shutdown();
      }
   }

   /**
    * Same endpoint wiring as the other mock tests: the mock server root URL plus the
    * URL-connection executor and the test module.
    */
   private ResourceApi api(MockWebServer server) {
      return api(VCloudAutomationCenterApi.class, server.getUrl("/").toString(),
            new JavaUrlHttpCommandExecutorServiceModule(), VCloudAutomationCenterTestModule.INSTANCE)
            .getResourceApi();
   }
}
