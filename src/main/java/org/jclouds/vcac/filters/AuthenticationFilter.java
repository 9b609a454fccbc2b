/*
 * Request filter type whose default Guice binding is the bearer-token filter.
 */
package org.jclouds.vcac.filters;

import com.google.inject.ImplementedBy;

import org.jclouds.http.HttpRequestFilter;

@ImplementedBy(HTTPBearerTokenAuthenticationFilter.class)
public interface AuthenticationFilter extends HttpRequestFilter {
}
