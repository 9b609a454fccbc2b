/*
 * Live test of the work item API on a real server. It fetches one work item by a fixed id, then
 * finds the work item linked to a given request id. It reads that item's form, fills every field
 * with the same text and sends the approve action. Both ids must exist on the target server.
 */
package org.jclouds.vcac.features;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.List;

import org.jclouds.vcac.compute.BaseVCloudAutomationCenterApiLiveTest;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.domain.Form;
import org.jclouds.vcac.domain.WorkItem;
import org.jclouds.vcac.domain.WorkItemActionComplete;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Live test for work item API.
 * 
 */
@Test(groups = "live", testName = "WorkItemApiLiveTest", singleThreaded = true)
public class WorkItemApiLiveTest extends BaseVCloudAutomationCenterApiLiveTest {

   @Test
   public void testGet() {
      WorkItem workItem = api().get("ca2170cc-5b8c-494c-9bcb-4e852bf7c5cd");
      Assert.assertNotNull(workItem);
   }

   @Test
   public void testList() {
      String requestId = "69ae8914-c610-465b-9e07-3ffdb61d3a56";
      // firstMatch goes through the pages in turn and stops at the first work item whose item data
      // contains the request id entry.
      Optional<WorkItem> workItemOptional = api().list().concat().firstMatch(new Predicate<WorkItem>() {
         @Override
         public boolean apply(WorkItem input) {
            // contains relies on Entry equality, so the entry must match exactly, including the
            // type "string" and the two null parts of the value.
            return input.workItemRequest().itemData().entries().contains(Entry.create("requestInstanceId", Entry.Value.create("string", null, null, requestId)));
         }
      });
      if (!workItemOptional.isPresent())
         throw new IllegalStateException();
      String workItemId = workItemOptional.get().id();
      
      Form form = api.getWorkItemApi().getForm(workItemId);
      List<Entry> entries = Lists.newArrayList();
      // Builds a reply with one entry for each key in the form, all holding the same string value.
      for (Entry entry : form.values().entries()) {
         entries.add(Entry.create(entry.key(), Entry.Value.create("string", null, null, "because, that's why!")));
      }

      // The action id is passed both in the call and in the body, along with the work item id.
      api.getWorkItemApi().action(workItemId, "com.vmware.csp.core.approval.action.approve",
            WorkItemActionComplete.create(workItemId, "com.vmware.csp.core.approval.action.approve", WorkItemActionComplete.FormData.create(entries)));
   }

   private WorkItemApi api() {
      return api.getWorkItemApi();
   }
}
