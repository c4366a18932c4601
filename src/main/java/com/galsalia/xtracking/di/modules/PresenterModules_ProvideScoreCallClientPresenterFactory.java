/*
 * Creates the score call-client presenter, exposed as ScoreCallClientContract.InteractorOutput,
 * from the matching interactor. get resolves the interactor provider, and the static
 * provideScoreCallClientPresenter then passes it to the module. A null result becomes a
 * NullPointerException.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreCallClientContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideScoreCallClientPresenterFactory implements Factory<ScoreCallClientContract.InteractorOutput> {
  private final PresenterModules module;

  /**
   * Stored as a Provider so the interactor is only requested once get runs.
   */
  private final Provider<ScoreCallClientContract.InteractorInput> scoreCallClientInteractorProvider;

  public PresenterModules_ProvideScoreCallClientPresenterFactory(PresenterModules module,
      Provider<ScoreCallClientContract.InteractorInput> scoreCallClientInteractorProvider) {
    this.module = module;
    this.scoreCallClientInteractorProvider = scoreCallClientInteractorProvider;
  }

  @Override
  public ScoreCallClientContract.InteractorOutput get() {
    // Each get asks the provider again, so the interactor given to the presenter is the one that
    // binding supplies at that call.
    return provideScoreCallClientPresenter(module, scoreCallClientInteractorProvider.get());
  }

  public static PresenterModules_ProvideScoreCallClientPresenterFactory create(
      PresenterModules module,
      Provider<ScoreCallClientContract.InteractorInput> scoreCallClientInteractorProvider) {
    return new PresenterModules_ProvideScoreCallClientPresenterFactory(module, scoreCallClientInteractorProvider);
  }

  public static ScoreCallClientContract.InteractorOutput provideScoreCallClientPresenter(
      PresenterModules instance,
      ScoreCallClientContract.InteractorInput scoreCallClientInteractor) {
    return Preconditions.checkNotNull(
        instance.provideScoreCallClientPresenter(scoreCallClientInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
