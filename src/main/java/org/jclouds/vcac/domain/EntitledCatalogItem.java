package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import org.jclouds.json.SerializedNames;

/**
 * A catalog item that the user is entitled to request.
 */
@AutoValue
public abstract class EntitledCatalogItem {

   public abstract CatalogItem catalogItem();

   @SerializedNames({ "catalogItem" })
   public static EntitledCatalogItem create(CatalogItem catalogItem) {
      return new AutoValue_EntitledCatalogItem(catalogItem);
   }

   EntitledCatalogItem() {
   }
}
