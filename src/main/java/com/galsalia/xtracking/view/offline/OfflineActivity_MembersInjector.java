/*
 * Sets the offlinePresenter field of an OfflineActivity that is already constructed. injectMembers
 * fetches an OfflinePresenter from the stored provider at call time and hands it to
 * injectOfflinePresenter, which assigns the field. The activity must exist before this runs, since
 * the injector never creates it.
 */
package com.galsalia.xtracking.view.offline;

import com.galsalia.xtracking.presenter.offline.OfflinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineActivity_MembersInjector implements MembersInjector<OfflineActivity> {
  private final Provider<OfflinePresenter> offlinePresenterProvider;

  public OfflineActivity_MembersInjector(Provider<OfflinePresenter> offlinePresenterProvider) {
    this.offlinePresenterProvider = offlinePresenterProvider;
  }

  public static MembersInjector<OfflineActivity> create(
      Provider<OfflinePresenter> offlinePresenterProvider) {
    return new OfflineActivity_MembersInjector(offlinePresenterProvider);
  }

  @Override
  public void injectMembers(OfflineActivity instance) {
    injectOfflinePresenter(instance, offlinePresenterProvider.get());
  }

  public static void injectOfflinePresenter(
      OfflineActivity instance, OfflinePresenter offlinePresenter) {
    instance.offlinePresenter = offlinePresenter;
  }
}
