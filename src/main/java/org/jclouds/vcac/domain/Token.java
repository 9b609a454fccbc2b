package org.jclouds.vcac.domain;

import org.jclouds.json.SerializedNames;

/**
 * An authorization token issued by the identity service for a user of a tenant.
 */
public abstract class Token {

   public abstract String id();

   public abstract String tenant();

   public abstract String expires();

   @SerializedNames({ "id", "expires", "tenant" })
   public static Token create(String id, String expires, String tenant) {
      return new AutoValue_Token(id, tenant, expires);
   }

   Token() {
   }
}
