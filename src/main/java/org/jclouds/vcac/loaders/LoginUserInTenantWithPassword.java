/*
 * Cache loader that gets a token by splitting the credential identity into user and tenant and
 * passing them with the password to the token API.
 */
package org.jclouds.vcac.loaders;

import com.google.common.cache.CacheLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jclouds.domain.Credentials;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.Token;

/**
 * Logs a user into VCloudAutomationCenter and caches the Authorization Token id.
 * 
 */
@Singleton
public class LoginUserInTenantWithPassword extends CacheLoader<Credentials, Token> {

   private final VCloudAutomationCenterApi api;

   @Inject
   public LoginUserInTenantWithPassword(VCloudAutomationCenterApi api) {
      this.api = api;
   }


   @Override
   public Token load(Credentials input) {
      // Splitting at the last "@" means "ops@site@t1" gives user "ops@site" and tenant "t1"; an
      // identity with no "@" makes substring throw.
      String user = input.identity.substring(0, input.identity.lastIndexOf("@"));
      String tenant = input.identity.substring(input.identity.lastIndexOf("@") + 1);
      String password = input.credential;
      return api.getTokenApi().createToken(user, tenant, password);
   }
   
   @Override
   public String toString() {
      return "loginUserInTenantWithPassword()";
   }
   
}
