/*
 * Builds the score interactor from a shared-preferences repository and a push-notification
 * repository. get resolves both providers, preferences first, and forwards them to the static
 * provideScoreInteractor. That method invokes the module and converts a null result into a
 * NullPointerException. No instance is kept here, so each get goes back to the module.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideScoreInteractorFactory implements Factory<ScoreContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Both dependency fields hold Providers, not values, so constructing the factory obtains neither
   * repository.
   */
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  private final Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider;

  public InteractorModules_ProvideScoreInteractorFactory(InteractorModules module,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider) {
    this.module = module;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public ScoreContract.InteractorInput get() {
    // The order here, preferences repository before push-notification repository, matches both the
    // parameters of provideScoreInteractor and the order the constructor takes.
    return provideScoreInteractor(module, generalSharedPreferencesRepositoryProvider.get(), pushNotificationRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is resolved until get.
   */
  public static InteractorModules_ProvideScoreInteractorFactory create(InteractorModules module,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider) {
    return new InteractorModules_ProvideScoreInteractorFactory(module, generalSharedPreferencesRepositoryProvider, pushNotificationRepositoryProvider);
  }

  public static ScoreContract.InteractorInput provideScoreInteractor(InteractorModules instance,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository,
      PushNotificationRepositoryContract.Input pushNotificationRepository) {
    // Fails fast with the fixed message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideScoreInteractor(generalSharedPreferencesRepository, pushNotificationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
