/*
 * Builds the authentication repository, AuthenticationRepositoryContract.Input, on top of an
 * authentication networking object. Each get() pulls an
 * AuthenticationNetworkingContract.NetworkingInput from the stored provider, the same type
 * RepositoryModules_ProvideAuthenticationNetworkingFactory yields, hands it to
 * RepositoryModules.provideAuthenticationRepository, and returns the checked result.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract;
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepositoryContract.Input> {
  private final RepositoryModules module;

  private final Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider;

  /**
   * No null checks on either argument; a missing module or provider fails with
   * NullPointerException only when get() is called.
   */
  public RepositoryModules_ProvideAuthenticationRepositoryFactory(RepositoryModules module,
      Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
    this.module = module;
    this.authenticationNetworkingProvider = authenticationNetworkingProvider;
  }

  @Override
  public AuthenticationRepositoryContract.Input get() {
    // The networking object is fetched again on every call and the repository method reruns, so
    // this factory keeps no repository between calls.
    return provideAuthenticationRepository(module, authenticationNetworkingProvider.get());
  }

  public static RepositoryModules_ProvideAuthenticationRepositoryFactory create(RepositoryModules module,
      Provider<AuthenticationNetworkingContract.NetworkingInput> authenticationNetworkingProvider) {
    return new RepositoryModules_ProvideAuthenticationRepositoryFactory(module, authenticationNetworkingProvider);
  }

  public static AuthenticationRepositoryContract.Input provideAuthenticationRepository(
      RepositoryModules instance, AuthenticationNetworkingContract.NetworkingInput authenticationNetworking) {
    // Rejects a null repository from the module with NullPointerException carrying this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideAuthenticationRepository(authenticationNetworking), "Cannot return null from a non-@Nullable @Provides method");
  }
}
