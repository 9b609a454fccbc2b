/*
 * Binds a required binding id string to a required ProviderRef as an immutable value; both are
 * checked for null at construction and then used in equality, hashing and text form.
 */
package org.jclouds.vcac.domain;

final class AutoValue_ProviderBinding extends ProviderBinding {

  private final String bindingId;
  private final ProviderRef providerRef;

  AutoValue_ProviderBinding(
      String bindingId,
      ProviderRef providerRef) {
    if (bindingId == null) {
      throw new NullPointerException("Null bindingId");
    }
    this.bindingId = bindingId;
    if (providerRef == null) {
      throw new NullPointerException("Null providerRef");
    }
    this.providerRef = providerRef;
  }

  @Override
  public String bindingId() {
    return bindingId;
  }

  @Override
  public ProviderRef providerRef() {
    return providerRef;
  }

  @Override
  public String toString() {
    return "ProviderBinding{"
        + "bindingId=" + bindingId + ", "
        + "providerRef=" + providerRef
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProviderBinding) {
      ProviderBinding that = (ProviderBinding) o;
      // Equality hands the second field to ProviderRef.equals, so two bindings match only as far
      // as that type's own equals allows.
      return (this.bindingId.equals(that.bindingId()))
           && (this.providerRef.equals(that.providerRef()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.bindingId.hashCode();
    h *= 1000003;
    h ^= this.providerRef.hashCode();
    return h;
  }

}
