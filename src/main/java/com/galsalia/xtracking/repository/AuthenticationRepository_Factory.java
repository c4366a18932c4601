/*
 * Builds AuthenticationRepository objects from an authentication networking dependency. The
 * factory stores a provider of the networking input; get() pulls one networking object and hands
 * it to newInstance, which passes it to the repository constructor. Nothing is resolved until
 * get() runs.
 */
package com.galsalia.xtracking.repository;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepository_Factory implements Factory<AuthenticationRepository> {
  private final Provider<AuthenticationNetworkingContract.NetworkingInput>
      authenticationNetworkingProvider;

  public AuthenticationRepository_Factory(
      Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
    this.authenticationNetworkingProvider = authenticationNetworkingProvider;
  }

  @Override
  public AuthenticationRepository get() {
    return newInstance(authenticationNetworkingProvider.get());
  }

  public static AuthenticationRepository_Factory create(
      Provider<AuthenticationNetworkingContract.NetworkingInput>
          authenticationNetworkingProvider) {
    return new AuthenticationRepository_Factory(authenticationNetworkingProvider);
  }

  /**
   * Takes the networking object directly, so a repository can be built without any provider
   * involved.
   */
  public static AuthenticationRepository newInstance(
      AuthenticationNetworkingContract.NetworkingInput authenticationNetworking) {
    return new AuthenticationRepository(authenticationNetworking);
  }
}
