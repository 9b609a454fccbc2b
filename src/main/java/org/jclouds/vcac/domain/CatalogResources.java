/*
 * Wraps one page of catalog resources. @ConstructorProperties ties the constructor parameters to
 * the JSON keys links, content and metadata, and PaginatedCollection provides iteration and the
 * next-page marker.
 */
package org.jclouds.vcac.domain;

import java.beans.ConstructorProperties;
import java.util.List;

/**
 * Catalog resources, one page.
 */
public class CatalogResources extends PaginatedCollection<CatalogResource> {

   @ConstructorProperties({ "links", "content", "metadata" })
   public CatalogResources(List<Link> links, List<CatalogResource> content, Metadata metadata) {
      super(links, content, metadata);
   }
}
