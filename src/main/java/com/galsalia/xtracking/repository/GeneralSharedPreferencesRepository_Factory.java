/*
 * Builds GeneralSharedPreferencesRepository objects from a shared-preferences input. The factory
 * keeps a provider of that input, and each get() resolves it and passes the result to newInstance,
 * which calls the repository constructor with it as the only argument.
 */
package com.galsalia.xtracking.repository;

import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralSharedPreferencesRepository_Factory
    implements Factory<GeneralSharedPreferencesRepository> {
  /**
   * Held as a provider so the preferences input is looked up on each get() call rather than when
   * the factory is built.
   */
  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput>
      generalSharedPreferencesProvider;

  public GeneralSharedPreferencesRepository_Factory(
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput>
          generalSharedPreferencesProvider) {
    this.generalSharedPreferencesProvider = generalSharedPreferencesProvider;
  }

  @Override
  public GeneralSharedPreferencesRepository get() {
    return newInstance(generalSharedPreferencesProvider.get());
  }

  public static GeneralSharedPreferencesRepository_Factory create(
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput>
          generalSharedPreferencesProvider) {
    return new GeneralSharedPreferencesRepository_Factory(generalSharedPreferencesProvider);
  }

  public static GeneralSharedPreferencesRepository newInstance(
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferences) {
    return new GeneralSharedPreferencesRepository(generalSharedPreferences);
  }
}
