/*
 * Supplies ScoreCallClientPresenter objects through Dagger's Factory interface: get() asks the
 * stored provider for an interactor and hands it to newInstance, which runs the presenter
 * constructor.
 */
package com.galsalia.xtracking.presenter.score;

import com.galsalia.xtracking.contract.score.ScoreCallClientContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreCallClientPresenter_Factory implements Factory<ScoreCallClientPresenter> {
  private final Provider<ScoreCallClientContract.InteractorInput> interactorProvider;

  public ScoreCallClientPresenter_Factory(
      Provider<ScoreCallClientContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ScoreCallClientPresenter get() {
    // A new presenter is built on every call; whether the interactor is shared between presenters
    // depends on how its provider is bound.
    return newInstance(interactorProvider.get());
  }

  public static ScoreCallClientPresenter_Factory create(
      Provider<ScoreCallClientContract.InteractorInput> interactorProvider) {
    return new ScoreCallClientPresenter_Factory(interactorProvider);
  }

  public static ScoreCallClientPresenter newInstance(
      ScoreCallClientContract.InteractorInput interactor) {
    return new ScoreCallClientPresenter(interactor);
  }
}
