/*
 * Builds the shared-preferences repository, GeneralSharedPreferencesRepositoryContract.Input, from
 * the lower shared-preferences layer. Each get() takes a
 * GeneralSharedPreferencesContract.SharedPreferencesInput, the type
 * RepositoryModules_ProvideGeneralSharedPreferencesFactory produces, passes it to
 * RepositoryModules.provideGeneralSharedPreferencesRepository, and returns the non-null result.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory implements Factory<GeneralSharedPreferencesRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Supplies the SharedPreferencesInput the repository is built on; it is asked again on every
   * get().
   */
  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesContractProvider;

  /**
   * Neither argument is validated; a null module or provider is detected only as
   * NullPointerException when get() runs.
   */
  public RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory(
      RepositoryModules module,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesContractProvider) {
    this.module = module;
    this.generalSharedPreferencesContractProvider = generalSharedPreferencesContractProvider;
  }

  @Override
  public GeneralSharedPreferencesRepositoryContract.Input get() {
    // Fetches the dependency first, then calls the module, so any failure in the provider
    // propagates before the repository method is reached; nothing is cached between calls.
    return provideGeneralSharedPreferencesRepository(module, generalSharedPreferencesContractProvider.get());
  }

  public static RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory create(
      RepositoryModules module,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesContractProvider) {
    // Static counterpart to the constructor with the same arguments and effect.
    return new RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory(module, generalSharedPreferencesContractProvider);
  }

  public static GeneralSharedPreferencesRepositoryContract.Input provideGeneralSharedPreferencesRepository(
      RepositoryModules instance,
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferencesContract) {
    // A null repository from the module is turned into NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideGeneralSharedPreferencesRepository(generalSharedPreferencesContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
