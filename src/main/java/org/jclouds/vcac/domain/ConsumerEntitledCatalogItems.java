/*
 * Wraps one page of entitled catalog items, each an EntitledCatalogItem around a full CatalogItem.
 * Paging and iteration come from PaginatedCollection.
 */
package org.jclouds.vcac.domain;

import java.beans.ConstructorProperties;
import java.util.List;

/**
 * Entitled catalog items, one page.
 */
public class ConsumerEntitledCatalogItems extends PaginatedCollection<EntitledCatalogItem> {

   @ConstructorProperties({ "links", "content", "metadata" })
   public ConsumerEntitledCatalogItems(List<Link> links, List<EntitledCatalogItem> content, Metadata metadata) {
      super(links, content, metadata);
   }
}
