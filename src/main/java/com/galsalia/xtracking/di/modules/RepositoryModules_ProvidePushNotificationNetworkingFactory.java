/*
 * Turns a Retrofit instance into the push-notification networking object,
 * PushNotificationNetworkingContract.NetworkingInput. Each get() takes a Retrofit from the stored
 * provider, passes it to RepositoryModules.providePushNotificationNetworking, and returns the
 * result only if it is not null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryModules_ProvidePushNotificationNetworkingFactory implements Factory<PushNotificationNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * No null checks here; a null module or provider fails with NullPointerException when get()
   * runs.
   */
  public RepositoryModules_ProvidePushNotificationNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushNotificationNetworkingContract.NetworkingInput get() {
    // Retrofit is requested on every call and the module method runs each time, so this factory
    // holds no networking object itself.
    return providePushNotificationNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvidePushNotificationNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvidePushNotificationNetworkingFactory(module, retrofitProvider);
  }

  public static PushNotificationNetworkingContract.NetworkingInput providePushNotificationNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // Usable directly with an existing Retrofit; a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePushNotificationNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
