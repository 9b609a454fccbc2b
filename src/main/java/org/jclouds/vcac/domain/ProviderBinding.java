/*
 * Binds a catalog item or resource to its provider through a binding id plus a ProviderRef.
 * Neither is marked @Nullable.
 */
package org.jclouds.vcac.domain;

import org.jclouds.json.SerializedNames;

public abstract class ProviderBinding {

   public abstract String bindingId();

   public abstract ProviderRef providerRef();

   @SerializedNames({ "bindingId", "providerRef" })
   public static ProviderBinding create(String bindingId, ProviderRef providerRef) {
      return new AutoValue_ProviderBinding(bindingId, providerRef);
   }

   ProviderBinding() {
   }
}
