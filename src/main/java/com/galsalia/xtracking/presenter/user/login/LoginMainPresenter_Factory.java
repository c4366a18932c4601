/*
 * Supplies LoginMainPresenter objects for Dagger: a factory made by create() keeps a provider of
 * login interactors, and each get() builds a fresh presenter around whatever interactor that
 * provider returns.
 */
package com.galsalia.xtracking.presenter.user.login;

import com.galsalia.xtracking.contract.user.login.LoginMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginMainPresenter_Factory implements Factory<LoginMainPresenter> {
  private final Provider<LoginMainContract.InteractorInput> interactorProvider;

  public LoginMainPresenter_Factory(
      Provider<LoginMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginMainPresenter get() {
    // Two get() calls yield two presenters, and the interactor is fetched from the provider again
    // each time.
    return newInstance(interactorProvider.get());
  }

  public static LoginMainPresenter_Factory create(
      Provider<LoginMainContract.InteractorInput> interactorProvider) {
    return new LoginMainPresenter_Factory(interactorProvider);
  }

  public static LoginMainPresenter newInstance(LoginMainContract.InteractorInput interactor) {
    return new LoginMainPresenter(interactor);
  }
}
