/*
 * Builds GenericConsultsNetworking objects: the factory stores a Retrofit provider, and each get()
 * resolves a Retrofit and wraps it in a new networking object via newInstance.
 */
package com.galsalia.xtracking.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GenericConsultsNetworking_Factory
    implements Factory<GenericConsultsNetworking> {
  private final Provider<Retrofit> retrofitProvider;

  public GenericConsultsNetworking_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GenericConsultsNetworking get() {
    return newInstance(retrofitProvider.get());
  }

  public static GenericConsultsNetworking_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new GenericConsultsNetworking_Factory(retrofitProvider);
  }

  /**
   * Accepts a Retrofit directly, for building the networking object without a provider.
   */
  public static GenericConsultsNetworking newInstance(Retrofit retrofit) {
    return new GenericConsultsNetworking(retrofit);
  }
}
