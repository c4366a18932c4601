/*
 * Supplies the splash presenter as SplashContract.InteractorOutput. Each get() takes a
 * SplashContract.InteractorInput from the stored provider, passes it to
 * PresenterModules.provideSplashPresenter, and returns the result after checking it is not null.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModules_ProvideSplashPresenterFactory implements Factory<SplashContract.InteractorOutput> {
  private final PresenterModules module;

  private final Provider<SplashContract.InteractorInput> splashInteractorProvider;

  /**
   * Both references are stored unchecked; a null module or provider surfaces as
   * NullPointerException during get(), not here.
   */
  public PresenterModules_ProvideSplashPresenterFactory(PresenterModules module,
      Provider<SplashContract.InteractorInput> splashInteractorProvider) {
    this.module = module;
    this.splashInteractorProvider = splashInteractorProvider;
  }

  @Override
  public SplashContract.InteractorOutput get() {
    // The provider's get() runs on every call and the module method is invoked afresh, so no
    // presenter is retained by this factory.
    return provideSplashPresenter(module, splashInteractorProvider.get());
  }

  public static PresenterModules_ProvideSplashPresenterFactory create(PresenterModules module,
      Provider<SplashContract.InteractorInput> splashInteractorProvider) {
    return new PresenterModules_ProvideSplashPresenterFactory(module, splashInteractorProvider);
  }

  public static SplashContract.InteractorOutput provideSplashPresenter(PresenterModules instance,
      SplashContract.InteractorInput splashInteractor) {
    // A null presenter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(splashInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
