/*
 * Supplies the score-main presenter, typed as ScoreMainContract.InteractorOutput, whenever get()
 * is called. Each call asks the stored interactor provider for a
 * ScoreMainContract.InteractorInput, passes it to PresenterModules.provideScoreMainPresenter, and
 * returns that result only after a null check.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideScoreMainPresenterFactory implements Factory<ScoreMainContract.InteractorOutput> {
  private final PresenterModules module;

  private final Provider<ScoreMainContract.InteractorInput> scoreMainInteractorProvider;

  /**
   * Neither argument is checked here, so a null module or provider only fails with
   * NullPointerException once get() runs.
   */
  public PresenterModules_ProvideScoreMainPresenterFactory(PresenterModules module,
      Provider<ScoreMainContract.InteractorInput> scoreMainInteractorProvider) {
    this.module = module;
    this.scoreMainInteractorProvider = scoreMainInteractorProvider;
  }

  @Override
  public ScoreMainContract.InteractorOutput get() {
    // Nothing is cached: every call fetches the interactor and runs the module method again, so
    // whether callers share one presenter depends on the module and the injected provider.
    return provideScoreMainPresenter(module, scoreMainInteractorProvider.get());
  }

  public static PresenterModules_ProvideScoreMainPresenterFactory create(PresenterModules module,
      Provider<ScoreMainContract.InteractorInput> scoreMainInteractorProvider) {
    return new PresenterModules_ProvideScoreMainPresenterFactory(module, scoreMainInteractorProvider);
  }

  public static ScoreMainContract.InteractorOutput provideScoreMainPresenter(PresenterModules instance,
      ScoreMainContract.InteractorInput scoreMainInteractor) {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideScoreMainPresenter(scoreMainInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
