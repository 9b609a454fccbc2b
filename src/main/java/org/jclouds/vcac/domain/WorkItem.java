/*
 * Models a work item as an immutable value built by a create factory whose @SerializedNames list
 * maps each key to the parameter at the same position. It nests the assignees, the request the
 * item concerns, its type and the actions offered on it. Every top-level property may be null. The
 * request part carries its details, including the request id, as ResourceData entries.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * A task assigned to a user, such as the approval of a request.
 */
public abstract class WorkItem {

   /**
    * Unlike the other enums here these constants are mixed case, so matching by constant name
    * needs Approved, not APPROVED.
    */
   public enum Status {
      Active, Approved, Rejected
   }

   /**
    * Both principal fields of an assignee must be present.
    */
   public abstract static class Assignee {

      public abstract String principalId();

      public abstract String principalType();

      /**
       * Keys map to parameters by position: principalId, principalType.
       */
      @SerializedNames({ "principalId", "principalType" })
      public static Assignee create(String principalId, String principalType) {
         return new AutoValue_WorkItem_Assignee(principalId, principalType);
      }

      Assignee() {
      }
   }

   /**
    * The request that the work item is about; its item data holds the request id as
    * {@code requestInstanceId}.
    */
   public abstract static class WorkItemRequest {

      public abstract String itemId();

      public abstract String itemName();

      public abstract String itemDescription();

      public abstract String itemRequestor();

      public abstract Integer itemCost();

      /**
       * When this is null, the request id cannot be read from the work item.
       */
      @Nullable
      public abstract ResourceData itemData();

      /**
       * The six keys match the six parameters position by position.
       */
      @SerializedNames({ "itemId", "itemName", "itemDescription", "itemRequestor", "itemCost", "itemData" })
      public static WorkItemRequest create(String itemId, String itemName, String itemDescription,
            String itemRequestor, Integer itemCost, ResourceData itemData) {
         return new AutoValue_WorkItem_WorkItemRequest(itemId, itemName, itemDescription, itemRequestor, itemCost,
               itemData);
      }

      WorkItemRequest() {
      }
   }

   /** The type of the work item; no part of it is read. */
   @AutoValue
   public abstract static class WorkItemType {
      /**
       * The no-argument factory keeps no field of the type, so all instances are equal.
       */
      @SerializedNames({})
      public static WorkItemType create() {
         return new AutoValue_WorkItem_WorkItemType();
      }
   }

   /** An action offered on the work item. */
   @AutoValue
   public abstract static class Action {

      /**
       * An action must have an id; its name may be null.
       */
      public abstract String id();

      @Nullable
      public abstract String name();

      @SerializedNames({ "id", "name" })
      public static Action create(String id, String name) {
         return new AutoValue_WorkItem_Action(id, name);
      }

      Action() {
      }
   }

   @Nullable
   public abstract String id();

   @Nullable
   public abstract Integer version();

   @Nullable
   public abstract Integer workItemNumber();

   @Nullable
   public abstract List<Assignee> assignees();

   @Nullable
   public abstract String subTenantId();

   @Nullable
   public abstract String tenantId();

   @Nullable
   public abstract String callbackEntityId();

   @Nullable
   public abstract WorkItemType workItemType();

   /**
    * Dates are kept as the raw strings given; no date parsing happens in this type.
    */
   @Nullable
   public abstract String completedDate();

   @Nullable
   public abstract String assignedDate();

   @Nullable
   public abstract String createdDate();

   @Nullable
   public abstract String assignedOrCompletedDate();

   @Nullable
   public abstract String serviceId();

   @Nullable
   public abstract WorkItemRequest workItemRequest();

   @Nullable
   public abstract Status status();

   @Nullable
   public abstract String completedBy();

   @Nullable
   public abstract List<Action> availableActions();

   /**
    * The 17 keys line up with the 17 parameters by position, and the constructor call below
    * follows the declaration order of the abstract methods.
    */
   @SerializedNames({ "id", "version", "workItemNumber", "assignees", "subTenantId", "tenantId", "callbackEntityId",
         "workItemType", "completedDate", "assignedDate", "createdDate", "assignedOrCompletedDate", "serviceId",
         "workItemRequest", "status", "completedBy", "availableActions" })
   public static WorkItem create(String id, Integer version, Integer workItemNumber, List<Assignee> assignees,
         String subTenantId, String tenantId, String callbackEntityId, WorkItemType workItemType,
         String completedDate, String assignedDate, String createdDate, String assignedOrCompletedDate,
         String serviceId, WorkItemRequest workItemRequest, Status status, String completedBy,
         List<Action> availableActions) {
      return new AutoValue_WorkItem(id, version, workItemNumber, assignees, subTenantId, tenantId, callbackEntityId,
            workItemType, completedDate, assignedDate, createdDate, assignedOrCompletedDate, serviceId,
            workItemRequest, status, completedBy, availableActions);
   }

   /**
    * The package-private constructor keeps subclasses inside this package, where the generated
    * AutoValue_WorkItem lives.
    */
   WorkItem() {
   }
}
