/*
 * Models a provisioned catalog resource as an immutable AutoValue value built by the create
 * factory, whose @SerializedNames list maps each key to the parameter in the same position. It
 * links to its source CatalogItem, its ProviderBinding, owners, organization and the operations
 * that can be run on it, and holds a ResourceData of key and value details. Lease, costs, cost to
 * date, child resources and forms parse into empty placeholder types, and leaseForDisplay and
 * totalCost stay plain Object. Of the top-level properties only id is not @Nullable.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;
import com.google.common.base.Enums;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * A resource provisioned from the catalog, such as a machine; the compute service shows it as a
 * node.
 */
public abstract class CatalogResource {

   public enum Status {
      ACTIVE, PENDING_APPROVAL, DELETED, REJECTED;

      /** Any other status parses as null, so that the resource still parses. */
      public static Status fromValue(String value) {
         // Matches constant names exactly, case included: "ACTIVE" gives ACTIVE, but "active" or
         // "IN_PROGRESS" gives null.
         return Enums.getIfPresent(Status.class, value).orNull();
      }
   }

   /**
    * An owner of the resource.
    */
   @AutoValue
   public abstract static class CatalogPrincipal {

      @Nullable
      public abstract String tenantName();

      public abstract String ref();

      @Nullable
      public abstract String type();

      @Nullable
      public abstract String value();

      /**
       * Keys and parameters line up by position: tenantName, ref, type, value.
       */
      @SerializedNames({ "tenantName", "ref", "type", "value" })
      public static CatalogPrincipal create(String tenantName, String ref, String type, String value) {
         return new AutoValue_CatalogResource_CatalogPrincipal(tenantName, ref, type, value);
      }

      CatalogPrincipal() {
      }
   }

   /**
    * An operation that the owner can run on the resource, such as destroying it.
    */
   @AutoValue
   public abstract static class ConsumerResourceOperation {

      /**
       * An operation must have an id; name and bindingId may be null.
       */
      public abstract String id();

      @Nullable
      public abstract String name();

      @Nullable
      public abstract String bindingId();

      /**
       * Keys map to parameters by position: id, name, bindingId.
       */
      @SerializedNames({ "id", "name", "bindingId" })
      public static ConsumerResourceOperation create(String id, String name, String bindingId) {
         return new AutoValue_CatalogResource_ConsumerResourceOperation(id, name, bindingId);
      }

      ConsumerResourceOperation() {
      }
   }

   /** The lease of the resource; no part of it is read. */
   @AutoValue
   public abstract static class ResourceLease {
      /**
       * An empty key list pairs with a no-argument factory, so no JSON field of the lease is kept.
       * Because AutoValue equality compares no properties, any two leases are equal. The same
       * holds for ResourceCost, Cost, CatalogChildResource and ResourceForm below.
       */
      @SerializedNames({})
      public static ResourceLease create() {
         return new AutoValue_CatalogResource_ResourceLease();
      }
   }

   /** The costs of the resource; no part of them is read. */
   @AutoValue
   public abstract static class ResourceCost {
      @SerializedNames({})
      public static ResourceCost create() {
         return new AutoValue_CatalogResource_ResourceCost();
      }
   }

   /** A cost amount; no part of it is read. */
   @AutoValue
   public abstract static class Cost {
      @SerializedNames({})
      public static Cost create() {
         return new AutoValue_CatalogResource_Cost();
      }
   }

   /** A child resource; no part of it is read. */
   @AutoValue
   public abstract static class CatalogChildResource {
      @SerializedNames({})
      public static CatalogChildResource create() {
         return new AutoValue_CatalogResource_CatalogChildResource();
      }
   }

   /** The forms of the resource; no part of them is read. */
   @AutoValue
   public abstract static class ResourceForm {
      @SerializedNames({})
      public static ResourceForm create() {
         return new AutoValue_CatalogResource_ResourceForm();
      }
   }

   /**
    * id is the only top-level property that must be present. Every other property, lists included,
    * may be null, so callers check before use.
    */
   public abstract String id();

   @Nullable
   public abstract String iconId();

   @Nullable
   public abstract Ref resourceTypeRef();

   @Nullable
   public abstract String name();

   @Nullable
   public abstract String description();

   @Nullable
   public abstract Status status();

   @Nullable
   public abstract CatalogItem catalogItem();

   @Nullable
   public abstract String requestId();

   @Nullable
   public abstract ProviderBinding providerBinding();

   /**
    * Stays null when no owners are given; it is not replaced with an empty list as
    * PaginatedCollection does for its content.
    */
   @Nullable
   public abstract List<CatalogPrincipal> owners();

   @Nullable
   public abstract CatalogOrganizationReference organization();

   @Nullable
   public abstract String dateCreated();

   @Nullable
   public abstract String lastUpdated();

   @Nullable
   public abstract Boolean hasLease();

   @Nullable
   public abstract ResourceLease lease();

   /**
    * Typed as Object, so any JSON shape is accepted here without a dedicated class. The same
    * applies to totalCost.
    */
   @Nullable
   public abstract Object leaseForDisplay();

   @Nullable
   public abstract Boolean hasCosts();

   @Nullable
   public abstract ResourceCost costs();

   @Nullable
   public abstract Cost costToDate();

   @Nullable
   public abstract Object totalCost();

   @Nullable
   public abstract Ref parentResourceRef();

   @Nullable
   public abstract List<CatalogChildResource> childResources();

   /**
    * Each operation carries the id, name and binding id of one action that can be run on this
    * resource.
    */
   @Nullable
   public abstract List<ConsumerResourceOperation> operations();

   @Nullable
   public abstract ResourceForm forms();

   /**
    * Key and value details of the resource, in the same Entry shape used by work item data and
    * form values.
    */
   @Nullable
   public abstract ResourceData resourceData();

   /**
    * The 25 keys match the 25 parameters position by position. Adding a property means inserting
    * its key and parameter at the same index.
    */
   @SerializedNames({ "id", "iconId", "resourceTypeRef", "name", "description", "status", "catalogItem", "requestId",
         "providerBinding", "owners", "organization", "dateCreated", "lastUpdated", "hasLease", "lease",
         "leaseForDisplay", "hasCosts", "costs", "costToDate", "totalCost", "parentResourceRef", "childResources",
         "operations", "forms", "resourceData" })
   public static CatalogResource create(String id, String iconId, Ref resourceTypeRef, String name,
         String description, Status status, CatalogItem catalogItem, String requestId,
         ProviderBinding providerBinding, List<CatalogPrincipal> owners, CatalogOrganizationReference organization,
         String dateCreated, String lastUpdated, Boolean hasLease, ResourceLease lease, Object leaseForDisplay,
         Boolean hasCosts, ResourceCost costs, Cost costToDate, Object totalCost, Ref parentResourceRef,
         List<CatalogChildResource> childResources, List<ConsumerResourceOperation> operations, ResourceForm forms,
         ResourceData resourceData) {
      // The generated constructor takes properties in the order the abstract methods are declared
      // above, so these arguments follow that order.
      return new AutoValue_CatalogResource(id, iconId, resourceTypeRef, name, description, status, catalogItem,
            requestId, providerBinding, owners, organization, dateCreated, lastUpdated, hasLease, lease,
            leaseForDisplay, hasCosts, costs, costToDate, totalCost, parentResourceRef, childResources, operations,
            forms, resourceData);
   }

   /**
    * The package-private constructor keeps subclasses inside this package, where the generated
    * AutoValue classes live.
    */
   CatalogResource() {
   }
}
