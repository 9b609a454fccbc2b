package org.jclouds.vcac.compute;

import org.jclouds.apis.BaseApiLiveTest;
import org.jclouds.vcac.VCloudAutomationCenterApi;

/**
 * Live tests against the vCAC server named by the test.vcac.endpoint, test.vcac.identity and
 * test.vcac.credential system properties.
 */
public class BaseVCloudAutomationCenterApiLiveTest extends BaseApiLiveTest<VCloudAutomationCenterApi> {

   public BaseVCloudAutomationCenterApiLiveTest() {
      provider = "vcac";
   }
}
