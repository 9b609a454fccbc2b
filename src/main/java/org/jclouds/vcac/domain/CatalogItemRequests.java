/*
 * Wraps one page of catalog requests. @ConstructorProperties names the three constructor
 * parameters after the JSON keys links, content and metadata, and PaginatedCollection handles
 * iteration and paging.
 */
package org.jclouds.vcac.domain;

import java.beans.ConstructorProperties;
import java.util.List;

/**
 * Catalog requests, one page.
 */
public class CatalogItemRequests extends PaginatedCollection<CatalogItemRequest> {

   @ConstructorProperties({ "links", "content", "metadata" })
   public CatalogItemRequests(List<Link> links, List<CatalogItemRequest> content, Metadata metadata) {
      super(links, content, metadata);
   }
}
