package org.jclouds.vcac.features;

import javax.inject.Named;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;

import org.jclouds.rest.annotations.MapBinder;
import org.jclouds.rest.annotations.PayloadParam;
import org.jclouds.rest.binders.BindToJsonPayload;
import org.jclouds.vcac.domain.Token;

/**
 * Logs a user of a tenant in. Unlike the other APIs it sends no bearer token.
 */
@Consumes(MediaType.APPLICATION_JSON)
@Path("/identity/api/tokens")
public interface TokenApi {

   @Named("token:create")
   @POST
   @MapBinder(BindToJsonPayload.class)
   Token createToken(@PayloadParam("username") String user, @PayloadParam("tenant") String tenant,
         @PayloadParam("password") String password);
}
