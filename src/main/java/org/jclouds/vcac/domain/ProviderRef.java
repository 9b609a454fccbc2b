/*
 * References a provider by id with an optional label. It has the same shape as Ref but is a
 * separate type, so one cannot be passed where the other is expected.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

@AutoValue
public abstract class ProviderRef {

   public abstract String id();

   @Nullable
   public abstract String label();

   @SerializedNames({ "id", "label" })
   public static ProviderRef create(String id, String label) {
      return new AutoValue_ProviderRef(id, label);
   }

   ProviderRef() {
   }
}
