/*
 * Turns a JSON response body into a ConsumerEntitledCatalogItems object using the injected Json
 * mapper, with parsing handled by the ParseJson base.
 */
package org.jclouds.vcac.functions;

import com.google.inject.TypeLiteral;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jclouds.http.functions.ParseJson;
import org.jclouds.json.Json;
import org.jclouds.vcac.domain.ConsumerEntitledCatalogItems;

@Singleton
public class ParseConsumerEntitledCatalogItems extends ParseJson<ConsumerEntitledCatalogItems> {

   @Inject
   public ParseConsumerEntitledCatalogItems(Json json) {
      // The TypeLiteral sets the target type for deserialization.
      super(json, TypeLiteral.get(ConsumerEntitledCatalogItems.class));
   }
}
