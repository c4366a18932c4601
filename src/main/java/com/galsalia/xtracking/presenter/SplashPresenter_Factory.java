/*
 * Provides SplashPresenter to Dagger. On each get it reads a SplashContract.InteractorInput from
 * its provider and passes it to newInstance, which calls the constructor.
 */
package com.galsalia.xtracking.presenter;

import com.galsalia.xtracking.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * The provider is typed by the contract interface, so the presenter receives whichever
   * interactor is bound to SplashContract.InteractorInput.
   */
  private final Provider<SplashContract.InteractorInput> interactorProvider;

  public SplashPresenter_Factory(Provider<SplashContract.InteractorInput> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.InteractorInput> interactorProvider) {
    return new SplashPresenter_Factory(interactorProvider);
  }

  public static SplashPresenter newInstance(SplashContract.InteractorInput interactor) {
    return new SplashPresenter(interactor);
  }
}
