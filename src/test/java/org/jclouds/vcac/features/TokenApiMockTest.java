package org.jclouds.vcac.features;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.assertj.core.api.Assertions;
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

   /**
    * The tenant passed in is "tenant" but the expected token holds "json-tenant", so the assertion
    * shows the tenant is taken from the response body, not from the argument.
    */
   public void testCreateToken() throws Exception {
      MockWebServer server = mockWebServer(new MockResponse().addHeader("Content-Type", "application/json")
            .setBody(payloadFromResource("/token.json")));
      TokenApi api = api(VCloudAutomationCenterApi.class, server.getUrl("/").toString()).getTokenApi();
      try {
         Token token = api.createToken("user", "tenant", "password");
         assertSent(server, "POST", "/identity/api/tokens");
         // Field-by-field comparison requires the token text, the expiry string and the tenant to
         // match the fixture exactly.
         Assertions.assertThat(token).isEqualToComparingFieldByField(Token.create("MTM5MTI1OTg5MDQwMzozNDQyZWMxZmQ5ZDliODUzMGFiMjp0ZW5hbnQ6cWV1c2VybmFtZTjYjY1ZjhiODI 2OTg4ODU3M2UwOTUwOWRkMjlmYWRjNWQ4NjJkOTk1YmE3MTg1MWZhOTc2MjEyYjYxZmU3YTVhZDcwNzM3ZTg3ZDN jNDk2ZDlmNA==", "2014-02-01T13:09:45.619Z", "json-tenant"));
      } finally {
         server.shutdown();
      }
   }
}
