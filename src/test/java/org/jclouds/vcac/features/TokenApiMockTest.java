/*
 * Checks token handling against a mock server. One test calls the token API directly, and two go
 * through the top-level API, which logs in before its first call. The queued responses are
 * consumed in order, and assertSent takes the recorded requests in the same order. This lets the
 * tests show that a login POST comes before the first GET, and that every later call carries the
 * token id as a bearer header. A refused login is not cached, so the next call logs in again.
 */
package org.jclouds.vcac.features;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.assertj.core.api.Assertions;
import org.jclouds.http.HttpResponseException;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.Token;
import org.jclouds.vcac.internal.BaseVCloudAutomationCenterApiMockTest;
import org.testng.annotations.Test;

/**
 * Mock test for token API.
 * 
 */
@Test(groups = "unit", testName = "TokenApiMockTest")
public class TokenApiMockTest extends BaseVCloudAutomationCenterApiMockTest {

   public void testCreateToken() throws Exception {
      // Only this test sets a JSON content type on the reply; the others send the body with no
      // content type.
      MockWebServer server = mockWebServer(new MockResponse().addHeader("Content-Type", "application/json")
            .setBody(payloadFromResource("/token.json")));
      // This API is built without the test module that the resource mock test adds.
      TokenApi api = api(VCloudAutomationCenterApi.class, server.getUrl("/").toString()).getTokenApi();
      try {
         Token token = api.createToken("user", "tenant", "password");
         assertSent(server, "POST", "/identity/api/tokens");
         // Compares field by field against the id, expiry and tenant expected from /token.json.
         // The expected id is copied exactly, including its embedded spaces.
         Assertions.assertThat(token).isEqualToComparingFieldByField(Token.create("MTM5MTI1OTg5MDQwMzozNDQyZWMxZmQ5ZDliODUzMGFiMjp0ZW5hbnQ6cWV1c2VybmFtZTjYjY1ZjhiODI 2OTg4ODU3M2UwOTUwOWRkMjlmYWRjNWQ4NjJkOTk1YmE3MTg1MWZhOTc2MjEyYjYxZmU3YTVhZDcwNzM3ZTg3ZDN jNDk2ZDlmNA==", "2014-02-01T13:09:45.619Z", "json-tenant"));
      } finally {
         server.shutdown();
      }
   }

   /**
    * The first call logs in as user@tenant; it and every later call carry the token's id.
    */
   public void testCallsCarryTokenOfLogin() throws Exception {
      // Three replies in order: the token for the login, then a 404 each for the resource get and
      // the work item get, so both calls return without error.
      MockWebServer server = mockWebServer(new MockResponse().setBody(payloadFromResource("/token.json")),
            new MockResponse().setResponseCode(404), new MockResponse().setResponseCode(404));
      VCloudAutomationCenterApi api = api(VCloudAutomationCenterApi.class, server.getUrl("/").toString());
      try {
         api.getResourceApi().get("m1");
         api.getWorkItemApi().get("w1");
         // The login is the first recorded request even though the code asks for a resource; it is
         // issued before that GET.
         RecordedRequest login = assertSent(server, "POST", "/identity/api/tokens");
         // Shows that the credentials go out as a JSON body holding username, tenant and password.
         Assertions.assertThat(login.getBody().readUtf8())
               .isEqualTo("{\"username\":\"user\",\"tenant\":\"tenant\",\"password\":\"password\"}");
         // The expected header is "Bearer " plus the token id, exactly as it appears in
         // /token.json.
         String bearer = "Bearer MTM5MTI1OTg5MDQwMzozNDQyZWMxZmQ5ZDliODUzMGFiMjp0ZW5hbnQ6cWV1c2VybmFtZTjYjY1ZjhiODI "
               + "2OTg4ODU3M2UwOTUwOWRkMjlmYWRjNWQ4NjJkOTk1YmE3MTg1MWZhOTc2MjEyYjYxZmU3YTVhZDcwNzM3ZTg3ZDN jNDk2ZDlmNA==";
         // Both the resource GET and the work item GET must carry the same header, so one login
         // serves every call.
         Assertions.assertThat(assertSent(server, "GET", "/catalog-service/api/consumer/resources/m1")
               .getHeader("Authorization")).isEqualTo(bearer);
         Assertions.assertThat(assertSent(server, "GET", "/workitem-service/api/workitems/w1")
               .getHeader("Authorization")).isEqualTo(bearer);
      } finally {
         server.shutdown();
      }
   }

   /**
    * A refused login fails the call with the server's 401 and is not kept: the next call logs in
    * again.
    */
   public void testRefusedLoginFailsCallAndIsNotKept() throws Exception {
      // Replies in order: a 401 for the first login attempt, a token for the second, then a 404
      // for the resource get.
      MockWebServer server = mockWebServer(new MockResponse().setResponseCode(401),
            new MockResponse().setBody(payloadFromResource("/token.json")), new MockResponse().setResponseCode(404));
      VCloudAutomationCenterApi api = api(VCloudAutomationCenterApi.class, server.getUrl("/").toString());
      try {
         // The 401 from the login fails the resource call itself; the GET is never sent.
         Assertions.assertThatThrownBy(() -> api.getResourceApi().get("m1")).hasRootCauseInstanceOf(
               HttpResponseException.class).hasStackTraceContaining("401");
         // The second call logs in again because no token was kept from the failure; its resource
         // GET receives the 404 and yields null.
         Assertions.assertThat(api.getResourceApi().get("m1")).isNull();
         // Two login POSTs, one per call, come before the only GET.
         assertSent(server, "POST", "/identity/api/tokens");
         assertSent(server, "POST", "/identity/api/tokens");
         // Checks only the prefix of the header, enough to show that the token from the second
         // login was used.
         Assertions.assertThat(assertSent(server, "GET", "/catalog-service/api/consumer/resources/m1")
               .getHeader("Authorization")).startsWith("Bearer MTM5");
      } finally {
         server.shutdown();
      }
   }
}
