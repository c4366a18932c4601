/*
 * Builds PushNotificationRepository objects from a push-notification networking input, an
 * authentication repository and a general shared-preferences repository. The factory keeps a
 * provider for each of the three; get() resolves them and passes the results to newInstance, which
 * calls the repository constructor in the same order. Building the factory through create() or the
 * constructor only stores the providers.
 */
package com.galsalia.xtracking.repository;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationRepository_Factory
    implements Factory<PushNotificationRepository> {
  private final Provider<PushNotificationNetworkingContract.NetworkingInput>
      pushNotificationNetworkingProvider;

  private final Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input>
      repoGeneralSharedPreferencesProvider;

  public PushNotificationRepository_Factory(
      Provider<PushNotificationNetworkingContract.NetworkingInput>
          pushNotificationNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input>
          repoGeneralSharedPreferencesProvider) {
    // Storing the providers without calling them keeps dependency lookup out of factory
    // construction; lookup happens on each get() call instead.
    this.pushNotificationNetworkingProvider = pushNotificationNetworkingProvider;
    this.repoAuthenticationProvider = repoAuthenticationProvider;
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // Arguments are evaluated left to right, so networking is fetched first and shared preferences
    // last; an exception from an earlier provider stops the later ones from being asked.
    return newInstance(pushNotificationNetworkingProvider.get(),
        repoAuthenticationProvider.get(), repoGeneralSharedPreferencesProvider.get());
  }

  public static PushNotificationRepository_Factory create(
      Provider<PushNotificationNetworkingContract.NetworkingInput>
          pushNotificationNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input>
          repoGeneralSharedPreferencesProvider) {
    return new PushNotificationRepository_Factory(pushNotificationNetworkingProvider,
        repoAuthenticationProvider, repoGeneralSharedPreferencesProvider);
  }

  /**
   * Usable on its own when the three dependencies are already built; nothing here checks them
   * before the constructor runs.
   */
  public static PushNotificationRepository newInstance(
      PushNotificationNetworkingContract.NetworkingInput pushNotificationNetworking,
      AuthenticationRepositoryContract.Input repoAuthentication,
      GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences) {
    return new PushNotificationRepository(pushNotificationNetworking,
        repoAuthentication, repoGeneralSharedPreferences);
  }
}
