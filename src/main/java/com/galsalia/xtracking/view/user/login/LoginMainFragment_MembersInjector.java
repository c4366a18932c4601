/*
 * Sets the loginPresenter field of an existing LoginMainFragment to a LoginMainPresenter. The
 * field name matches LoginActivity's, but its type here is LoginMainPresenter. create() wraps a
 * provider, and each injectMembers call gets a presenter from it and assigns it through
 * injectLoginPresenter.
 */
package com.galsalia.xtracking.view.user.login;

import com.galsalia.xtracking.presenter.user.login.LoginMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMainFragment_MembersInjector implements MembersInjector<LoginMainFragment> {
  private final Provider<LoginMainPresenter> loginPresenterProvider;

  public LoginMainFragment_MembersInjector(Provider<LoginMainPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginMainFragment> create(
      Provider<LoginMainPresenter> loginPresenterProvider) {
    return new LoginMainFragment_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginMainFragment instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginPresenter(
      LoginMainFragment instance, LoginMainPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
