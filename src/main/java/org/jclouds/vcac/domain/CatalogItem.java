/*
 * Models a catalog item as an immutable value built by a generated AutoValue_CatalogItem subclass
 * through the create factory. The @SerializedNames list maps each JSON key to the parameter in the
 * same position, so the JSON field @type lands in type. Every top-level property may be null.
 * Nested values come from other domain types: ItemDetails for forms, CatalogOrganizationReference,
 * ProviderBinding and Ref. A nested three-field Metadata is used for metadata.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * A catalog item: what a user can request from the service catalog.
 */
public abstract class CatalogItem {

   public enum Status {
      PUBLISHED, RETIRED, STAGING
   }

   /**
    * This nested Metadata shadows the top-level Metadata inside this class. As a result,
    * metadata() returns this three-field type, which has no totalPages or offset.
    */
   public abstract static class Metadata {

      public abstract Integer size();

      public abstract Integer totalElements();

      public abstract Integer number();

      /**
       * Keys follow the parameter order. Reordering only one of the two lists would swap values
       * between size, totalElements and number.
       */
      @SerializedNames({ "size", "totalElements", "number" })
      public static Metadata create(Integer size, Integer totalElements, Integer number) {
         return new AutoValue_CatalogItem_Metadata(size, totalElements, number);
      }

      Metadata() {
      }
   }

   @Nullable
   public abstract String id();

   @Nullable
   public abstract String type();

   @Nullable
   public abstract String version();

   @Nullable
   public abstract String name();

   @Nullable
   public abstract String description();

   @Nullable
   public abstract Status status();

   @Nullable
   public abstract ItemDetails forms();

   @Nullable
   public abstract String callbacks();

   @Nullable
   public abstract Boolean isNoteworthy();

   @Nullable
   public abstract String dateCreated();

   @Nullable
   public abstract String lastUpdatedDate();

   @Nullable
   public abstract String iconId();

   @Nullable
   public abstract CatalogOrganizationReference organization();

   @Nullable
   public abstract ProviderBinding providerBinding();

   @Nullable
   public abstract Ref serviceRef();

   @Nullable
   public abstract Ref outputResourceTypeRef();

   @Nullable
   public abstract Metadata metadata();

   @SerializedNames({ "id", "@type", "version", "name", "description", "status", "forms", "callbacks", "isNoteworthy",
         "dateCreated", "lastUpdatedDate", "iconId", "organization", "providerBinding", "serviceRef",
         "outputResourceTypeRef", "metadata" })
   public static CatalogItem create(String id, String type, String version, String name, String description,
         Status status, ItemDetails forms, String callbacks, Boolean isNoteworthy, String dateCreated,
         String lastUpdatedDate, String iconId, CatalogOrganizationReference organization,
         ProviderBinding providerBinding, Ref serviceRef, Ref outputResourceTypeRef, Metadata metadata) {
      // The generated constructor takes the properties in the order the abstract methods are
      // declared, so this argument list follows that order.
      return new AutoValue_CatalogItem(id, type, version, name, description, status, forms, callbacks, isNoteworthy,
            dateCreated, lastUpdatedDate, iconId, organization, providerBinding, serviceRef, outputResourceTypeRef,
            metadata);
   }

   /**
    * The package-private constructor keeps subclasses inside this package, where the generated
    * AutoValue_CatalogItem lives.
    */
   CatalogItem() {
   }
}
