/*
 * Fills the scorePresenter field of an existing ScoreMainFragment with a ScoreMainPresenter. The
 * provider given to create() stays unresolved until injectMembers runs; its value then goes to
 * injectScorePresenter, which assigns the field.
 */
package com.galsalia.xtracking.view.score;

import com.galsalia.xtracking.presenter.score.ScoreMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreMainFragment_MembersInjector implements MembersInjector<ScoreMainFragment> {
  private final Provider<ScoreMainPresenter> scorePresenterProvider;

  public ScoreMainFragment_MembersInjector(Provider<ScoreMainPresenter> scorePresenterProvider) {
    this.scorePresenterProvider = scorePresenterProvider;
  }

  public static MembersInjector<ScoreMainFragment> create(
      Provider<ScoreMainPresenter> scorePresenterProvider) {
    return new ScoreMainFragment_MembersInjector(scorePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreMainFragment instance) {
    injectScorePresenter(instance, scorePresenterProvider.get());
  }

  public static void injectScorePresenter(
      ScoreMainFragment instance, ScoreMainPresenter scorePresenter) {
    // This runs again on every injection, so the field holds the value from the latest provider
    // call.
    instance.scorePresenter = scorePresenter;
  }
}
