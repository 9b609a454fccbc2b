/*
 * Holds the fields shared by both request bodies: identity, requester and organization, state,
 * phase and execution status, the completion result and the submitted data. Subclasses add a fixed
 * @type constant and their own references, and pass all twenty shared values up through the
 * constructor. Every field is private and final. Only id, state and approvalStatus have getters,
 * so the rest show up only in toString and in the serialized fields.
 */
package org.jclouds.vcac.domain;

import com.google.common.base.MoreObjects;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;

/**
 * A request sent to the catalog: for a catalog item ({@link CatalogItemRequest}) or for an action
 * on a resource ({@link ResourceActionRequest}). vCAC tells the two apart by the JSON field
 * {@code @type}.
 */
public class Request {

   /**
    * Also used as the final state held by RequestCompletion.
    */
   public enum State {
      SUBMITTED, PENDING_PRE_APPROVAL, IN_PROGRESS, SUCCESSFUL, FAILED, PROVIDER_FAILED
   }

   public enum ExecutionStatus {
      STARTED, STOPPED
   }

   public enum RequestPhase {
      PENDING, IN_PROGRESS, SUCCESSFUL, FAILED
   }

   /**
    * Wraps the entry list of a request. Its toString lists the entries so that Request.toString
    * can show the submitted data.
    */
   public static class RequestData {
      private final List<Entry> entries;

      public RequestData(List<Entry> entries) {
         this.entries = entries;
      }

      @Override
      public String toString() {
         return MoreObjects.toStringHelper(this).add("entries", entries).toString();
      }
   }

   /**
    * Pairs a final State with a free-text details string. Its toString lets Request.toString print
    * both inline.
    */
   public static class RequestCompletion {
      private final State requestCompletionState;
      private final String completionDetails;

      public RequestCompletion(State requestCompletionState, String completionDetails) {
         this.requestCompletionState = requestCompletionState;
         this.completionDetails = completionDetails;
      }

      @Override
      public String toString() {
         return MoreObjects.toStringHelper(this).add("requestCompletionState", requestCompletionState)
               .add("completionDetails", completionDetails).toString();
      }
   }

   private final String id;
   private final String iconId;
   private final String description;
   private final String reasons;
   private final String requestedFor;
   private final String requestedBy;
   private final CatalogOrganizationReference organization;
   private final String requestorEntitlementId;
   private final RequestCompletion requestCompletion;
   private final RequestData requestData;
   /**
    * Boxed, so it may be null, unlike version and requestNumber.
    */
   private final Integer retriesRemaining;
   private final String requestedItemName;
   private final String requestedItemDescription;
   /**
    * version and requestNumber are primitive int, so they are never null and omitNullValues never
    * drops them from toString.
    */
   private final int version;
   private final State state;
   private final String approvalStatus;
   private final int requestNumber;
   private final ExecutionStatus executionStatus;
   private final String stateName;
   private final RequestPhase phase;

   /**
    * Stores every argument as given, with no checks. The RequestData and its entry list are held
    * by reference.
    */
   public Request(@Nullable String id, @Nullable String iconId, @Nullable String description, @Nullable String reasons,
         @Nullable String requestedFor, @Nullable String requestedBy, @Nullable CatalogOrganizationReference organization,
         @Nullable String requestorEntitlementId, @Nullable RequestCompletion requestCompletion,
         @Nullable RequestData requestData, @Nullable Integer retriesRemaining, @Nullable String requestedItemName,
         @Nullable String requestedItemDescription, int version, @Nullable State state,
         @Nullable String approvalStatus, int requestNumber, @Nullable ExecutionStatus executionStatus,
         @Nullable String stateName, @Nullable RequestPhase phase) {
      this.id = id;
      this.iconId = iconId;
      this.description = description;
      this.reasons = reasons;
      this.requestedFor = requestedFor;
      this.requestedBy = requestedBy;
      this.organization = organization;
      this.requestorEntitlementId = requestorEntitlementId;
      this.requestCompletion = requestCompletion;
      this.requestData = requestData;
      this.retriesRemaining = retriesRemaining;
      this.requestedItemName = requestedItemName;
      this.requestedItemDescription = requestedItemDescription;
      this.version = version;
      this.state = state;
      this.approvalStatus = approvalStatus;
      this.requestNumber = requestNumber;
      this.executionStatus = executionStatus;
      this.stateName = stateName;
      this.phase = phase;
   }

   public String getId() {
      return id;
   }

   /**
    * The only state getter. Phase, execution status and completion are visible only through
    * toString.
    */
   public State getState() {
      return state;
   }

   public String getApprovalStatus() {
      return approvalStatus;
   }

   @Override
   public String toString() {
      // omitNullValues drops null fields. Nested RequestCompletion and RequestData print through
      // their own toString methods, so a finished request shows its completion state and details
      // inline.
      return MoreObjects.toStringHelper(this).omitNullValues().add("id", id).add("requestNumber", requestNumber)
            .add("state", state).add("approvalStatus", approvalStatus).add("phase", phase)
            .add("executionStatus", executionStatus).add("stateName", stateName)
            .add("requestCompletion", requestCompletion).add("requestedFor", requestedFor)
            .add("requestedBy", requestedBy).add("organization", organization).add("description", description)
            .add("reasons", reasons).add("iconId", iconId).add("requestorEntitlementId", requestorEntitlementId)
            .add("requestedItemName", requestedItemName).add("requestedItemDescription", requestedItemDescription)
            .add("retriesRemaining", retriesRemaining).add("version", version).add("requestData", requestData)
            .toString();
   }
}
