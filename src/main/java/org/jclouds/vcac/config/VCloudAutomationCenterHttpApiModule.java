package org.jclouds.vcac.config;

import static org.jclouds.Constants.PROPERTY_SESSION_INTERVAL;

import com.google.common.base.Supplier;
import com.google.common.base.Throwables;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.inject.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import org.jclouds.domain.Credentials;
import org.jclouds.location.Provider;
import org.jclouds.rest.ConfiguresHttpApi;
import org.jclouds.rest.config.HttpApiModule;
import org.jclouds.vcac.VCloudAutomationCenterApi;
import org.jclouds.vcac.domain.Token;
import org.jclouds.vcac.loaders.LoginUserInTenantWithPassword;

/**
 * Configures the vCAC API. Its token comes from logging in with the provider's credentials
 * ({@code user@tenant} and password), and is cached for the session interval.
 */
@ConfiguresHttpApi
public class VCloudAutomationCenterHttpApiModule extends HttpApiModule<VCloudAutomationCenterApi> {

   @Provides
   @Singleton
   protected LoadingCache<Credentials, Token> tokenCache(@Named(PROPERTY_SESSION_INTERVAL) long seconds,
         LoginUserInTenantWithPassword login) {
      return CacheBuilder.newBuilder().expireAfterWrite(seconds, TimeUnit.SECONDS).build(login);
   }

   /**
    * A failed login fails the call that needed the token, with the login's own exception.
    */
   @Provides
   @Singleton
   protected Supplier<Token> token(final LoadingCache<Credentials, Token> cache,
         @Provider final Supplier<Credentials> credentials) {
      return new Supplier<Token>() {
         @Override
         public Token get() {
            try {
               return cache.getUnchecked(credentials.get());
            } catch (UncheckedExecutionException e) {
               Throwables.throwIfUnchecked(e.getCause());
               throw e;
            }
         }
      };
   }
}
