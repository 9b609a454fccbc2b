/*
 * Holds five paging counts of a list page as boxed Integers, none marked @Nullable. The
 * @SerializedNames order is the factory parameter order. CatalogItem uses its own three-field
 * Metadata rather than this one.
 */
package org.jclouds.vcac.domain;

import org.jclouds.json.SerializedNames;

/**
 * Paging information of a list response.
 */
public abstract class Metadata {

   public abstract Integer size();

   public abstract Integer totalElements();

   public abstract Integer totalPages();

   public abstract Integer number();

   public abstract Integer offset();

   @SerializedNames({ "size", "totalElements", "totalPages", "number", "offset" })
   public static Metadata create(Integer size, Integer totalElements, Integer totalPages, Integer number, Integer offset) {
      return new AutoValue_Metadata(size, totalElements, totalPages, number, offset);
   }

   Metadata() {
   }
}
