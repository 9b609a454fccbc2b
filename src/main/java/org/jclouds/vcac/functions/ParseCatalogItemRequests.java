/*
 * Turns a JSON response body into a CatalogItemRequests object using the injected Json mapper.
 */
package org.jclouds.vcac.functions;

import com.google.inject.TypeLiteral;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jclouds.http.functions.ParseJson;
import org.jclouds.json.Json;
import org.jclouds.vcac.domain.CatalogItemRequests;

@Singleton
public class ParseCatalogItemRequests extends ParseJson<CatalogItemRequests> {

   @Inject
   public ParseCatalogItemRequests(Json json) {
      // The TypeLiteral tells the ParseJson base which type to build.
      super(json, TypeLiteral.get(CatalogItemRequests.class));
   }
}
