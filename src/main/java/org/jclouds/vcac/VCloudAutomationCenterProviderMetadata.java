/*
 * Describes vCloud Automation Center as a jclouds provider that @AutoService registers for
 * ServiceLoader lookup under ProviderMetadata. The no-argument constructor and builder() both
 * start from the Builder's preset id, name, API metadata, endpoint, URIs and default properties.
 * toBuilder() copies an existing instance back into a builder.
 */
package org.jclouds.vcac;

import com.google.auto.service.AutoService;

import java.net.URI;
import java.util.Properties;

import org.jclouds.providers.ProviderMetadata;
import org.jclouds.providers.internal.BaseProviderMetadata;

/**
 * Implementation of {@link org.jclouds.providers.ProviderMetadata} for vCloud Automation Center.
 */
@AutoService(ProviderMetadata.class)
public final class VCloudAutomationCenterProviderMetadata extends BaseProviderMetadata {

   public static Builder builder() {
      return new Builder();
   }

   @Override
   public Builder toBuilder() {
      // The fresh builder's preset values are overwritten by everything copied from this instance,
      // so a rebuilt copy matches the original.
      return builder().fromProviderMetadata(this);
   }

   public VCloudAutomationCenterProviderMetadata() {
      super(builder());
   }

   public VCloudAutomationCenterProviderMetadata(Builder builder) {
      super(builder);
   }

   /**
    * Starts from the API metadata defaults and layers provider settings on top, so a key set here
    * replaces the API value. Example: the node-running timeout of 5400000 milliseconds is 90
    * minutes.
    */
   public static Properties defaultProperties() {
      Properties properties = VCloudAutomationCenterApiMetadata.defaultProperties();
      properties.setProperty("jclouds.template", "osFamily=RHEL,loginUser=jclouds");
      properties.setProperty("jclouds.compute.timeout.node-running", "5400000");
      properties.setProperty("jclouds.vcac.request.approval.timeout", "86400000");
      properties.setProperty("jclouds.vcac.request.submission.timeout", "5000");
      properties.setProperty("jclouds.vcac.workitem.approved.timeout", "10000");
      return properties;
   }

   public static final class Builder extends BaseProviderMetadata.Builder {

      /**
       * Private, so instances come only from builder(). Each new builder calls defaultProperties()
       * and gets its own Properties object.
       */
      private Builder() {
         id("vcac")
               .name("VMware VCloud Automation Center")
               .apiMetadata(new VCloudAutomationCenterApiMetadata())
               .endpoint("https://vcac-va-hostname/api")
               .homepage(URI.create("https://vcac-va-hostname/"))
               .console(URI.create("https://vcac-va-hostname/"))
               .defaultProperties(VCloudAutomationCenterProviderMetadata.defaultProperties());
      }

      @Override
      public VCloudAutomationCenterProviderMetadata build() {
         return new VCloudAutomationCenterProviderMetadata(this);
      }

      @Override
      public Builder fromProviderMetadata(ProviderMetadata in) {
         super.fromProviderMetadata(in);
         return this;
      }
   }
}
