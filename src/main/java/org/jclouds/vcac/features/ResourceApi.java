/*
 * Declares lookups of the user's machine resources under /catalog-service/api/consumer/resources,
 * signed by AuthenticationFilter and read as JSON. Both list calls use the same
 * Infrastructure.Machine path and are paged through ToPagedIterable, which reissues the first
 * request, with its query, at each next link. A 404 gives an empty list, and a single lookup that
 * hits a 404 gives null.
 */
package org.jclouds.vcac.features;

import javax.inject.Named;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.jclouds.Fallbacks.EmptyPagedIterableOnNotFoundOr404;
import org.jclouds.Fallbacks.NullOnNotFoundOr404;
import org.jclouds.collect.PagedIterable;
import org.jclouds.javax.annotation.Nullable;
import org.jclouds.rest.annotations.Fallback;
import org.jclouds.rest.annotations.RequestFilters;
import org.jclouds.rest.annotations.ResponseParser;
import org.jclouds.rest.annotations.Transform;
import org.jclouds.vcac.domain.CatalogResource;
import org.jclouds.vcac.filters.AuthenticationFilter;
import org.jclouds.vcac.functions.ParseCatalogResources;
import org.jclouds.vcac.functions.ToPagedIterable;

@Consumes(MediaType.APPLICATION_JSON)
@RequestFilters(AuthenticationFilter.class)
@Path("/catalog-service/api/consumer/resources")
public interface ResourceApi {

   /**
    * The machines of the user.
    */
   @Named("resource:list")
   @GET
   @Path("/types/Infrastructure.Machine")
   @ResponseParser(ParseCatalogResources.class)
   @Transform(ToPagedIterable.class)
   @Fallback(EmptyPagedIterableOnNotFoundOr404.class)
   PagedIterable<CatalogResource> listResources();

   /**
    * The machines that match an OData filter such as {@code owners/ref eq 'user'}, in the order
    * given, such as {@code dateCreated desc}.
    */
   @Named("resource:list")
   @GET
   @Path("/types/Infrastructure.Machine")
   @ResponseParser(ParseCatalogResources.class)
   @Transform(ToPagedIterable.class)
   @Fallback(EmptyPagedIterableOnNotFoundOr404.class)
   PagedIterable<CatalogResource> listResources(@QueryParam("$filter") String filter,
         @QueryParam("$orderby") String orderBy);

   /**
    * The compute service test passes a node id here and reads the machine's MachineCPU and
    * MachineMemory entries and its request id from the result.
    */
   @Named("resource:get")
   @GET
   @Path("/{id}")
   @Fallback(NullOnNotFoundOr404.class)
   @Nullable
   CatalogResource get(@PathParam("id") String id);
}
