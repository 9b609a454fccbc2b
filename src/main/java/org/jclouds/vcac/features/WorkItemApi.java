/*
 * Declares the work item calls under /workitem-service/api/workitems: listing, fetching one,
 * reading its form and completing it with an action. All calls are signed by AuthenticationFilter
 * and read JSON. The list pages through ToPagedIterable and is empty on a 404, while get and
 * getForm give null on a 404.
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
import org.jclouds.vcac.domain.Form;
import org.jclouds.vcac.domain.WorkItem;
import org.jclouds.vcac.domain.WorkItemActionComplete;
import org.jclouds.vcac.filters.AuthenticationFilter;
import org.jclouds.vcac.functions.ParseWorkItems;
import org.jclouds.vcac.functions.ToPagedIterable;

@Consumes(MediaType.APPLICATION_JSON)
@RequestFilters(AuthenticationFilter.class)
@Path("/workitem-service/api/workitems")
public interface WorkItemApi {

   @Named("workItem:list")
   @GET
   @ResponseParser(ParseWorkItems.class)
   @Transform(ToPagedIterable.class)
   @Fallback(EmptyPagedIterableOnNotFoundOr404.class)
   PagedIterable<WorkItem> list();

   @Named("workItem:get")
   @GET
   @Path("/{id}")
   @Fallback(NullOnNotFoundOr404.class)
   @Nullable
   WorkItem get(@PathParam("id") String id);

   /**
    * WorkItemApiMockTest reads the entry key source-businessJustification here and sends the same
    * key back in the FormData of action. An entry's value may be null.
    */
   @Named("workItem:getForm")
   @GET
   @Path("/{id}/form")
   @Fallback(NullOnNotFoundOr404.class)
   @Nullable
   Form getForm(@PathParam("id") String id);

   /**
    * Completes the work item with the action, such as approval, and returns the work item.
    */
   @Named("workItem:action")
   @POST
   @Path("/{id}/actions/{actionId}")
   WorkItem action(@PathParam("id") String id, @PathParam("actionId") String actionId,
         @BinderParam(BindToJsonPayload.class) WorkItemActionComplete workItemActionComplete);
}
