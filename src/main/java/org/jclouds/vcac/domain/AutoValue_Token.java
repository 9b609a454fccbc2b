/*
 * Holds a token's id, tenant and expiry as three required strings, rejecting null for each at
 * construction. Expiry is kept as text, so equality and hashing compare it character by character
 * with no parsing of any time format.
 */
package org.jclouds.vcac.domain;

final class AutoValue_Token extends Token {

  private final String id;
  private final String tenant;
  private final String expires;

  AutoValue_Token(
      String id,
      String tenant,
      String expires) {
    // Checks run id, tenant, expires; with id and tenant both null, the exception message names
    // only id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (tenant == null) {
      throw new NullPointerException("Null tenant");
    }
    this.tenant = tenant;
    if (expires == null) {
      throw new NullPointerException("Null expires");
    }
    this.expires = expires;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String tenant() {
    return tenant;
  }

  @Override
  public String expires() {
    return expires;
  }

  @Override
  public String toString() {
    return "Token{"
        + "id=" + id + ", "
        + "tenant=" + tenant + ", "
        + "expires=" + expires
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Token) {
      Token that = (Token) o;
      // All three fields must match, so tokens that differ only in expires are unequal.
      return (this.id.equals(that.id()))
           && (this.tenant.equals(that.tenant()))
           && (this.expires.equals(that.expires()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.tenant.hashCode();
    h *= 1000003;
    h ^= this.expires.hashCode();
    return h;
  }

}
