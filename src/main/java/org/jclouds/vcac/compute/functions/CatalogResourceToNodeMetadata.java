/*
 * Converts a vCAC catalog resource into a jclouds NodeMetadata. The id, name and image id are
 * copied directly. The group is parsed from the name, and private addresses come from nested
 * network entries in the resource data. The status goes through a fixed lookup table and falls
 * back to UNRECOGNIZED when there is no match.
 */
package org.jclouds.vcac.compute.functions;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.inject.Singleton;

import java.util.Map;

import javax.inject.Inject;

import org.jclouds.compute.domain.NodeMetadata;
import org.jclouds.compute.domain.NodeMetadataBuilder;
import org.jclouds.compute.functions.GroupNamingConvention;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.domain.Entry;
import org.jclouds.vcac.domain.ResourceData;

@Singleton
public class CatalogResourceToNodeMetadata implements Function<CatalogResource, NodeMetadata> {

   /**
    * Only the outer filter uses this key; the inner NETWORK_ADDRESS key is written inline.
    */
   private static final String NETWORK_LIST_KEY = "NETWORK_LIST";

   protected final GroupNamingConvention nodeNamingConvention;

   @Inject
   public CatalogResourceToNodeMetadata(GroupNamingConvention.Factory namingConvention) {
      // Uses a convention without a prefix, so groups are parsed from plain resource names.
      this.nodeNamingConvention = Preconditions.checkNotNull(namingConvention, "namingConvention").createWithoutPrefix();
   }

   @Override
   public NodeMetadata apply(CatalogResource from) {

      NodeMetadataBuilder builder = new NodeMetadataBuilder();
      // The group is null when the name does not follow the naming convention; the node is still
      // built.
      builder
            .ids(from.id())
            .name(from.name())
            .group(nodeNamingConvention.groupInUniqueNameOrNull(from.name()))
            .imageId(from.catalogItem().id())
            .privateAddresses(getPrivateIpAddresses(from.resourceData()));

      // Translate the status
      builder.status(MoreObjects.firstNonNull(catalogResourceStatusToNodeStatus.get(from.status()),
            NodeMetadata.Status.UNRECOGNIZED));

      return builder.build();
   }


   /**
    * Walks three levels of entries. First it keeps top-level entries keyed NETWORK_LIST, then
    * flattens each one's value items, then flattens each item's entries and keeps those keyed
    * NETWORK_ADDRESS. Example: one NETWORK_LIST with two networks, each holding one
    * NETWORK_ADDRESS, gives a two-element list in encounter order. With no NETWORK_LIST entry the
    * result is empty. Duplicate addresses are not removed.
    */
   private Iterable<String> getPrivateIpAddresses(ResourceData resourceData) {

      return FluentIterable.from(resourceData.entries())
            .filter(new Predicate<Entry>() {
               @Override
               public boolean apply(Entry input) {
                  return input.key().equals(NETWORK_LIST_KEY);
               }
            })
            .transformAndConcat(new Function<Entry, Iterable<? extends Entry.ValueItem>>() {
               @Override
               public Iterable<? extends Entry.ValueItem> apply(Entry networkList) {
                  return networkList.value().items();
               }
            })
            .transformAndConcat(new Function<Entry.ValueItem, Iterable<Entry>>() {
               @Override
               public Iterable<Entry> apply(Entry.ValueItem network) {
                  return network.values().entries();
               }
            })
            .filter(new Predicate<Entry>() {
               @Override
               public boolean apply(Entry input) {
                  return input.key().equals("NETWORK_ADDRESS");
               }
            })
            .transform(new Function<Entry, String>() {
               @Override
               public String apply(Entry input) {
                  // The raw value is turned into text with toString rather than cast, whatever its
                  // stored type.
                  return input.value().value().toString();
               }
            })
            .toList();
   }

   /**
    * Only these four statuses are mapped. Any other status, or none, gives the node status
    * UNRECOGNIZED.
    */
   public static final Map<CatalogResource.Status, NodeMetadata.Status> catalogResourceStatusToNodeStatus =
         ImmutableMap.<CatalogResource.Status, NodeMetadata.Status>builder()
               .put(CatalogResource.Status.ACTIVE, NodeMetadata.Status.RUNNING)
               .put(CatalogResource.Status.PENDING_APPROVAL, NodeMetadata.Status.PENDING)
               .put(CatalogResource.Status.DELETED, NodeMetadata.Status.TERMINATED)
               .put(CatalogResource.Status.REJECTED, NodeMetadata.Status.ERROR)
               .build();
}
