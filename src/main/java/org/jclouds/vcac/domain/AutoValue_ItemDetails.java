/*
 * Pairs two optional strings, a form id and a type, into a value with field-by-field equality and
 * hashing; neither field is checked, so either may be null.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_ItemDetails extends ItemDetails {

  private final String formId;
  private final String type;

  AutoValue_ItemDetails(
      @Nullable String formId,
      @Nullable String type) {
    this.formId = formId;
    this.type = type;
  }

  @Nullable
  @Override
  public String formId() {
    return formId;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "ItemDetails{"
        + "formId=" + formId + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemDetails) {
      ItemDetails that = (ItemDetails) o;
      return ((this.formId == null) ? (that.formId() == null) : this.formId.equals(that.formId()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each null field contributes 0; with both null the steps give 1000003, then 1000003 * 1000003
    // wrapped to int, which is -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (formId == null) ? 0 : this.formId.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    return h;
  }

}
