/*
 * Supplies SharedPreferencesManagement instances by calling the CommonModules provider method each
 * time get is called. The factory keeps no instance of its own. A null result is rejected with a
 * NullPointerException that carries a fixed message.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.utils.SharedPreferencesManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModules_ProvideInitSharedPreferencesFactory implements Factory<SharedPreferencesManagement> {
  private final CommonModules module;

  public CommonModules_ProvideInitSharedPreferencesFactory(CommonModules module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesManagement get() {
    return provideInitSharedPreferences(module);
  }

  public static CommonModules_ProvideInitSharedPreferencesFactory create(CommonModules module) {
    return new CommonModules_ProvideInitSharedPreferencesFactory(module);
  }

  public static SharedPreferencesManagement provideInitSharedPreferences(CommonModules instance) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideInitSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
