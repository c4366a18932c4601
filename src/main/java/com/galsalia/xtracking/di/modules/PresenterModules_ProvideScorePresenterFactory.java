/*
 * Supplies the score presenter as ScoreContract.InteractorOutput on request. Each get() pulls a
 * ScoreContract.InteractorInput from the stored provider, hands it to
 * PresenterModules.provideScorePresenter, and returns the result once it has passed a null check.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.score.ScoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideScorePresenterFactory implements Factory<ScoreContract.InteractorOutput> {
  private final PresenterModules module;

  private final Provider<ScoreContract.InteractorInput> scoreInteractorProvider;

  public PresenterModules_ProvideScorePresenterFactory(PresenterModules module,
      Provider<ScoreContract.InteractorInput> scoreInteractorProvider) {
    this.module = module;
    this.scoreInteractorProvider = scoreInteractorProvider;
  }

  @Override
  public ScoreContract.InteractorOutput get() {
    // The interactor is fetched anew on every call and the module method runs each time, so this
    // class holds no instance between calls.
    return provideScorePresenter(module, scoreInteractorProvider.get());
  }

  public static PresenterModules_ProvideScorePresenterFactory create(PresenterModules module,
      Provider<ScoreContract.InteractorInput> scoreInteractorProvider) {
    // Same as calling the constructor directly; the static form lets callers build the factory
    // without naming the constructor.
    return new PresenterModules_ProvideScorePresenterFactory(module, scoreInteractorProvider);
  }

  public static ScoreContract.InteractorOutput provideScorePresenter(PresenterModules instance,
      ScoreContract.InteractorInput scoreInteractor) {
    // Callers that already hold an interactor can use this directly, skipping the provider; a null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideScorePresenter(scoreInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
