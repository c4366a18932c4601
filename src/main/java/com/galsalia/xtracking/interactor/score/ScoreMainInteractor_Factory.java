/*
 * Produces ScoreMainInteractor for Dagger from three providers: the general shared-preferences
 * repository, the generic-consults repository, and a separate shared-preferences input from
 * GeneralSharedPreferencesContract. create stores the three providers, and get reads each one once
 * per call, in constructor order. newInstance then builds the interactor from those values. Apart
 * from the providers themselves, nothing is kept between calls.
 */
package com.galsalia.xtracking.interactor.score;

import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreMainInteractor_Factory implements Factory<ScoreMainInteractor> {
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider;

  private final Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider;

  /**
   * This is distinct from repoGeneralSharedPreferencesProvider. It is typed as
   * GeneralSharedPreferencesContract.SharedPreferencesInput rather than the repository contract's
   * Input, so Dagger resolves it under a different type key and both bindings must exist.
   */
  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider;

  public ScoreMainInteractor_Factory(
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
    this.repoGenericConsultsProvider = repoGenericConsultsProvider;
    this.generalSharedPreferencesProvider = generalSharedPreferencesProvider;
  }

  @Override
  public ScoreMainInteractor get() {
    // Java evaluates these arguments left to right. If a provider throws, the providers after it
    // are not queried and the constructor is never reached, so get propagates the failure without
    // building a partial interactor.
    return newInstance(repoGeneralSharedPreferencesProvider.get(), repoGenericConsultsProvider.get(), generalSharedPreferencesProvider.get());
  }

  public static ScoreMainInteractor_Factory create(
      Provider<GeneralSharedPreferencesRepositoryContract.Input> repoGeneralSharedPreferencesProvider,
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    return new ScoreMainInteractor_Factory(repoGeneralSharedPreferencesProvider, repoGenericConsultsProvider, generalSharedPreferencesProvider);
  }

  public static ScoreMainInteractor newInstance(
      GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences,
      GenericConsultsRepositoryContract.Input repoGenericConsults,
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferences) {
    return new ScoreMainInteractor(repoGeneralSharedPreferences, repoGenericConsults, generalSharedPreferences);
  }
}
