/*
 * Turns a vCAC provider into a provider-scoped location whose id is the provider's id and whose
 * description is its name.
 */
package org.jclouds.vcac.compute.functions;

import com.google.common.base.Function;

import javax.inject.Singleton;

import org.jclouds.domain.Location;
import org.jclouds.domain.LocationBuilder;
import org.jclouds.domain.LocationScope;
import org.jclouds.vcac.domain.Provider;

@Singleton
public class ProviderToLocation implements Function<Provider, Location> {

   @Override
   public Location apply(Provider from) {
      return new LocationBuilder().scope(LocationScope.PROVIDER).id(from.id()).description(from.name()).build();
   }
}
