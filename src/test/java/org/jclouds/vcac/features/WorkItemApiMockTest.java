/*
 * Checks WorkItemApi against a MockWebServer: listing, fetching with its 404 case, reading a form
 * and completing an action. Each test queues JSON answers, calls one method, and asserts the verb
 * and path of the request sent and the parsed result. testAction also compares the exact JSON body
 * that WorkItemActionComplete serializes to.
 */
package org.jclouds.vcac.features;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.common.collect.ImmutableList;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.domain.Form;
import org.jclouds.vcac.domain.WorkItem;
import org.jclouds.vcac.domain.WorkItemActionComplete;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.jclouds.vcac.internal.VCloudAutomationCenterTestModule;
import org.testng.annotations.Test;

@Test(groups = "unit", testName = "WorkItemApiMockTest")
public class WorkItemApiMockTest extends BaseVCloudAutomationCenterApiMockTest {

   /**
    * A work item whose status is filled in by String.format, with one itemData entry
    * requestInstanceId holding the string r1.
    */
   private static final String WORK_ITEM = "{\"id\":\"w1\",\"status\":\"%s\",\"workItemRequest\":{\"itemId\":\"r1\","
         + "\"itemName\":\"RHEL\",\"itemDescription\":\"d\",\"itemRequestor\":\"u@qe\",\"itemCost\":0,\"itemData\":"
         + "{\"entries\":[{\"key\":\"requestInstanceId\",\"value\":{\"type\":\"string\",\"value\":\"r1\"}}]}}}";

   public void testList() throws Exception {
      // One page with no links, so the list ends after the first request.
      MockWebServer server = mockWebServer(new MockResponse().setBody("{\"links\":[],\"content\":["
            + String.format(WORK_ITEM, "Active") + "]}"));
      try {
         // first() of the concatenated pages gives the one work item, and get() would throw if the
         // list were empty.
         WorkItem workItem = api(server).list().concat().first().get();
         assertSent(server, "GET", "/workitem-service/api/workitems");
         // The JSON type string and value r1 map to an Entry.Value whose two middle fields are
         // null.
         assertThat(workItem.workItemRequest().itemData().entries()).contains(
               Entry.create("requestInstanceId", Entry.Value.create("string", null, null, "r1")));
      } finally {
         server.shutdown();
      }
   }

   public void testGet() throws Exception {
      // Queues the item, then a 404, so the second get returns null.
      MockWebServer server = mockWebServer(new MockResponse().setBody(String.format(WORK_ITEM, "Active")),
            new MockResponse().setResponseCode(404));
      try {
         // The status text Active parses to the enum constant of the same name.
         assertThat(api(server).get("w1").status()).isEqualTo(WorkItem.Status.Active);
         assertSent(server, "GET", "/workitem-service/api/workitems/w1");
         assertThat(api(server).get("unknown")).isNull();
      } finally {
         server.shutdown();
      }
   }

   public void testGetForm() throws Exception {
      MockWebServer server = mockWebServer(new MockResponse().setBody(
            "{\"values\":{\"entries\":[{\"key\":\"source-businessJustification\",\"value\":null}]}}"));
      try {
         Form form = api(server).getForm("w1");
         assertSent(server, "GET", "/workitem-service/api/workitems/w1/form");
         assertThat(form.values().entries()).containsExactly(Entry.create("source-businessJustification", null));
      } finally {
         server.shutdown();
      }
   }

   public void testAction() throws Exception {
      MockWebServer server = mockWebServer(new MockResponse().setBody(String.format(WORK_ITEM, "Approved")));
      try {
         // The action id goes into both the path and the body, and both must match what the server
         // receives.
         String approve = "com.vmware.csp.core.approval.action.approve";
         WorkItem workItem = api(server).action("w1", approve, WorkItemActionComplete.create("w1", approve,
               WorkItemActionComplete.FormData.create(ImmutableList.of(Entry.create("source-businessJustification",
                     Entry.Value.create("string", null, null, "because"))))));
         RecordedRequest request = assertSent(server, "POST", "/workitem-service/api/workitems/w1/actions/" + approve);
         // The body holds the three fields in declared order. The entry value carries only type
         // and value, so its two null fields are left out of the JSON.
         assertThat(request.getBody().readUtf8()).isEqualTo("{\"workItemId\":\"w1\",\"workItemActionId\":\"" + approve
               + "\",\"formData\":{\"entries\":[{\"key\":\"source-businessJustification\","
               + "\"value\":{\"type\":\"string\",\"value\":\"because\"}}]}}");
         // The answer is the work item after the action, here with status Approved.
         assertThat(workItem.status()).isEqualTo(WorkItem.Status.Approved);
      } finally {
         server.shutdown();
      }
   }

   /**
    * Builds the API on the mock server's root with the test module. Each call builds a fresh API,
    * as testGet does twice.
    */
   private WorkItemApi api(MockWebServer server) {
      return api(VCloudAutomationCenterApi.class, server.getUrl("/").toString(),
            VCloudAutomationCenterTestModule.INSTANCE).getWorkItemApi();
   }
}
