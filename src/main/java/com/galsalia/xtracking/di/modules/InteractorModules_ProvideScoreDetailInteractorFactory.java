/*
 * Produces the score-detail interactor. get pulls a generic-consults repository from its provider
 * and passes it to the static provideScoreDetailInteractor, which calls the module and throws
 * NullPointerException if it returns null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreDetailContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModules_ProvideScoreDetailInteractorFactory implements Factory<ScoreDetailContract.InteractorInput> {
  private final InteractorModules module;

  /**
   * Held as a Provider so the repository is only obtained when get runs, not when the factory is
   * built.
   */
  private final Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider;

  public InteractorModules_ProvideScoreDetailInteractorFactory(InteractorModules module,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider) {
    this.module = module;
    this.genericConsultsRepositoryProvider = genericConsultsRepositoryProvider;
  }

  @Override
  public ScoreDetailContract.InteractorInput get() {
    return provideScoreDetailInteractor(module, genericConsultsRepositoryProvider.get());
  }

  public static InteractorModules_ProvideScoreDetailInteractorFactory create(InteractorModules module,
      Provider<GenericConsultsRepositoryContract.Input> genericConsultsRepositoryProvider) {
    return new InteractorModules_ProvideScoreDetailInteractorFactory(module, genericConsultsRepositoryProvider);
  }

  public static ScoreDetailContract.InteractorInput provideScoreDetailInteractor(
      InteractorModules instance,
      GenericConsultsRepositoryContract.Input genericConsultsRepository) {
    // The static form lets code that already has a repository build the interactor without a
    // Provider, and it still enforces a non-null result.
    return Preconditions.checkNotNull(
        instance.provideScoreDetailInteractor(genericConsultsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
