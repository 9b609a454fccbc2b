/*
 * Extracts a request id from a response's Location header by taking the last path segment of that
 * URI.
 */
package org.jclouds.vcac.functions;

import static com.google.common.net.HttpHeaders.LOCATION;

import com.google.common.base.Function;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.net.URI;

import javax.inject.Singleton;

import org.jclouds.http.HttpResponse;
import org.jclouds.http.HttpUtils;

@Singleton
public class ParseRequestLocationHeader implements Function<HttpResponse, String> {

   @Override
   public String apply(HttpResponse from) {
      // The body is released first because only the header is read.
      HttpUtils.releasePayload(from);
      URI location = URI.create(from.getFirstHeaderOrNull(LOCATION));
      // A path such as "/api/requests/42" splits on "/" and yields "42".
      String requestId = Iterables.getLast(Splitter.on("/").split(location.getPath()));
      if (requestId != null) return requestId;
      throw new IllegalStateException("did not receive RequestId in: " + from);
   }
}
