/*
 * Holds one page of work items. The page's links, items and paging metadata are handed unchanged
 * to PaginatedCollection.
 */
package org.jclouds.vcac.domain;

import java.beans.ConstructorProperties;
import java.util.List;

/**
 * Work items, one page.
 */
public class WorkItems extends PaginatedCollection<WorkItem> {

   @ConstructorProperties({ "links", "content", "metadata" })
   public WorkItems(List<Link> links, List<WorkItem> content, Metadata metadata) {
      super(links, content, metadata);
   }
}
