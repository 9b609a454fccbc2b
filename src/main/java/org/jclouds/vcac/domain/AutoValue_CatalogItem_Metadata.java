/*
 * Holds a three-part page descriptor of Integer size, totalElements and number, none of which may
 * be null. The constructor enforces that, so the accessors, equals and hashCode use the fields
 * without null checks.
 */
package org.jclouds.vcac.domain;

final class AutoValue_CatalogItem_Metadata extends CatalogItem.Metadata {

  private final Integer size;
  private final Integer totalElements;
  private final Integer number;

  AutoValue_CatalogItem_Metadata(
      Integer size,
      Integer totalElements,
      Integer number) {
    // Checks run in declared order and throw on the first null, so with all three null the message
    // is Null size.
    if (size == null) {
      throw new NullPointerException("Null size");
    }
    this.size = size;
    if (totalElements == null) {
      throw new NullPointerException("Null totalElements");
    }
    this.totalElements = totalElements;
    if (number == null) {
      throw new NullPointerException("Null number");
    }
    this.number = number;
  }

  @Override
  public Integer size() {
    return this.size;
  }

  @Override
  public Integer totalElements() {
    return this.totalElements;
  }

  @Override
  public Integer number() {
    return this.number;
  }

  @Override
  public String toString() {
    return "Metadata{"
        + "size=" + size + ", "
        + "totalElements=" + totalElements + ", "
        + "number=" + number
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CatalogItem.Metadata) {
      CatalogItem.Metadata that = (CatalogItem.Metadata) o;
      return (this.size.equals(that.size()))
           && (this.totalElements.equals(that.totalElements()))
           && (this.number.equals(that.number()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Integer.hashCode is the int value itself, so with size 1 this step turns 1000003 into
    // 1000003 ^ 1 = 1000002.
    h ^= this.size.hashCode();
    h *= 1000003;
    h ^= this.totalElements.hashCode();
    h *= 1000003;
    h ^= this.number.hashCode();
    return h;
  }

}
