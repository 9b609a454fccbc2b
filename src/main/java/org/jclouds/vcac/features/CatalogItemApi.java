/*
 * Declares the consumer catalog calls, which jclouds turns into GETs under
 * /catalog-service/api/consumer, each signed by AuthenticationFilter and read as JSON. The
 * entitled list is paged: ParseConsumerEntitledCatalogItems parses one page, and ToPagedIterable
 * fetches each later page from the current page's next link. A 404 gives an empty list.
 */
package org.jclouds.vcac.features;

import javax.inject.Named;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.MediaType;

import org.jclouds.Fallbacks.EmptyPagedIterableOnNotFoundOr404;
import org.jclouds.Fallbacks.NullOnNotFoundOr404;
import org.jclouds.collect.PagedIterable;
import org.jclouds.javax.annotation.Nullable;
import org.jclouds.rest.annotations.Fallback;
import org.jclouds.rest.annotations.RequestFilters;
import org.jclouds.rest.annotations.ResponseParser;
import org.jclouds.rest.annotations.Transform;
import org.jclouds.vcac.domain.CatalogItem;
import org.jclouds.vcac.domain.EntitledCatalogItem;
import org.jclouds.vcac.filters.AuthenticationFilter;
import org.jclouds.vcac.functions.ParseConsumerEntitledCatalogItems;
import org.jclouds.vcac.functions.ToPagedIterable;

@Consumes(MediaType.APPLICATION_JSON)
@RequestFilters(AuthenticationFilter.class)
@Path("/catalog-service/api/consumer")
public interface CatalogItemApi {

   /**
    * The catalog items that the user is entitled to request.
    */
   @Named("catalogItem:listEntitled")
   @GET
   @Path("/entitledCatalogItems")
   @ResponseParser(ParseConsumerEntitledCatalogItems.class)
   @Transform(ToPagedIterable.class)
   @Fallback(EmptyPagedIterableOnNotFoundOr404.class)
   PagedIterable<EntitledCatalogItem> listEntitled();

   /**
    * Fetches one catalog item by id. A 404 yields null instead of an exception, as
    * CatalogItemApiMockTest checks with the id unknown.
    */
   @Named("catalogItem:get")
   @GET
   @Path("/catalogItems/{id}")
   @Fallback(NullOnNotFoundOr404.class)
   @Nullable
   CatalogItem get(@PathParam("id") String id);
}
