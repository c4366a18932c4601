/*
 * Creates the splash interactor from a push-notification repository and a shared-preferences
 * repository. get resolves the two providers, push-notification first, and passes them to the
 * static provideSplashInteractor. That method calls the module and throws NullPointerException on
 * a null result. The factory holds only the module and the two Providers, so no repository is
 * obtained before get is called.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.SplashContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideSplashInteractorFactory implements Factory<SplashContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  public InteractorModules_ProvideSplashInteractorFactory(InteractorModules module,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    this.module = module;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
  }

  @Override
  public SplashContract.InteractorInput get() {
    // Push-notification comes before preferences here, the reverse of the order used by the score
    // interactor factory; each call must follow this file's own constructor and module signature.
    return provideSplashInteractor(module, pushNotificationRepositoryProvider.get(), generalSharedPreferencesRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static InteractorModules_ProvideSplashInteractorFactory create(InteractorModules module,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    return new InteractorModules_ProvideSplashInteractorFactory(module, pushNotificationRepositoryProvider, generalSharedPreferencesRepositoryProvider);
  }

  public static SplashContract.InteractorInput provideSplashInteractor(InteractorModules instance,
      PushNotificationRepositoryContract.Input pushNotificationRepository,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository) {
    // A null return from the module method stops here with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideSplashInteractor(pushNotificationRepository, generalSharedPreferencesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
