/*
 * Assigns an OfflineMainPresenter to the offlinePresenter field of an existing
 * OfflineMainFragment. The field and provider names say "offline", but the type is
 * OfflineMainPresenter, not the OfflinePresenter that OfflineActivity receives.
 */
package com.galsalia.xtracking.view.offline;

import com.galsalia.xtracking.presenter.offline.OfflineMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineMainFragment_MembersInjector implements MembersInjector<OfflineMainFragment> {
  private final Provider<OfflineMainPresenter> offlinePresenterProvider;

  public OfflineMainFragment_MembersInjector(
      Provider<OfflineMainPresenter> offlinePresenterProvider) {
    this.offlinePresenterProvider = offlinePresenterProvider;
  }

  public static MembersInjector<OfflineMainFragment> create(
      Provider<OfflineMainPresenter> offlinePresenterProvider) {
    return new OfflineMainFragment_MembersInjector(offlinePresenterProvider);
  }

  @Override
  public void injectMembers(OfflineMainFragment instance) {
    // The presenter is fetched from the provider only when injectMembers runs, not when create()
    // builds the injector.
    injectOfflinePresenter(instance, offlinePresenterProvider.get());
  }

  public static void injectOfflinePresenter(
      OfflineMainFragment instance, OfflineMainPresenter offlinePresenter) {
    instance.offlinePresenter = offlinePresenter;
  }
}
