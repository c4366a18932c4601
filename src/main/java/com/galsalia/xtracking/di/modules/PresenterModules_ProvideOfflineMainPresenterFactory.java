/*
 * Supplies an OfflineMainPresenter straight from the module's provideOfflineMainPresenter and
 * takes no dependencies. Each get calls the module again, and this factory stores no presenter.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.presenter.offline.OfflineMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModules_ProvideOfflineMainPresenterFactory implements Factory<OfflineMainPresenter> {
  private final PresenterModules module;

  public PresenterModules_ProvideOfflineMainPresenterFactory(PresenterModules module) {
    this.module = module;
  }

  @Override
  public OfflineMainPresenter get() {
    return provideOfflineMainPresenter(module);
  }

  public static PresenterModules_ProvideOfflineMainPresenterFactory create(PresenterModules module) {
    return new PresenterModules_ProvideOfflineMainPresenterFactory(module);
  }

  public static OfflineMainPresenter provideOfflineMainPresenter(PresenterModules instance) {
    // A null from the module raises NullPointerException with the fixed message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideOfflineMainPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
