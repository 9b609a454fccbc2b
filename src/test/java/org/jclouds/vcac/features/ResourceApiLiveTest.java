/*
 * Live check against a real server that lists the catalog resources owned by the logged-in user,
 * newest first, and prints each one. The owner is taken from the configured identity, and all
 * pages are joined into one list.
 */
package org.jclouds.vcac.features;

import org.jclouds.vcac.compute.BaseVCloudAutomationCenterApiLiveTest;
import org.jclouds.vcac.domain.CatalogResource;
import org.testng.annotations.Test;

/**
 * Live test for resource API.
 * 
 */
@Test(groups = "live", testName = "ResourceApiLiveTest", singleThreaded = true)
public class ResourceApiLiveTest extends BaseVCloudAutomationCenterApiLiveTest {

   @Test
   public void testList() {
      String owner = identity.substring(0, identity.lastIndexOf("@"));
      String filter = String.format("owners/ref eq '%s'", owner);
      String orderBy = "dateCreated desc";
      for (CatalogResource resource : api().listResources(filter, orderBy).concat().toList())
         System.out.println(resource);
   }

   private ResourceApi api() {
      return api.getResourceApi();
   }
}
