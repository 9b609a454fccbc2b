/*
 * Describes the vcac API to jclouds: its id, the form of its credentials, its default endpoint and
 * version, and the two Guice modules that wire the HTTP API and the compute service. The id "vcac"
 * is the one the example passes to ContextBuilder.newBuilder.
 */
package org.jclouds.vcac;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Module;

import java.net.URI;
import java.util.Properties;

import org.jclouds.compute.ComputeServiceContext;
import org.jclouds.rest.internal.BaseHttpApiMetadata;
import org.jclouds.vcac.compute.config.VCloudAutomationCenterComputeServiceContextModule;
import org.jclouds.vcac.config.VCloudAutomationCenterHttpApiModule;

/**
 * Implementation of {@link org.jclouds.apis.ApiMetadata} for the vCloud Automation Center API.
 */
public class VCloudAutomationCenterApiMetadata extends BaseHttpApiMetadata<VCloudAutomationCenterApi> {

   @Override
   public Builder toBuilder() {
      // Copies this instance's settings into a new Builder, so a caller can change some of them
      // and build a variant.
      return new Builder().fromApiMetadata(this);
   }

   public VCloudAutomationCenterApiMetadata() {
      // The public no-argument constructor uses every default set in the Builder constructor.
      this(new Builder());
   }

   protected VCloudAutomationCenterApiMetadata(Builder builder) {
      super(builder);
   }

   /**
    * Adds no vcac-specific properties; the defaults are those of any HTTP API.
    */
   public static Properties defaultProperties() {
      return BaseHttpApiMetadata.defaultProperties();
   }

   public static class Builder extends BaseHttpApiMetadata.Builder<VCloudAutomationCenterApi, Builder> {

      protected Builder() {
         // The identity is expected as user@tenant. Both default modules are installed: the HTTP
         // API module supplies the token, and the compute module maps vCAC types onto the portable
         // compute types.
         id("vcac")
               .name("VMware vCloud Automation Center API")
               .identityName("user@tenant")
               .credentialName("password")
               .documentation(URI.create("https://vcac-va-hostname/"))
               .version("6.0")
               .defaultEndpoint("https://vcac-va-hostname")
               .defaultProperties(VCloudAutomationCenterApiMetadata.defaultProperties())
               .view(ComputeServiceContext.class)
               .defaultModules(ImmutableSet.<Class<? extends Module>>of(VCloudAutomationCenterHttpApiModule.class,
                     VCloudAutomationCenterComputeServiceContextModule.class));
      }

      @Override
      public VCloudAutomationCenterApiMetadata build() {
         return new VCloudAutomationCenterApiMetadata(this);
      }

      @Override
      protected Builder self() {
         return this;
      }
   }
}
