/*
 * Gives an existing ScoreCallClientFragment its presenter. The field is named scorePresenter, like
 * ScoreActivity's, but here it holds a ScoreCallClientPresenter. The injector keeps a provider of
 * that type, and on each injectMembers call it gets one and assigns it through
 * injectScorePresenter.
 */
package com.galsalia.xtracking.view.score;

import com.galsalia.xtracking.presenter.score.ScoreCallClientPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreCallClientFragment_MembersInjector implements MembersInjector<ScoreCallClientFragment> {
  private final Provider<ScoreCallClientPresenter> scorePresenterProvider;

  public ScoreCallClientFragment_MembersInjector(
      Provider<ScoreCallClientPresenter> scorePresenterProvider) {
    this.scorePresenterProvider = scorePresenterProvider;
  }

  public static MembersInjector<ScoreCallClientFragment> create(
      Provider<ScoreCallClientPresenter> scorePresenterProvider) {
    return new ScoreCallClientFragment_MembersInjector(scorePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreCallClientFragment instance) {
    // The provider is queried on every call; this class keeps no presenter of its own.
    injectScorePresenter(instance, scorePresenterProvider.get());
  }

  public static void injectScorePresenter(
      ScoreCallClientFragment instance, ScoreCallClientPresenter scorePresenter) {
    instance.scorePresenter = scorePresenter;
  }
}
