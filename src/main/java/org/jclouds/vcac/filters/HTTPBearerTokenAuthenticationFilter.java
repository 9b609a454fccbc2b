/*
 * Adds an Authorization header carrying the current token as a bearer credential to each outgoing
 * request.
 */
package org.jclouds.vcac.filters;

import static com.google.common.net.HttpHeaders.AUTHORIZATION;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableMultimap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jclouds.http.HttpException;
import org.jclouds.http.HttpRequest;
import org.jclouds.vcac.domain.Token;

@Singleton
public class HTTPBearerTokenAuthenticationFilter implements AuthenticationFilter {

   private final Supplier<Token> tokenSupplier;

   @Inject
   public HTTPBearerTokenAuthenticationFilter(Supplier<Token> tokenSupplier) {
      this.tokenSupplier = tokenSupplier;
   }

   @Override
   public HttpRequest filter(HttpRequest request) throws HttpException {
      // The supplier is asked on every request, so its own caching or refresh decides which token
      // gets sent.
      Token token = tokenSupplier.get();
      // replaceHeaders drops any earlier Authorization value rather than adding a second one.
      return request.toBuilder()
            .replaceHeaders(ImmutableMultimap.of(AUTHORIZATION, "Bearer " + token.id()))
            .build();
   }
}
