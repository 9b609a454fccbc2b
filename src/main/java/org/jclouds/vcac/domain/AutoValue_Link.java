/*
 * Holds an immutable link made of a type, an optional rel and an href. It rejects a null type or
 * href at construction and compares and hashes by all three fields.
 */
package org.jclouds.vcac.domain;

import java.net.URI;

import org.jclouds.javax.annotation.Nullable;

final class AutoValue_Link extends Link {

  private final String type;
  private final String rel;
  private final URI href;

  AutoValue_Link(
      String type,
      @Nullable String rel,
      URI href) {
    // Only rel may be null, and equals, hashCode and toString each allow for that.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.rel = rel;
    if (href == null) {
      throw new NullPointerException("Null href");
    }
    this.href = href;
  }

  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public String rel() {
    return rel;
  }

  @Override
  public URI href() {
    return href;
  }

  @Override
  public String toString() {
    return "Link{"
         + "type=" + type + ", "
         + "rel=" + rel + ", "
         + "href=" + href
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object through its accessors, so a different Link subclass with equal values
    // also counts as equal here.
    if (o instanceof Link) {
      Link that = (Link) o;
      return (this.type.equals(that.type()))
           && ((this.rel == null) ? (that.rel() == null) : this.rel.equals(that.rel()))
           && (this.href.equals(that.href()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes field order matter, and a null rel contributes
    // 0.
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (rel == null) ? 0 : this.rel.hashCode();
    h *= 1000003;
    h ^= this.href.hashCode();
    return h;
  }

}
