/*
 * Helps mock tests run one API call against a local server. mockWebServer queues canned responses
 * and starts the server, and its URL goes to api, which builds the vcac provider's API with fixed
 * credentials and any extra modules. After the call, assertSent checks the next recorded request.
 * payloadFromResource reads a classpath file as UTF-8 for response bodies.
 */
package org.jclouds.vcac.internal;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;
import com.google.inject.Module;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.Closeable;
import java.io.IOException;

import org.jclouds.ContextBuilder;

/**
 * Runs the API against a MockWebServer, logged in as {@code user@tenant}.
 */
public class BaseVCloudAutomationCenterApiMockTest {

   protected MockWebServer mockWebServer(MockResponse... responses) throws IOException {
      MockWebServer server = new MockWebServer();
      // The server answers requests with these responses in queue order, so they must be passed in
      // the order the test makes its calls.
      for (MockResponse response : responses)
         server.enqueue(response);
      server.start();
      return server;
   }

   protected String payloadFromResource(String resource) throws IOException {
      return Resources.toString(getClass().getResource(resource), Charsets.UTF_8);
   }

   protected <A extends Closeable> A api(Class<A> apiClass, String url, Module... modules) {
      return ContextBuilder.newBuilder("vcac").credentials("user@tenant", "password").endpoint(url)
            .modules(ImmutableSet.copyOf(modules)).buildApi(apiClass);
   }

   protected RecordedRequest assertSent(MockWebServer server, String method, String path) throws InterruptedException {
      // takeRequest blocks until a request has been recorded, so a call that never reached the
      // server makes the test wait here.
      RecordedRequest request = server.takeRequest();
      assertThat(request.getMethod()).isEqualTo(method);
      assertThat(request.getPath()).isEqualTo(path);
      return request;
   }
}
