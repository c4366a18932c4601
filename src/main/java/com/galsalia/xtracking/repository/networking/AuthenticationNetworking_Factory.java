/*
 * Builds AuthenticationNetworking objects around a Retrofit instance: get() pulls a Retrofit from
 * the stored provider and passes it to newInstance, which calls the networking constructor.
 */
package com.galsalia.xtracking.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticationNetworking_Factory
    implements Factory<AuthenticationNetworking> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationNetworking_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationNetworking get() {
    // A new networking object is made per call; the Retrofit instance is shared only if its
    // provider returns the same one.
    return newInstance(retrofitProvider.get());
  }

  public static AuthenticationNetworking_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthenticationNetworking_Factory(retrofitProvider);
  }

  public static AuthenticationNetworking newInstance(Retrofit retrofit) {
    return new AuthenticationNetworking(retrofit);
  }
}
