/*
 * Builds the login-main interactor from four repository and preference dependencies. Each
 * dependency arrives as a Provider that stays unresolved until get runs. get then resolves all
 * four and passes them, in a fixed order, to the static provideLoginMainInteractor, which calls
 * the module method and refuses a null result. The factory keeps no built interactor, so each get
 * yields whatever the module returns for a fresh call.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.user.login.LoginMainContract;
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideLoginMainInteractorFactory implements Factory<LoginMainContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Providers are stored rather than resolved values, so building this factory does not yet obtain
   * the authentication repository or the others; they are resolved only inside get.
   */
  private final Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider;

  private final Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider;

  public InteractorModules_ProvideLoginMainInteractorFactory(InteractorModules module,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
    this.generalSharedPreferencesProvider = generalSharedPreferencesProvider;
  }

  @Override
  public LoginMainContract.InteractorInput get() {
    // Each provider is resolved once per get call, left to right, and the results go to the module
    // method by position, so the argument order here must match the parameter list of
    // provideLoginMainInteractor.
    return provideLoginMainInteractor(module, authenticationRepositoryProvider.get(), pushNotificationRepositoryProvider.get(), generalSharedPreferencesRepositoryProvider.get(), generalSharedPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same parameter order; it resolves nothing.
   */
  public static InteractorModules_ProvideLoginMainInteractorFactory create(InteractorModules module,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<PushNotificationRepositoryContract.Input> pushNotificationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    return new InteractorModules_ProvideLoginMainInteractorFactory(module, authenticationRepositoryProvider, pushNotificationRepositoryProvider, generalSharedPreferencesRepositoryProvider, generalSharedPreferencesProvider);
  }

  public static LoginMainContract.InteractorInput provideLoginMainInteractor(
      InteractorModules instance, AuthenticationRepositoryContract.Input authenticationRepository,
      PushNotificationRepositoryContract.Input pushNotificationRepository,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository,
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferences) {
    // Throws NullPointerException with the fixed message if the module method returns null;
    // otherwise the value is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideLoginMainInteractor(authenticationRepository, pushNotificationRepository, generalSharedPreferencesRepository, generalSharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
