/*
 * Builds the body for requesting a catalog item. It holds the shared Request fields plus a
 * reference to the item by id, and is tagged with a fixed @type of CatalogItemRequest.
 */
package org.jclouds.vcac.domain;

import javax.inject.Named;

/**
 * A request for a catalog item.
 */
public class CatalogItemRequest extends Request {

   /**
    * Holds only the item id, so the reference goes out as an object with a single id field.
    */
   public static class CatalogItemRef {
      private final String id;

      public CatalogItemRef(String id) {
         this.id = id;
      }

      public String getId() {
         return id;
      }
   }

   @Named("@type")
   private final String type = "CatalogItemRequest";
   private final CatalogItemRef catalogItemRef;

   public CatalogItemRequest(String id, String iconId, String description, String reasons, String requestedFor,
         String requestedBy, CatalogOrganizationReference organization, String requestorEntitlementId,
         RequestCompletion requestCompletion, RequestData requestData, Integer retriesRemaining,
         String requestedItemName, String requestedItemDescription, int version, State state, String approvalStatus,
         int requestNumber, ExecutionStatus executionStatus, String stateName, RequestPhase phase,
         CatalogItemRef catalogItemRef) {
      // Passes the twenty shared values to Request in its constructor's order. Only catalogItemRef
      // is kept in this class.
      super(id, iconId, description, reasons, requestedFor, requestedBy, organization, requestorEntitlementId,
            requestCompletion, requestData, retriesRemaining, requestedItemName, requestedItemDescription, version,
            state, approvalStatus, requestNumber, executionStatus, stateName, phase);
      this.catalogItemRef = catalogItemRef;
   }
}
