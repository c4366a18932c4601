/*
 * Sets the scorePresenter field of an existing ScoreActivity. create() stores a provider, and
 * injectMembers later asks it for a ScorePresenter and passes it to injectScorePresenter. That
 * static method can also be called directly with a presenter already at hand.
 */
package com.galsalia.xtracking.view.score;

import com.galsalia.xtracking.presenter.score.ScorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreActivity_MembersInjector implements MembersInjector<ScoreActivity> {
  private final Provider<ScorePresenter> scorePresenterProvider;

  public ScoreActivity_MembersInjector(Provider<ScorePresenter> scorePresenterProvider) {
    this.scorePresenterProvider = scorePresenterProvider;
  }

  public static MembersInjector<ScoreActivity> create(
      Provider<ScorePresenter> scorePresenterProvider) {
    return new ScoreActivity_MembersInjector(scorePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreActivity instance) {
    injectScorePresenter(instance, scorePresenterProvider.get());
  }

  public static void injectScorePresenter(ScoreActivity instance, ScorePresenter scorePresenter) {
    // Whatever presenter is passed in, null included, is stored unchanged.
    instance.scorePresenter = scorePresenter;
  }
}
