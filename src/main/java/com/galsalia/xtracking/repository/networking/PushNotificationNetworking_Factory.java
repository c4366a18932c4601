/*
 * Builds PushNotificationNetworking objects from a Retrofit instance; create() wraps a Retrofit
 * provider in a factory, and get() resolves that provider and constructs the networking object
 * through newInstance.
 */
package com.galsalia.xtracking.repository.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PushNotificationNetworking_Factory
    implements Factory<PushNotificationNetworking> {
  /**
   * Not called until get(), so creating the factory needs no Retrofit yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PushNotificationNetworking_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushNotificationNetworking get() {
    return newInstance(retrofitProvider.get());
  }

  public static PushNotificationNetworking_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new PushNotificationNetworking_Factory(retrofitProvider);
  }

  public static PushNotificationNetworking newInstance(Retrofit retrofit) {
    return new PushNotificationNetworking(retrofit);
  }
}
