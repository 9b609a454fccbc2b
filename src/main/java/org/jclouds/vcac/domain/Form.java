/*
 * Holds the values of a work item form as a ResourceData of entries. The nested LayoutSection,
 * LayoutRow and State types describe sections, rows and field dependencies, but a Form itself
 * carries only values.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * The form of a work item: the values that an action on it is completed with.
 */
@AutoValue
public abstract class Form {

   /**
    * rows and state must be present; id and label may be null.
    */
   public abstract static class LayoutSection {

      @Nullable
      public abstract String id();

      @Nullable
      public abstract String label();

      public abstract List<LayoutRow> rows();

      public abstract State state();

      /**
       * Keys map to parameters by position: id, label, rows, state.
       */
      @SerializedNames({ "id", "label", "rows", "state" })
      public static LayoutSection create(String id, String label, List<LayoutRow> rows, State state) {
         return new AutoValue_Form_LayoutSection(id, label, rows, state);
      }

      LayoutSection() {
      }
   }

   /** A row of a layout section; no part of it is read. */
   @AutoValue
   public abstract static class LayoutRow {
      @SerializedNames({})
      public static LayoutRow create() {
         return new AutoValue_Form_LayoutRow();
      }
   }

   /**
    * Inside Form this nested State shadows any other State, so LayoutSection.state() returns this
    * type and not Request.State.
    */
   public abstract static class State {

      public abstract List<String> dependencies();

      @SerializedNames({ "dependencies" })
      public static State create(List<String> dependencies) {
         return new AutoValue_Form_State(dependencies);
      }

      State() {
      }
   }

   /**
    * The only property of a form, in the same entry shape as resource data.
    */
   public abstract ResourceData values();

   @SerializedNames({ "values" })
   public static Form create(ResourceData values) {
      return new AutoValue_Form(values);
   }

   Form() {
   }
}
