/*
 * Wires the portable jclouds compute service onto the vCAC adapter. Guice binds the adapter and
 * one function per type: catalog resources become nodes, catalog items become images and providers
 * become locations, while hardware passes through unchanged. Template options are bound to the
 * vCAC subclass so callers can set subtenant, approver and network options. A nested singleton
 * holds three timeouts read from named properties for the steps of a catalog request.
 */
package org.jclouds.vcac.compute.config;

import com.google.common.base.Function;
import com.google.inject.TypeLiteral;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.jclouds.compute.ComputeServiceAdapter;
import org.jclouds.compute.config.ComputeServiceAdapterContextModule;
import org.jclouds.compute.domain.Hardware;
import org.jclouds.compute.domain.Image;
import org.jclouds.compute.domain.NodeMetadata;
import org.jclouds.compute.options.TemplateOptions;
import org.jclouds.domain.Location;
import org.jclouds.functions.IdentityFunction;
import org.jclouds.vcac.compute.functions.CatalogItemToImage;
import org.jclouds.vcac.compute.functions.CatalogResourceToNodeMetadata;
import org.jclouds.vcac.compute.functions.ProviderToLocation;
import org.jclouds.vcac.compute.options.VCloudAutomationCenterTemplateOptions;
import org.jclouds.vcac.compute.strategy.VCloudAutomationCenterComputeServiceAdapter;
import org.jclouds.vcac.domain.CatalogItem;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.domain.Provider;

/**
 * Runs the compute service on {@link VCloudAutomationCenterComputeServiceAdapter}: nodes are
 * catalog resources, images catalog items and locations providers.
 */
public class VCloudAutomationCenterComputeServiceContextModule extends
      ComputeServiceAdapterContextModule<CatalogResource, Hardware, CatalogItem, Provider> {

   @SuppressWarnings("unchecked")
   @Override
   protected void configure() {
      // Keeps the bindings of the base adapter module; the ones below fill in its type parameters
      // with vCAC types.
      super.configure();
      // Locations are taken from the adapter's providers and converted by the Function bound
      // below. The empty anonymous subclass keeps the generic type arguments visible at runtime.
      install(new LocationsFromComputeServiceAdapterModule<CatalogResource, Hardware, CatalogItem, Provider>() {
      });
      // TypeLiteral needs an anonymous subclass to capture the full generic type used as the
      // binding key.
      bind(new TypeLiteral<ComputeServiceAdapter<CatalogResource, Hardware, CatalogItem, Provider>>() {
      }).to(VCloudAutomationCenterComputeServiceAdapter.class);
      bind(new TypeLiteral<Function<CatalogResource, NodeMetadata>>() {
      }).to(CatalogResourceToNodeMetadata.class);
      bind(new TypeLiteral<Function<CatalogItem, Image>>() {
      }).to(CatalogItemToImage.class);
      // Hardware is not converted; the identity function returns each Hardware as is. The raw
      // Class cast lets the non-generic IdentityFunction class bind to the generic key, which is
      // why configure suppresses unchecked warnings.
      bind(new TypeLiteral<Function<Hardware, Hardware>>() {
      }).to(Class.class.cast(IdentityFunction.class));
      bind(new TypeLiteral<Function<Provider, Location>>() {
      }).to(ProviderToLocation.class);
      // Any TemplateOptions injected by the compute service is therefore a
      // VCloudAutomationCenterTemplateOptions, so the options built in the example fit the
      // template.
      bind(TemplateOptions.class).to(VCloudAutomationCenterTemplateOptions.class);
   }

   /**
    * The timeouts, in milliseconds, of the steps of a catalog request, from the properties
    * {@code jclouds.vcac.request.submission.timeout}, {@code jclouds.vcac.request.approval.timeout}
    * and {@code jclouds.vcac.workitem.approved.timeout}.
    */
   @Singleton
   public static class VCloudAutomationCenterConstants {
      /**
       * All three values are fixed when Guice first builds this singleton. Each named property
       * must be bound, or injection of this class fails.
       */
      private final long requestSubmissionTimeout;
      private final long requestApprovalTimeout;
      private final long workItemApprovedTimeout;

      @Inject
      VCloudAutomationCenterConstants(@Named("jclouds.vcac.request.submission.timeout") long requestSubmissionTimeout,
            @Named("jclouds.vcac.request.approval.timeout") long requestApprovalTimeout,
            @Named("jclouds.vcac.workitem.approved.timeout") long workItemApprovedTimeout) {
         this.requestSubmissionTimeout = requestSubmissionTimeout;
         this.requestApprovalTimeout = requestApprovalTimeout;
         this.workItemApprovedTimeout = workItemApprovedTimeout;
      }

      public long requestSubmissionTimeout() {
         return requestSubmissionTimeout;
      }

      public long requestApprovalTimeout() {
         return requestApprovalTimeout;
      }

      public long workItemApprovedTimeout() {
         return workItemApprovedTimeout;
      }
   }
}
