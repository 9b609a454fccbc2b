/*
 * Names the form of a catalog item and its type, as CatalogItem.forms() returns them. Both values
 * may be null.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

public abstract class ItemDetails {

   @Nullable
   public abstract String formId();

   @Nullable
   public abstract String type();

   @SerializedNames({ "formId", "type" })
   public static ItemDetails create(String formId, String type) {
      return new AutoValue_ItemDetails(formId, type);
   }

   ItemDetails() {
   }
}
