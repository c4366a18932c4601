/*
 * Returns an OfflinePresenter from the module's provideOfflinePresenter on every get, with no
 * dependencies and without keeping the result here.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.presenter.offline.OfflinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideOfflinePresenterFactory implements Factory<OfflinePresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideOfflinePresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public OfflinePresenter get() {
    return provideOfflinePresenter(module);
  }

  public static PresenterModules_ProvideOfflinePresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideOfflinePresenterFactory(module);
  }

  public static OfflinePresenter provideOfflinePresenter(PresenterModules instance) {
    // A null result is rejected with NullPointerException carrying the fixed message, so the
    // presenter handed out is never null.
    return Preconditions.checkNotNull(
        instance.provideOfflinePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
