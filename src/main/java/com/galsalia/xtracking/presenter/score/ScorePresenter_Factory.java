/*
 * Supplies ScorePresenter objects: get() fetches a ScoreContract interactor from the stored
 * provider and passes it to newInstance, so the presenter only ever receives the interactor, not
 * the provider.
 */
package com.galsalia.xtracking.presenter.score;

import com.galsalia.xtracking.contract.score.ScoreContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScorePresenter_Factory implements Factory<ScorePresenter> {
  private final Provider<ScoreContract.InteractorInput> interactorProvider;

  public ScorePresenter_Factory(Provider<ScoreContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ScorePresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Gives the same result as calling the constructor; it is a static way to build the factory from
   * a provider.
   */
  public static ScorePresenter_Factory create(
      Provider<ScoreContract.InteractorInput> interactorProvider) {
    return new ScorePresenter_Factory(interactorProvider);
  }

  public static ScorePresenter newInstance(ScoreContract.InteractorInput interactor) {
    return new ScorePresenter(interactor);
  }
}
