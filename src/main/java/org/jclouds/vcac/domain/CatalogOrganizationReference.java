/*
 * Names the tenant, and optionally the subtenant, that a catalog item, resource or request belongs
 * to, each as a reference plus a display label. tenantRef is the only property not marked
 * @Nullable.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

public abstract class CatalogOrganizationReference {

   public abstract String tenantRef();

   @Nullable
   public abstract String tenantLabel();

   @Nullable
   public abstract String subtenantRef();

   @Nullable
   public abstract String subtenantLabel();

   /**
    * Parameters follow the key order: tenant reference, tenant label, subtenant reference,
    * subtenant label. Swapping two keys would silently swap their values.
    */
   @SerializedNames({ "tenantRef", "tenantLabel", "subtenantRef", "subtenantLabel" })
   public static CatalogOrganizationReference create(String tenantRef, String tenantLabel, String subtenantRef,
         String subtenantLabel) {
      return new AutoValue_CatalogOrganizationReference(tenantRef, tenantLabel, subtenantRef, subtenantLabel);
   }

   CatalogOrganizationReference() {
   }
}
