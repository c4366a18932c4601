/*
 * Supplies ScoreMainPresenter objects for Dagger by pairing one stored interactor provider with
 * the presenter constructor; get() resolves the interactor only at that moment, never when the
 * factory is constructed.
 */
package com.galsalia.xtracking.presenter.score;

import com.galsalia.xtracking.contract.score.ScoreMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreMainPresenter_Factory implements Factory<ScoreMainPresenter> {
  private final Provider<ScoreMainContract.InteractorInput> interactorProvider;

  /**
   * The provider is stored without being called, so building the factory creates no interactor.
   */
  public ScoreMainPresenter_Factory(
      Provider<ScoreMainContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ScoreMainPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static ScoreMainPresenter_Factory create(
      Provider<ScoreMainContract.InteractorInput> interactorProvider) {
    return new ScoreMainPresenter_Factory(interactorProvider);
  }

  public static ScoreMainPresenter newInstance(ScoreMainContract.InteractorInput interactor) {
    return new ScoreMainPresenter(interactor);
  }
}
