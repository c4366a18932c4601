/*
 * Turns a Retrofit instance into the authentication networking object,
 * AuthenticationNetworkingContract.NetworkingInput. Each get() takes a Retrofit from the stored
 * provider, passes it to RepositoryModules.provideAuthenticationNetworking, and returns the result
 * only if it is not null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvideAuthenticationNetworkingFactory implements Factory<AuthenticationNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideAuthenticationNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationNetworkingContract.NetworkingInput get() {
    // Retrofit is requested from its provider on every call, and the module method runs each time;
    // whether the same Retrofit or networking object comes back depends on those collaborators.
    return provideAuthenticationNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideAuthenticationNetworkingFactory create(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideAuthenticationNetworkingFactory(module, retrofitProvider);
  }

  public static AuthenticationNetworkingContract.NetworkingInput provideAuthenticationNetworking(RepositoryModules instance,
      Retrofit retrofit) {
    // Usable directly with an existing Retrofit, bypassing the provider; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthenticationNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
