/*
 * Assembles LoginMainInteractor for Dagger from four providers: the authentication repository, the
 * push-notification repository, the general shared-preferences repository, and the
 * shared-preferences input from GeneralSharedPreferencesContract. The constructor stores the
 * providers, and create is the static entry that wraps them. On each call, get resolves all four
 * before newInstance passes them to the LoginMainInteractor constructor, so each get yields a new
 * interactor.
 */
package com.galsalia.xtracking.interactor.user.login;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginMainInteractor_Factory implements Factory<LoginMainInteractor> {
  /**
   * This provider is requested first in get, so it runs before the other three on every call.
   */
  private final Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider;

  private final Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider;

  /**
   * It is typed separately from the repository Input above, so both shared-preferences
   * abstractions must be bound before this factory can be used.
   */
  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider;

  public LoginMainInteractor_Factory(
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    this.repoAuthenticationProvider = repoAuthenticationProvider;
    this.repoPushNotificationProvider = repoPushNotificationProvider;
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
    this.generalSharedPreferencesProvider = generalSharedPreferencesProvider;
  }

  @Override
  public LoginMainInteractor get() {
    // The arguments are evaluated left to right. If one provider throws, the providers after it
    // are not called and no interactor is built.
    return newInstance(repoAuthenticationProvider.get(), repoPushNotificationProvider.get(), repoGeneralSharedPreferencesProvider.get(), generalSharedPreferencesProvider.get());
  }

  public static LoginMainInteractor_Factory create(
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<PushNotificationRepositoryContract.Input> repoPushNotificationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    return new LoginMainInteractor_Factory(repoAuthenticationProvider, repoPushNotificationProvider, repoGeneralSharedPreferencesProvider, generalSharedPreferencesProvider);
  }

  /**
   * The parameter order must match LoginMainInteractor's constructor. The two shared-preferences
   * arguments have different types, so mixing them up fails to compile.
   */
  public static LoginMainInteractor newInstance(
      AuthenticationRepositoryContract.Input repoAuthentication,
      PushNotificationRepositoryContract.Input repoPushNotification,
      GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences,
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferences) {
    return new LoginMainInteractor(repoAuthentication, repoPushNotification, repoGeneralSharedPreferences, generalSharedPreferences);
  }
}
