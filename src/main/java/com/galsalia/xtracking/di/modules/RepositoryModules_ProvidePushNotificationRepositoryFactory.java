/*
 * Builds the push-notification repository, PushNotificationRepositoryContract.Input, from three
 * dependencies: its networking object, the authentication repository and the shared-preferences
 * repository. Each get() draws one of each from the stored providers, passes them to
 * RepositoryModules.providePushNotificationRepository, and returns the result after a null check.
 * It uses the same authentication and shared-preferences repository types as the generic-consults
 * repository factory.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvidePushNotificationRepositoryFactory implements Factory<PushNotificationRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Supplies the PushNotificationNetworkingContract.NetworkingInput; queried first on every get().
   */
  private final Provider<PushNotificationNetworkingContract.NetworkingInput> pushNotificationNetworkingProvider;

  /**
   * Supplies the authentication repository; queried second.
   */
  private final Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider;

  /**
   * Supplies the shared-preferences repository; queried third.
   */
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  /**
   * All four references are stored as given; a null among them surfaces as NullPointerException
   * during get(), not at construction.
   */
  public RepositoryModules_ProvidePushNotificationRepositoryFactory(RepositoryModules module,
      Provider<PushNotificationNetworkingContract.NetworkingInput> pushNotificationNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    this.module = module;
    this.pushNotificationNetworkingProvider = pushNotificationNetworkingProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
  }

  @Override
  public PushNotificationRepositoryContract.Input get() {
    // Arguments are evaluated left to right, so the providers run in the order networking,
    // authentication, shared preferences; an exception from an earlier provider stops the later
    // ones from being called. Every call fetches all three again and reruns the module method, so
    // this class keeps no repository between calls.
    return providePushNotificationRepository(module, pushNotificationNetworkingProvider.get(), authenticationRepositoryProvider.get(), generalSharedPreferencesRepositoryProvider.get());
  }

  public static RepositoryModules_ProvidePushNotificationRepositoryFactory create(
      RepositoryModules module,
      Provider<PushNotificationNetworkingContract.NetworkingInput> pushNotificationNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    // Static counterpart to the constructor; the providers are passed positionally in the same
    // order the constructor expects.
    return new RepositoryModules_ProvidePushNotificationRepositoryFactory(module, pushNotificationNetworkingProvider, authenticationRepositoryProvider, generalSharedPreferencesRepositoryProvider);
  }

  public static PushNotificationRepositoryContract.Input providePushNotificationRepository(
      RepositoryModules instance,
      PushNotificationNetworkingContract.NetworkingInput pushNotificationNetworking,
      AuthenticationRepositoryContract.Input authenticationRepository,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository) {
    // Lets callers build the repository from dependencies they already hold; a null result from
    // the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePushNotificationRepository(pushNotificationNetworking, authenticationRepository, generalSharedPreferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
