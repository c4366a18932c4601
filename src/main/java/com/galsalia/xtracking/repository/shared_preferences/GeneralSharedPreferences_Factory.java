/*
 * Builds GeneralSharedPreferences objects for Dagger through its Factory interface. The factory
 * keeps a provider of SharedPreferencesManagement. Each get() call asks that provider for a value
 * and hands it to newInstance, which runs the constructor.
 */
package com.galsalia.xtracking.repository.shared_preferences;

import com.galsalia.xtracking.utils.SharedPreferencesManagement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralSharedPreferences_Factory implements Factory<GeneralSharedPreferences> {
  private final Provider<SharedPreferencesManagement> sharedPreferencesProvider;

  public GeneralSharedPreferences_Factory(
      Provider<SharedPreferencesManagement> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GeneralSharedPreferences get() {
    // Nothing is cached here, so every get() call resolves the provider again and builds a new
    // object.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static GeneralSharedPreferences_Factory create(
      Provider<SharedPreferencesManagement> sharedPreferencesProvider) {
    return new GeneralSharedPreferences_Factory(sharedPreferencesProvider);
  }

  public static GeneralSharedPreferences newInstance(
      SharedPreferencesManagement sharedPreferences) {
    return new GeneralSharedPreferences(sharedPreferences);
  }
}
