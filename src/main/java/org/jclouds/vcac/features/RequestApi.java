/*
 * Declares the calls on catalog requests under /catalog-service/api/consumer/requests: submitting
 * one, fetching one and listing all. Every call is signed by AuthenticationFilter and expects
 * JSON. The submit sends the Request as a JSON body, and the list walks pages through
 * ToPagedIterable. Lookups that hit a 404 return null or an empty list.
 */
package org.jclouds.vcac.features;

import javax.inject.Named;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.MediaType;

import org.jclouds.Fallbacks.EmptyPagedIterableOnNotFoundOr404;
import org.jclouds.Fallbacks.NullOnNotFoundOr404;
import org.jclouds.collect.PagedIterable;
import org.jclouds.javax.annotation.Nullable;
import org.jclouds.rest.annotations.BinderParam;
import org.jclouds.rest.annotations.Fallback;
import org.jclouds.rest.annotations.RequestFilters;
import org.jclouds.rest.annotations.ResponseParser;
import org.jclouds.rest.annotations.Transform;
import org.jclouds.rest.binders.BindToJsonPayload;
import org.jclouds.vcac.domain.CatalogItemRequest;
import org.jclouds.vcac.domain.Request;
import org.jclouds.vcac.filters.AuthenticationFilter;
import org.jclouds.vcac.functions.ParseCatalogItemRequests;
import org.jclouds.vcac.functions.ParseRequestLocationHeader;
import org.jclouds.vcac.functions.ToPagedIterable;

@Consumes(MediaType.APPLICATION_JSON)
@RequestFilters(AuthenticationFilter.class)
@Path("/catalog-service/api/consumer/requests")
public interface RequestApi {

   /**
    * Submits a request and returns its id, taken from the Location header of the answer.
    */
   @Named("request:create")
   @POST
   @ResponseParser(ParseRequestLocationHeader.class)
   String createRequest(@BinderParam(BindToJsonPayload.class) Request request);

   /**
    * Returns null on a 404, so callers must check for a missing request rather than catch an
    * error.
    */
   @Named("request:get")
   @GET
   @Path("/{id}")
   @Fallback(NullOnNotFoundOr404.class)
   @Nullable
   CatalogItemRequest get(@PathParam("id") String id);

   /**
    * Lists all requests page by page. The compute test counts this list before and after a failed
    * create to show that no request went out.
    */
   @Named("request:list")
   @GET
   @ResponseParser(ParseCatalogItemRequests.class)
   @Transform(ToPagedIterable.class)
   @Fallback(EmptyPagedIterableOnNotFoundOr404.class)
   PagedIterable<CatalogItemRequest> list();
}
