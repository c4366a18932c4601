/*
 * Creates ScoreInteractor for Dagger from a general shared-preferences provider and a
 * push-notification provider. The factory holds only these two providers. Each get asks both for a
 * value and passes them to newInstance, which invokes the constructor, so every get returns a new
 * interactor.
 */
package com.galsalia.xtracking.interactor.score;

import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreInteractor_Factory implements Factory<ScoreInteractor> {
  /**
   * The field order is the reverse of SplashInteractor_Factory: shared preferences come first
   * here, matching ScoreInteractor's constructor parameters.
   */
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider;

  private final Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider;

  public ScoreInteractor_Factory(
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider) {
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
    this.repoPushNotificationProvider = repoPushNotificationProvider;
  }

  @Override
  public ScoreInteractor get() {
    // The two arguments have different types, so the constructor signature enforces this order.
    // Swapping them would fail to compile rather than silently mix up the repositories.
    return newInstance(repoGeneralSharedPreferencesProvider.get(), repoPushNotificationProvider.get());
  }

  public static ScoreInteractor_Factory create(
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider) {
    return new ScoreInteractor_Factory(repoGeneralSharedPreferencesProvider, repoPushNotificationProvider);
  }

  public static ScoreInteractor newInstance(
      GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences,
      PushNotificationRepositoryContract.Input repoPushNotification) {
    return new ScoreInteractor(repoGeneralSharedPreferences, repoPushNotification);
  }
}
