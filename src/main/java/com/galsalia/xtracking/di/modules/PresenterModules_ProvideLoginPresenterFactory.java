/*
 * Returns a LoginPresenter by calling the module's provideLoginPresenter on each get, with no
 * dependencies to resolve. A null from the module becomes a NullPointerException with the fixed
 * message, so get never returns null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.presenter.user.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideLoginPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public LoginPresenter get() {
    return provideLoginPresenter(module);
  }

  public static PresenterModules_ProvideLoginPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideLoginPresenterFactory(module);
  }

  /**
   * The static form lets callers get the presenter straight from a module instance without a
   * factory object.
   */
  public static LoginPresenter provideLoginPresenter(PresenterModules instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
