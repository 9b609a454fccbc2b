/*
 * Builds the body for an action on a resource. It holds the shared Request fields plus references
 * to the resource and to the action, and is tagged with a fixed @type of ResourceActionRequest.
 */
package org.jclouds.vcac.domain;

import javax.inject.Named;

/**
 * A request for an action on a resource, such as destroying it.
 */
public class ResourceActionRequest extends Request {

   @Named("@type")
   private final String type = "ResourceActionRequest";
   private final Ref resourceRef;
   private final Ref resourceActionRef;

   public ResourceActionRequest(String id, String iconId, String description, String reasons, String requestedFor,
         String requestedBy, CatalogOrganizationReference organization, String requestorEntitlementId,
         RequestCompletion requestCompletion, RequestData requestData, Integer retriesRemaining,
         String requestedItemName, String requestedItemDescription, int version, State state, String approvalStatus,
         int requestNumber, ExecutionStatus executionStatus, String stateName, RequestPhase phase,
         String resourceRef, String resourceActionRef) {
      // Passes the twenty shared values to Request in its constructor's order.
      super(id, iconId, description, reasons, requestedFor, requestedBy, organization, requestorEntitlementId,
            requestCompletion, requestData, retriesRemaining, requestedItemName, requestedItemDescription, version,
            state, approvalStatus, requestNumber, executionStatus, stateName, phase);
      // resourceRef is required: Ref's id is not @Nullable, so a null here makes the AutoValue
      // constructor throw. Both references get a null label.
      this.resourceRef = Ref.create(resourceRef, null);
      // A null resourceActionRef stays null instead of becoming a Ref, so the action reference can
      // be left out.
      this.resourceActionRef = resourceActionRef == null ? null : Ref.create(resourceActionRef, null);
   }
}
