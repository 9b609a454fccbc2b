package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * Where catalog resources are provisioned; the compute service shows it as a location.
 */
@AutoValue
public abstract class Provider {

   public abstract String id();

   public abstract String name();

   @Nullable
   public abstract String description();

   @SerializedNames({ "id", "name", "description" })
   public static Provider create(String id, String name, String description) {
      return new AutoValue_Provider(id, name, description);
   }

   Provider() {
   }
}
