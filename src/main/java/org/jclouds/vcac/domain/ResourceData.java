package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.jclouds.json.SerializedNames;

/**
 * A list of key and value entries, as vCAC sends resource data, item data and form values.
 */
@AutoValue
public abstract class ResourceData {

   public abstract List<Entry> entries();

   @SerializedNames({ "entries" })
   public static ResourceData create(List<Entry> entries) {
      return new AutoValue_ResourceData(entries);
   }

   ResourceData() {
   }
}
