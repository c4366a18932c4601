/*
 * Creates the score call-client interactor from a single generic-consults repository. get resolves
 * the repository provider and hands the result to the module's provideScoreCallClientInteractor
 * through the static helper. The helper turns a null return into a NullPointerException.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreCallClientContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideScoreCallClientInteractorFactory implements Factory<ScoreCallClientContract.InteractorInput> {
  private final InteractorModules module;

  private final Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider;

  public InteractorModules_ProvideScoreCallClientInteractorFactory(InteractorModules module,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider) {
    this.module = module;
    this.genericConsultsRepositoryProvider = genericConsultsRepositoryProvider;
  }

  @Override
  public ScoreCallClientContract.InteractorInput get() {
    // The repository provider is asked again on each get; whether that yields the same repository
    // each time depends on how it is bound.
    return provideScoreCallClientInteractor(module, genericConsultsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideScoreCallClientInteractorFactory create(
      InteractorModules module,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider) {
    return new InteractorModules_ProvideScoreCallClientInteractorFactory(module, genericConsultsRepositoryProvider);
  }

  public static ScoreCallClientContract.InteractorInput provideScoreCallClientInteractor(
      InteractorModules instance,
      GenericConsultsRepositoryContract.Input genericConsultsRepository) {
    // A null from the module method fails here with the fixed message rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.provideScoreCallClientInteractor(genericConsultsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
