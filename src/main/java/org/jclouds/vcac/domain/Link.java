/*
 * One link of a list page. The JSON key @type maps to type, rel may be null, and href is parsed as
 * a URI. PaginatedCollection reads rel and href to find the next page.
 */
package org.jclouds.vcac.domain;

import java.net.URI;

import org.jclouds.javax.annotation.Nullable;
import org.jclouds.json.SerializedNames;

public abstract class Link {

   public abstract String type();

   @Nullable
   public abstract String rel();

   public abstract URI href();

   @SerializedNames({ "@type", "rel", "href" })
   public static Link create(String type, String rel, URI href) {
      return new AutoValue_Link(type, rel, href);
   }

   Link() {
   }
}
