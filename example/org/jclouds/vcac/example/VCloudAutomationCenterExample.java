/*
 * Walks through the compute service against a vCAC endpoint, reading every input from args by
 * position. It prints the images, the hardware profile count, the locations and the nodes. It then
 * creates one node in group "jclouds" from a catalog image with vCAC template options, looks it up
 * two ways, and destroys it.
 */
package org.jclouds.vcac.example;

import static com.google.common.collect.Iterables.getOnlyElement;

import com.google.common.collect.ImmutableSet;

import org.jclouds.ContextBuilder;
import org.jclouds.compute.ComputeService;
import org.jclouds.compute.ComputeServiceContext;
import org.jclouds.compute.domain.Image;
import org.jclouds.compute.domain.NodeMetadata;
import org.jclouds.vcac.compute.options.VCloudAutomationCenterTemplateOptions;

/**
 * Arguments: endpoint, user@tenant, password, image id, subtenantRef, requestedFor, network profile
 * name, and optionally approver@tenant and approver password to approve the requests.
 */
public class VCloudAutomationCenterExample {

   public static void main(String[] args) throws Exception {
      // The context is opened in try-with-resources so it is closed even if a later step throws.
      // args[0] to args[2] give the endpoint, the user@tenant identity and the password.
      try (ComputeServiceContext context = ContextBuilder.newBuilder("vcac").endpoint(args[0])
            .credentials(args[1], args[2]).buildView(ComputeServiceContext.class)) {
         ComputeService compute = context.getComputeService();
         for (Image image : compute.listImages())
            System.out.println("Image " + image.getId() + ": " + image.getName() + ", " + image.getOperatingSystem());
         System.out.println("Hardware profiles: " + compute.listHardwareProfiles().size());
         System.out.println("Locations: " + compute.listAssignableLocations());
         System.out.println("Nodes: " + compute.listNodes());

         VCloudAutomationCenterTemplateOptions options = VCloudAutomationCenterTemplateOptions.Builder.subtenantRef(args[4]);
         options.requestedFor(args[5]);
         options.networkProfileName(args[6]);
         options.description("Created by the jclouds vcac example");
         // Approval is set only when both approver arguments exist; more than eight arguments
         // means args[7] and args[8] are present. With exactly eight, args[7] is ignored.
         if (args.length > 8) {
            options.shouldAutoApprove(true);
            options.approverName(args[7]);
            options.approverPassword(args[8]);
         }
         // getOnlyElement throws unless exactly one node comes back, matching the count of 1
         // requested.
         NodeMetadata node = getOnlyElement(compute.createNodesInGroup("jclouds", 1,
               compute.templateBuilder().imageId(args[3]).hardwareId("2c2048m").options(options).build()));
         System.out.println("Created " + compute.getNodeMetadata(node.getId()));
         System.out.println("Listed by id: " + compute.listNodesByIds(ImmutableSet.of(node.getId())));
         // The node is destroyed while the context is still open, and its metadata is then read
         // again to print its state after destruction.
         compute.destroyNode(node.getId());
         System.out.println("Destroyed " + compute.getNodeMetadata(node.getId()));
      }
   }
}
