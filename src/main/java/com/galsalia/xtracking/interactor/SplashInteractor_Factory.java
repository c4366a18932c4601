/*
 * Builds SplashInteractor instances for Dagger from two providers, one for the push-notification
 * repository and one for the general shared-preferences repository. create wraps the two providers
 * in a factory. Each get call then pulls a value from both providers and hands them to
 * newInstance, which calls the constructor.
 */
package com.galsalia.xtracking.interactor;

import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashInteractor_Factory implements Factory<SplashInteractor> {
  private final Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider;

  public SplashInteractor_Factory(
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider) {
    this.repoPushNotificationProvider = repoPushNotificationProvider;
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
  }

  @Override
  public SplashInteractor get() {
    // The providers are queried in constructor-argument order, push notification first. Whether
    // the repository returned is new or shared depends on how each provider is bound, not on this
    // factory.
    return newInstance(repoPushNotificationProvider.get(), repoGeneralSharedPreferencesProvider.get());
  }

  public static SplashInteractor_Factory create(
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider) {
    return new SplashInteractor_Factory(repoPushNotificationProvider, repoGeneralSharedPreferencesProvider);
  }

  /**
   * Static, so code that already holds the two repositories can build the interactor without
   * wrapping them in providers. get delegates here too, so both paths construct the interactor the
   * same way.
   */
  public static SplashInteractor newInstance(PushNotificationRepositoryContract.Input repoPushNotification,
      GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences) {
    return new SplashInteractor(repoPushNotification, repoGeneralSharedPreferences);
  }
}
