/*
 * Supplies the score-main interactor, which depends on a shared-preferences repository, a
 * generic-consults repository and a shared-preferences input. The factory stores a Provider for
 * each of the three. get resolves all three in that order and passes them to the static
 * provideScoreMainInteractor, which calls the module method and rejects null with a
 * NullPointerException. The factory caches nothing it builds.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreMainContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideScoreMainInteractorFactory implements Factory<ScoreMainContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * The two preference dependencies have different types: this one is the repository contract's
   * Input, while generalSharedPreferencesProvider below supplies the SharedPreferencesInput of
   * another contract.
   */
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  private final Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider;

  private final Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider;

  public InteractorModules_ProvideScoreMainInteractorFactory(InteractorModules module,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    this.module = module;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
    this.genericConsultsRepositoryProvider = genericConsultsRepositoryProvider;
    this.generalSharedPreferencesProvider = generalSharedPreferencesProvider;
  }

  @Override
  public ScoreMainContract.InteractorInput get() {
    // Providers are resolved on every call, in field order, and passed by position; keeping this
    // order aligned with the parameters of provideScoreMainInteractor is what links each value to
    // the right argument.
    return provideScoreMainInteractor(module, generalSharedPreferencesRepositoryProvider.get(), genericConsultsRepositoryProvider.get(), generalSharedPreferencesProvider.get());
  }

  /**
   * Takes its parameters in the same order as the constructor.
   */
  public static InteractorModules_ProvideScoreMainInteractorFactory create(
      InteractorModules module,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider,
      Provider<GeneralSharedPreferencesContract.SharedPreferencesInput> generalSharedPreferencesProvider) {
    return new InteractorModules_ProvideScoreMainInteractorFactory(module, generalSharedPreferencesRepositoryProvider, genericConsultsRepositoryProvider, generalSharedPreferencesProvider);
  }

  public static ScoreMainContract.InteractorInput provideScoreMainInteractor(
      InteractorModules instance,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository,
      GenericConsultsRepositoryContract.Input genericConsultsRepository,
      GeneralSharedPreferencesContract.SharedPreferencesInput generalSharedPreferences) {
    // A null from the module is turned into a NullPointerException carrying the fixed message, so
    // get never returns null.
    return Preconditions.checkNotNull(
        instance.provideScoreMainInteractor(generalSharedPreferencesRepository, genericConsultsRepository, generalSharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
