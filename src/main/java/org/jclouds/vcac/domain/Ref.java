/*
 * Points to another object by id with an optional label. It is used for service, resource type,
 * parent resource and resource action references.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

@AutoValue
public abstract class Ref {

   public abstract String id();

   @Nullable
   public abstract String label();

   @SerializedNames({ "id", "label" })
   public static Ref create(String id, String label) {
      return new AutoValue_Ref(id, label);
   }

   Ref() {
   }
}
