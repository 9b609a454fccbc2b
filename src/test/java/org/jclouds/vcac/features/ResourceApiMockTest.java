/*
 * Runs the resource API against a local mock HTTP server that replays canned responses in queue
 * order. Each test checks the path and query that were sent and what was parsed from the reply. It
 * covers the plain list, the filtered and ordered list, and a single get where a 404 comes back as
 * null. The server is shut down in a finally block so it is stopped even when an assertion fails.
 */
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

   public void testList() throws Exception {
      // Only one response is queued, so concat() must finish after that one page for the single
      // assertSent to match.
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/resources.json")));
      ResourceApi api = api(server);
      try {
         // concat() walks every page of the paged result, and toList() collects all of them before
         // the checks run.
         List<CatalogResource> response = api.listResources().concat().toList();
         assertSent(server, "GET", "/catalog-service/api/consumer/resources/types/Infrastructure.Machine");
         for (CatalogResource resource : response) {
            Assertions.assertThat(resource.id()).isNotNull();
         }
      } finally {
         server.shutdown();
      }
   }

   public void testListFilteredAndOrdered() throws Exception {
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/resources.json")));
      try {
         // first().get() throws if the canned payload holds no resources.
         CatalogResource resource = api(server).listResources("owners/ref eq 'test.user@org.example'",
               "dateCreated desc").concat().first().get();
         // The expected query shows the encoding: "$" becomes %24, spaces %20, quotes %27 and "@"
         // %40, while "/" and "=" inside the filter value are left as they are.
         assertSent(server, "GET", "/catalog-service/api/consumer/resources/types/Infrastructure.Machine"
               + "?%24filter=owners/ref%20eq%20%27test.user%40org.example%27&%24orderby=dateCreated%20desc");
         Assertions.assertThat(resource.owners().get(0).ref()).isEqualTo("test.user@org.example");
         Assertions.assertThat(resource.requestId()).isEqualTo("510051b5-52ce-45db-8889-d4eeabf68da1");
         Assertions.assertThat(resource.operations().get(0).bindingId())
               .isEqualTo("Infrastructure.Virtual.Action.Destroy");
      } finally {
         server.shutdown();
      }
   }

   public void testGet() throws Exception {
      // The two responses are served in order: the first get receives the DELETED machine, and the
      // second receives a 404.
      MockWebServer server = mockWebServer(new MockResponse().setBody(
            "{\"id\":\"m1\",\"name\":\"jclouds-1a2\",\"status\":\"DELETED\"}"),
            new MockResponse().setResponseCode(404));
      try {
         CatalogResource resource = api(server).get("m1");
         assertSent(server, "GET", "/catalog-service/api/consumer/resources/m1");
         Assertions.assertThat(resource.status()).isEqualTo(CatalogResource.Status.DELETED);
         // The queued 404 produces null here rather than an exception.
         Assertions.assertThat(api(server).get("unknown")).isNull();
      } finally {
         server.shutdown();
      }
   }

   /**
    * Points the API at the mock server's root URL, using the JDK URL-connection HTTP executor and
    * the shared test module.
    */
   private ResourceApi api(MockWebServer server) {
      return api(VCloudAutomationCenterApi.class, server.getUrl("/").toString(),
            new JavaUrlHttpCommandExecutorServiceModule(), VCloudAutomationCenterTestModule.INSTANCE)
            .getResourceApi();
   }
}
