/*
 * Wraps a SharedPreferencesManagement into
 * GeneralSharedPreferencesContract.SharedPreferencesInput. Each get() obtains a
 * SharedPreferencesManagement from the stored provider, passes it to
 * RepositoryModules.provideGeneralSharedPreferences, and returns the result once a null check
 * passes.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.utils.SharedPreferencesManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideGeneralSharedPreferencesFactory implements Factory<GeneralSharedPreferencesContract.SharedPreferencesInput> {
  private final RepositoryModules module;

  /**
   * Source of the SharedPreferencesManagement handed to the module; it is queried on every get(),
   * never stored as an instance here.
   */
  private final Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider;

  /**
   * Stores both references without checking them, so a null provider or module shows up as
   * NullPointerException inside get().
   */
  public RepositoryModules_ProvideGeneralSharedPreferencesFactory(RepositoryModules module,
      Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider) {
    this.module = module;
    this.sharedPreferencesManagementProvider = sharedPreferencesManagementProvider;
  }

  @Override
  public GeneralSharedPreferencesContract.SharedPreferencesInput get() {
    // The module method runs on each call, so repeated calls may yield distinct objects unless the
    // module or provider shares one.
    return provideGeneralSharedPreferences(module, sharedPreferencesManagementProvider.get());
  }

  public static RepositoryModules_ProvideGeneralSharedPreferencesFactory create(
      RepositoryModules module,
      Provider<SharedPreferencesManagement> sharedPreferencesManagementProvider) {
    // Equivalent to the constructor; exists so callers can build this factory through a static
    // method.
    return new RepositoryModules_ProvideGeneralSharedPreferencesFactory(module, sharedPreferencesManagementProvider);
  }

  public static GeneralSharedPreferencesContract.SharedPreferencesInput provideGeneralSharedPreferences(
      RepositoryModules instance, SharedPreferencesManagement sharedPreferencesManagement) {
    // Callers holding a SharedPreferencesManagement can call this directly; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGeneralSharedPreferences(sharedPreferencesManagement), "Cannot return null from a non-@Nullable @Provides method");
  }
}
