/*
 * Writes a ScoreDetailPresenter into the scorePresenter field of a ScoreDetailFragment that
 * already exists. injectMembers takes the presenter from the provider passed to create() or the
 * constructor. The static injectScorePresenter does the assignment and can be used on its own with
 * a known presenter.
 */
package com.galsalia.xtracking.view.score;

import com.galsalia.xtracking.presenter.score.ScoreDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreDetailFragment_MembersInjector implements MembersInjector<ScoreDetailFragment> {
  private final Provider<ScoreDetailPresenter> scorePresenterProvider;

  public ScoreDetailFragment_MembersInjector(
      Provider<ScoreDetailPresenter> scorePresenterProvider) {
    this.scorePresenterProvider = scorePresenterProvider;
  }

  public static MembersInjector<ScoreDetailFragment> create(
      Provider<ScoreDetailPresenter> scorePresenterProvider) {
    return new ScoreDetailFragment_MembersInjector(scorePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreDetailFragment instance) {
    injectScorePresenter(instance, scorePresenterProvider.get());
  }

  public static void injectScorePresenter(
      ScoreDetailFragment instance, ScoreDetailPresenter scorePresenter) {
    instance.scorePresenter = scorePresenter;
  }
}
