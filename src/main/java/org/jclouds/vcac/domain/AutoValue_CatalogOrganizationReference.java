/*
 * Holds a tenant reference plus an optional tenant label and subtenant details as an immutable
 * value. Only tenantRef is required. The constructor throws NullPointerException for a null
 * tenantRef and stores the other three as given. equals and hashCode depend on that: they use
 * tenantRef directly and guard the other fields with null-safe checks.
 */
package org.jclouds.vcac.domain;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_CatalogOrganizationReference extends CatalogOrganizationReference {

  private final String tenantRef;
  private final String tenantLabel;
  private final String subtenantRef;
  private final String subtenantLabel;

  AutoValue_CatalogOrganizationReference(
      String tenantRef,
      @Nullable String tenantLabel,
      @Nullable String subtenantRef,
      @Nullable String subtenantLabel) {
    if (tenantRef == null) {
      throw new NullPointerException("Null tenantRef");
    }
    this.tenantRef = tenantRef;
    this.tenantLabel = tenantLabel;
    this.subtenantRef = subtenantRef;
    this.subtenantLabel = subtenantLabel;
  }

  @Override
  public String tenantRef() {
    return this.tenantRef;
  }

  @Nullable
  @Override
  public String tenantLabel() {
    return this.tenantLabel;
  }

  @Nullable
  @Override
  public String subtenantRef() {
    return this.subtenantRef;
  }

  @Nullable
  @Override
  public String subtenantLabel() {
    return this.subtenantLabel;
  }

  @Override
  public String toString() {
    return "CatalogOrganizationReference{"
        + "tenantRef=" + tenantRef + ", "
        + "tenantLabel=" + tenantLabel + ", "
        + "subtenantRef=" + subtenantRef + ", "
        + "subtenantLabel=" + subtenantLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CatalogOrganizationReference) {
      CatalogOrganizationReference that = (CatalogOrganizationReference) o;
      // Compares with any CatalogOrganizationReference through its accessors; if another
      // implementation returns null from tenantRef(), String.equals yields false instead of
      // throwing.
      return (this.tenantRef.equals(that.tenantRef()))
           && ((this.tenantLabel == null) ? (that.tenantLabel() == null) : this.tenantLabel.equals(that.tenantLabel()))
           && ((this.subtenantRef == null) ? (that.subtenantRef() == null) : this.subtenantRef.equals(that.subtenantRef()))
           && ((this.subtenantLabel == null) ? (that.subtenantLabel() == null) : this.subtenantLabel.equals(that.subtenantLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the other values, in declared order; null
    // optional fields add 0, so an instance holding only tenantRef hashes from tenantRef and the
    // multiplications alone.
    int h = 1;
    h *= 1000003;
    h ^= this.tenantRef.hashCode();
    h *= 1000003;
    h ^= (tenantLabel == null) ? 0 : this.tenantLabel.hashCode();
    h *= 1000003;
    h ^= (subtenantRef == null) ? 0 : this.subtenantRef.hashCode();
    h *= 1000003;
    h ^= (subtenantLabel == null) ? 0 : this.subtenantLabel.hashCode();
    return h;
  }

}
