/*
 * Produces the score-detail presenter, typed as ScoreDetailContract.InteractorOutput, from a
 * score-detail interactor. get resolves the interactor, and the static provideScoreDetailPresenter
 * hands it to the module method, throwing NullPointerException if the module returns null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideScoreDetailPresenterFactory implements Factory<ScoreDetailContract.InteractorOutput> {
  private final PresenterModules module;

  private final Provider<ScoreDetailContract.InteractorInput> scoreDetailInteractorProvider;

  public PresenterModules_ProvideScoreDetailPresenterFactory(PresenterModules module,
      Provider<ScoreDetailContract.InteractorInput> scoreDetailInteractorProvider) {
    this.module = module;
    this.scoreDetailInteractorProvider = scoreDetailInteractorProvider;
  }

  @Override
  public ScoreDetailContract.InteractorOutput get() {
    // The interactor provider is consulted on every get rather than at construction, so creating
    // this factory builds no interactor.
    return provideScoreDetailPresenter(module, scoreDetailInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the module and the provider.
   */
  public static PresenterModules_ProvideScoreDetailPresenterFactory create(PresenterModules module,
      Provider<ScoreDetailContract.InteractorInput> scoreDetailInteractorProvider) {
    return new PresenterModules_ProvideScoreDetailPresenterFactory(module, scoreDetailInteractorProvider);
  }

  public static ScoreDetailContract.InteractorOutput provideScoreDetailPresenter(
      PresenterModules instance, ScoreDetailContract.InteractorInput scoreDetailInteractor) {
    return Preconditions.checkNotNull(
        instance.provideScoreDetailPresenter(scoreDetailInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
