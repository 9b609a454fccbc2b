/*
 * Holds one key and its typed value. Together with ResourceData and ValueItem it forms a recursive
 * shape: a ValueItem holds a whole ResourceData of further entries, and each of those entries may
 * hold items again.
 */
package org.jclouds.vcac.domain;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

/**
 * One key and its typed value. A value holds either a literal {@code value} or, for type
 * "multiple", a list of complex {@code items}.
 */
@AutoValue
public abstract class Entry {

   public abstract String key();

   /**
    * value may be null, so an entry can carry a key with no value at all.
    */
   @Nullable
   public abstract Value value();

   @SerializedNames({ "key", "value" })
   public static Entry create(String key, Value value) {
      return new AutoValue_Entry(key, value);
   }

   Entry() {
   }

   @AutoValue
   public abstract static class Value {

      public abstract String type();

      @Nullable
      public abstract String elementTypeId();

      @Nullable
      public abstract List<ValueItem> items();

      /**
       * Typed as Object, so a literal keeps whatever form the JSON reader produces for it, whether
       * a string, number or nested object.
       */
      @Nullable
      public abstract Object value();

      @SerializedNames({ "type", "elementTypeId", "items", "value" })
      public static Value create(String type, String elementTypeId, List<ValueItem> items, Object value) {
         return new AutoValue_Entry_Value(type, elementTypeId, items, value);
      }

      Value() {
      }
   }

   @AutoValue
   public abstract static class ValueItem {

      /**
       * Each item nests a full ResourceData, so a multiple value is a list of entry lists.
       */
      public abstract ResourceData values();

      @SerializedNames({ "values" })
      public static ValueItem create(ResourceData values) {
         return new AutoValue_Entry_ValueItem(values);
      }

      ValueItem() {
      }
   }
}
