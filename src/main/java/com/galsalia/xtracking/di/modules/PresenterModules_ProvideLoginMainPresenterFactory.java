/*
 * Builds the login-main presenter, typed as LoginMainContract.InteractorOutput, from a login-main
 * interactor. get resolves the interactor provider and passes the result to the module's
 * provideLoginMainPresenter through the static helper, which rejects a null result.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.user.login.LoginMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideLoginMainPresenterFactory implements Factory<LoginMainContract.InteractorOutput> {
  private final PresenterModules module;

  private final Provider<LoginMainContract.InteractorInput> loginMainInteractorProvider;

  public PresenterModules_ProvideLoginMainPresenterFactory(PresenterModules module,
      Provider<LoginMainContract.InteractorInput> loginMainInteractorProvider) {
    this.module = module;
    this.loginMainInteractorProvider = loginMainInteractorProvider;
  }

  @Override
  public LoginMainContract.InteractorOutput get() {
    // The interactor is requested from its provider on each get, so the presenter receives
    // whatever that binding supplies at that moment rather than one captured at construction.
    return provideLoginMainPresenter(module, loginMainInteractorProvider.get());
  }

  public static PresenterModules_ProvideLoginMainPresenterFactory create(PresenterModules module,
      Provider<LoginMainContract.InteractorInput> loginMainInteractorProvider) {
    return new PresenterModules_ProvideLoginMainPresenterFactory(module, loginMainInteractorProvider);
  }

  public static LoginMainContract.InteractorOutput provideLoginMainPresenter(
      PresenterModules instance, LoginMainContract.InteractorInput loginMainInteractor) {
    // A null result fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideLoginMainPresenter(loginMainInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
