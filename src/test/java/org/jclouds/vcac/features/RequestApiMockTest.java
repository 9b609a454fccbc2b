/*
 * Tests the request API against a local mock HTTP server. Each test queues canned responses, gets
 * a RequestApi bound to that server through the private api(server) helper, and makes one call. It
 * then checks the HTTP method and path the server recorded, plus one or two fields of the parsed
 * result. Create reads back an id, get parses a single request from the request.json fixture, and
 * list wraps that same fixture in a one-item page. Each test shuts down its own server in a
 * finally block, so servers are never shared between tests.
 */
package org.jclouds.vcac.features;

import com.google.common.collect.ImmutableList;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.assertj.core.api.Assertions;
import org.jclouds.http.config.JavaUrlHttpCommandExecutorServiceModule;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.CatalogItemRequest;
import org.jclouds.vcac.domain.CatalogOrganizationReference;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.domain.Request;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.jclouds.vcac.internal.VCloudAutomationCenterTestModule;
import org.testng.annotations.Test;

/**
 * Mock test for request API.
 * 
 */
@Test(groups = "unit", testName = "RequestApiMockTest")
public class RequestApiMockTest extends BaseVCloudAutomationCenterApiMockTest {

   /**
    * The Location header ends in the same identifier that the test expects createRequest to
    * return.
    */
   public void testCreateRequest() throws Exception {
      // One response is queued for the single POST. It carries both a Location header and the
      // request.json body, but the test asserts only the id taken from the header.
      MockWebServer server = mockWebServer(new MockResponse().setHeader(
                  "Location",
                  "https://vra.example/catalog-service/api/consumer/requests/510051b5-52ce-45db-8889-d4eeabf68da1")
            .setBody(payloadFromResource("/request.json")));
      // The api is built before the try, so only the calls from the try onward are covered by the
      // finally shutdown.
      RequestApi api = api(server);

      // Only the HTTP method, the path and the returned id are asserted below, so none of these
      // field values is compared with what was sent.
      Request request = new CatalogItemRequest("510051b5-52ce-45db-8889-d4eeabf68da1",
         "cafe_default_icon_genericCatalogItem", "A simple vCD provisioning sceario.",
         "Requesting vCD vApp.", "test.user@org.example", "test.user@org.example",
         CatalogOrganizationReference.create("sqa", null,
         "43a2f89a-c04e-4941-abc5-b4dc68a2810d", null), "entitlementId",
         new Request.RequestCompletion(Request.State.SUBMITTED, "Request failed: Machine vcd4: an error occurred while creating the virtual machine.."),
         new Request.RequestData(ImmutableList.of(
                Entry.create("provider-blueprintId", Entry.Value.create("string", null, null, "46548940-eb20-4368-9e73-c1685cda8c64")),
                Entry.create("provider-provisioningGroupId", Entry.Value.create("string", null, null, "43a2f89a-c04e-4941-abc5-b4dc68a2810d")),
                Entry.create("requestedFor", Entry.Value.create("string", null, null, "test.user@org.example")),
                Entry.create("provider-VirtualMachine.LeaseDays", Entry.Value.create("integer", null, null, 2)),
                Entry.create("provider-__Notes", Entry.Value.create("string", null, null, "A simple vCD provisioning sceario.")),
                Entry.create("provider-ASCT-1.VirtualMachine.CPU.Count", Entry.Value.create("string", null, null, "1")),
                Entry.create("provider-ASCT-1.VirtualMachine.Memory.Size", Entry.Value.create("string", null, null, "1")),
                Entry.create("provider-ASCT-1.__Notes", Entry.Value.create("string", null, null, "")),
                Entry.create("provider-ASCT-1.VirtualMachine.Disk0.Size", Entry.Value.create("string", null, null, "1")),
                Entry.create("provider-ASCT-1.VirtualMachine.Disk0.Letter", Entry.Value.create("string", null, null, "c")),
                Entry.create("provider-__MultiMachine.Provision.NumberOfInstances", Entry.Value.create("string", null, null, 
                        "<ArrayOfKeyValueOfintint xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">\r\n <KeyValueOfintint>\r\n <Key>1</Key>\r\n <Value>1</Value>\r\n </KeyValueOfintint>\r\n</ArrayOfKeyValueOfintint>")),
                Entry.create("provider-__requested_allocation_type", Entry.Value.create("string", null, null, "2")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.TotalStorageSize", Entry.Value.create("decimal", null, null, 0)),
                Entry.create("provider-Cafe.Shim.VirtualMachine.Description", Entry.Value.create("string", null, null, "A simple vCD provisioning sceario.")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.NumberOfInstances", Entry.Value.create("integer", null, null, 1)),
                Entry.create("provider-Cafe.Shim.VirtualMachine.Reason", Entry.Value.create("string", null, null, "Requesting vCD vApp.")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.AssignToUser", Entry.Value.create("string", null, null, "test.user@org.example")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.MinCost", Entry.Value.create("string", null, null, "4.0000000000")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.MaxCost", Entry.Value.create("string", null, null, "4.0000000000")),
                Entry.create("provider-Cafe.Shim.VirtualMachine.ProvisionInto", Entry.Value.create("string", null, null, "2")),
                Entry.create("description", Entry.Value.create("string", null, null, "A simple vCD provisioning scenario.")),
                Entry.create("reasons", Entry.Value.create("string", null, null, "Requesting vCD vApp.")))),
         1, "requestedItemName", "requestedItemDescription", 3,
         Request.State.SUBMITTED, null, 3, Request.ExecutionStatus.STOPPED, "stateName", Request.RequestPhase.FAILED,
         new CatalogItemRequest.CatalogItemRef(""));
      // The finally block shuts the mock server down even when a call or an assertion fails, so a
      // failure here does not leave the server running into later tests.
      try {
         // createRequest sends the request as a POST and returns an id string, which is compared
         // below with the last path segment of the Location header set above.
         String requestId = api.createRequest(request);
         // The path is relative to the mock server root, which api(server) uses as the endpoint.
         assertSent(server, "POST", "/catalog-service/api/consumer/requests");

         // The first constructor argument of the request above is this same string, so this
         // assertion alone does not tell whether the id came from the Location header or from the
         // request that was sent.
         Assertions.assertThat(requestId).isEqualTo("510051b5-52ce-45db-8889-d4eeabf68da1");
      } finally {
         server.shutdown();
      }
   }

   /**
    * The same request.json fixture used by the create test answers this GET. The asserted id must
    * equal the id inside that fixture.
    */
   public void testGetRequest() throws Exception {
      // Only a body is queued here, with no Location header, because get parses the body itself
      // into a CatalogItemRequest.
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/request.json")));
      RequestApi api = api(server);

      try {
         // The id passed in becomes the last path segment of the GET, as the path asserted on the
         // next line shows.
         CatalogItemRequest response = api.get("510051b5-52ce-45db-8889-d4eeabf68da1");
         assertSent(server, "GET", "/catalog-service/api/consumer/requests/510051b5-52ce-45db-8889-d4eeabf68da1");
         // This passes only while request.json holds this exact id, so changing that fixture
         // breaks both this test and the create test.
         Assertions.assertThat(response.getId()).isEqualTo("510051b5-52ce-45db-8889-d4eeabf68da1");
      } finally {
         server.shutdown();
      }
   }

   public void testList() throws Exception {
      // The fixture is wrapped by hand in a page object with an empty links array and a
      // one-element content array, so the listing sees exactly one item.
      MockWebServer server = mockWebServer(new MockResponse().setBody(
            "{\"links\":[],\"content\":[" + payloadFromResource("/request.json") + "]}"));
      try {
         // concat() joins the pages into one iterable, and first() returns an Optional. get()
         // throws if that Optional is empty, so an empty content array fails the test on this line
         // rather than at an assertion.
         CatalogItemRequest request = api(server).list().concat().first().get();
         // The list call sends no query string; the bare requests path is all that is asserted.
         assertSent(server, "GET", "/catalog-service/api/consumer/requests");
         // These two checks read the fixture's own state and approval status. request.json must
         // hold PENDING_PRE_APPROVAL and "PENDING" for them to pass.
         Assertions.assertThat(request.getState()).isEqualTo(Request.State.PENDING_PRE_APPROVAL);
         Assertions.assertThat(request.getApprovalStatus()).isEqualTo("PENDING");
      } finally {
         server.shutdown();
      }
   }

   /**
    * Binds RequestApi to the mock server's root URL with the java.net URL-based HTTP executor, so
    * every asserted path is relative to that root.
    */
   private RequestApi api(MockWebServer server) {
      // Each call builds a fresh VCloudAutomationCenterApi for the given server and returns only
      // its request feature. testList calls this helper inline, inside its try.
      return api(VCloudAutomationCenterApi.class, server.getUrl("/").toString(), new JavaUrlHttpCommandExecutorServiceModule(),
            VCloudAutomationCenterTestModule.INSTANCE).getRequestApi();
   }
}
