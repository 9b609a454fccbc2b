/*
 * Carries five required Integer counters for a paged result (size, total elements, total pages,
 * number and offset) as an immutable value. The constructor rejects a null for any of them, so
 * every accessor, equals and hashCode can use the fields without null checks.
 */
package org.jclouds.vcac.domain;

final class AutoValue_Metadata extends Metadata {

  private final Integer size;
  private final Integer totalElements;
  private final Integer totalPages;
  private final Integer number;
  private final Integer offset;

  /**
   * Fields are checked in parameter order, and the first null one names itself in the
   * NullPointerException; construction stops there, so no partly set instance escapes.
   */
  AutoValue_Metadata(
      Integer size,
      Integer totalElements,
      Integer totalPages,
      Integer number,
      Integer offset) {
    if (size == null) {
      throw new NullPointerException("Null size");
    }
    this.size = size;
    if (totalElements == null) {
      throw new NullPointerException("Null totalElements");
    }
    this.totalElements = totalElements;
    if (totalPages == null) {
      throw new NullPointerException("Null totalPages");
    }
    this.totalPages = totalPages;
    if (number == null) {
      throw new NullPointerException("Null number");
    }
    this.number = number;
    if (offset == null) {
      throw new NullPointerException("Null offset");
    }
    this.offset = offset;
  }

  @Override
  public Integer size() {
    return size;
  }

  @Override
  public Integer totalElements() {
    return totalElements;
  }

  @Override
  public Integer totalPages() {
    return totalPages;
  }

  @Override
  public Integer number() {
    return number;
  }

  @Override
  public Integer offset() {
    return offset;
  }

  @Override
  public String toString() {
    return "Metadata{"
        + "size=" + size + ", "
        + "totalElements=" + totalElements + ", "
        + "totalPages=" + totalPages + ", "
        + "number=" + number + ", "
        + "offset=" + offset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Metadata) {
      Metadata that = (Metadata) o;
      // Integer.equals compares by numeric value, not identity, so boxed values outside any cache
      // still match when equal.
      return (this.size.equals(that.size()))
           && (this.totalElements.equals(that.totalElements()))
           && (this.totalPages.equals(that.totalPages()))
           && (this.number.equals(that.number()))
           && (this.offset.equals(that.offset()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in a fixed order with a multiply before each XOR, so swapping two values,
    // for example size 10 and offset 0 against size 0 and offset 10, generally changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= this.size.hashCode();
    h *= 1000003;
    h ^= this.totalElements.hashCode();
    h *= 1000003;
    h ^= this.totalPages.hashCode();
    h *= 1000003;
    h ^= this.number.hashCode();
    h *= 1000003;
    h ^= this.offset.hashCode();
    return h;
  }

}
