/*
 * Checks CatalogItemApi against a MockWebServer: paging of the entitled list through a next link,
 * and the single-item lookup with its 404 case. Each test queues canned JSON, calls the API, then
 * asserts the requests sent, in order, and the parsed fields.
 */
package org.jclouds.vcac.features;

import static org.assertj.core.api.Assertions.assertThat;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import java.util.ArrayList;
import java.util.List;

import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.CatalogItem;
import org.jclouds.vcac.domain.EntitledCatalogItem;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.jclouds.vcac.internal.VCloudAutomationCenterTestModule;
import org.testng.annotations.Test;

@Test(groups = "unit", testName = "CatalogItemApiMockTest")
public class CatalogItemApiMockTest extends BaseVCloudAutomationCenterApiMockTest {

   /**
    * Catalog item JSON with its id filled in by String.format. The tests use the ids a and b.
    */
   private static final String ITEM = "{\"@type\":\"CatalogItem\",\"id\":\"%s\",\"name\":\"RHEL 6.5\","
         + "\"status\":\"PUBLISHED\",\"organization\":{\"tenantRef\":\"qe\"},"
         + "\"providerBinding\":{\"bindingId\":\"bp-1\",\"providerRef\":{\"id\":\"p-1\",\"label\":\"iaas\"}}}";

   public void testListEntitledWalksEveryPage() throws Exception {
      MockWebServer server = mockWebServer();
      // The next link is an absolute URL on the mock server, so the second GET goes to it with its
      // page and limit query.
      String next = server.getUrl("/catalog-service/api/consumer/entitledCatalogItems?page=2&limit=1").toString();
      server.enqueue(new MockResponse().setBody("{\"links\":[{\"@type\":\"link\",\"rel\":\"next\",\"href\":\"" + next
            + "\"}],\"content\":[{\"catalogItem\":" + String.format(ITEM, "a") + "}],"
            + "\"metadata\":{\"size\":1,\"totalElements\":2,\"totalPages\":2,\"number\":1,\"offset\":0}}"));
      // The second page has no links and so no next link, and the walk stops after two requests.
      server.enqueue(new MockResponse().setBody("{\"links\":[],\"content\":[{\"catalogItem\":"
            + String.format(ITEM, "b") + "}]}"));
      try {
         List<String> ids = new ArrayList<String>();
         for (EntitledCatalogItem item : api(server).listEntitled().concat())
            ids.add(item.catalogItem().id());
         // Requests are checked in the order sent: the first page, then the next link.
         assertSent(server, "GET", "/catalog-service/api/consumer/entitledCatalogItems");
         assertSent(server, "GET", "/catalog-service/api/consumer/entitledCatalogItems?page=2&limit=1");
         assertThat(ids).containsExactly("a", "b");
      } finally {
         server.shutdown();
      }
   }

   public void testGet() throws Exception {
      // Two answers are queued: the item, then a 404 for the second lookup, which must turn into
      // null.
      MockWebServer server = mockWebServer(new MockResponse().setBody(String.format(ITEM, "a")),
            new MockResponse().setResponseCode(404));
      try {
         CatalogItem item = api(server).get("a");
         assertSent(server, "GET", "/catalog-service/api/consumer/catalogItems/a");
         assertThat(item.status()).isEqualTo(CatalogItem.Status.PUBLISHED);
         assertThat(item.organization().tenantRef()).isEqualTo("qe");
         assertThat(item.providerBinding().bindingId()).isEqualTo("bp-1");
         assertThat(api(server).get("unknown")).isNull();
      } finally {
         server.shutdown();
      }
   }

   /**
    * Builds the API on the mock server's root with the test module. Each call builds a fresh API
    * on the same server.
    */
   private CatalogItemApi api(MockWebServer server) {
      return api(VCloudAutomationCenterApi.class, server.getUrl("/").toString(),
            VCloudAutomationCenterTestModule.INSTANCE).getCatalogItemApi();
   }
}
