/*
 * Supplies ScoreDetailPresenter objects: create() wraps an interactor provider in a factory, and
 * each get() pulls an interactor from it and builds a presenter through newInstance.
 */
package com.galsalia.xtracking.presenter.score;

import com.galsalia.xtracking.contract.score.ScoreDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreDetailPresenter_Factory implements Factory<ScoreDetailPresenter> {
  private final Provider<ScoreDetailContract.InteractorInput> interactorProvider;

  public ScoreDetailPresenter_Factory(
      Provider<ScoreDetailContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ScoreDetailPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static ScoreDetailPresenter_Factory create(
      Provider<ScoreDetailContract.InteractorInput> interactorProvider) {
    return new ScoreDetailPresenter_Factory(interactorProvider);
  }

  /**
   * Public and static, so an interactor already in hand can be turned into a presenter without
   * going through any provider.
   */
  public static ScoreDetailPresenter newInstance(ScoreDetailContract.InteractorInput interactor) {
    return new ScoreDetailPresenter(interactor);
  }
}
