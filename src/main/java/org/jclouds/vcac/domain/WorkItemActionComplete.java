/*
 * Defines the JSON body posted to complete a work item with one of its actions: the work item id,
 * the action id and the form entries, each of the three nullable. The create factories carry
 * @SerializedNames, so JSON keys map to parameters by position. The generated AutoValue_ classes
 * build the instances.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * Completes a work item with one of its actions, such as approval, and the form values.
 */
public abstract class WorkItemActionComplete {

   @AutoValue
   public abstract static class FormData {

      public abstract List<Entry> entries();

      @SerializedNames({ "entries" })
      public static FormData create(List<Entry> entries) {
         return new AutoValue_WorkItemActionComplete_FormData(entries);
      }

      FormData() {
      }
   }

   @Nullable
   public abstract String workItemId();

   @Nullable
   public abstract String workItemActionId();

   @Nullable
   public abstract FormData formData();

   /**
    * The names here set the JSON keys. WorkItemApiMockTest shows them as workItemId,
    * workItemActionId and formData, in this order, in the posted body.
    */
   @SerializedNames({ "workItemId", "workItemActionId", "formData" })
   public static WorkItemActionComplete create(String workItemId, String workItemActionId, FormData formData) {
      return new AutoValue_WorkItemActionComplete(workItemId, workItemActionId, formData);
   }

   WorkItemActionComplete() {
   }
}
