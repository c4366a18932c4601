/*
 * Provides OfflinePresenter the same way: no providers, one shared factory from create, and a new
 * presenter from each get.
 */
package com.galsalia.xtracking.presenter.offline;

import dagger.internal.Factory;

public final class OfflinePresenter_Factory implements Factory<OfflinePresenter> {
  @Override
  public OfflinePresenter get() {
    return newInstance();
  }

  public static OfflinePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflinePresenter newInstance() {
    return new OfflinePresenter();
  }

  /**
   * INSTANCE is built lazily on the first access to this holder, and only once per class loader.
   */
  private static final class InstanceHolder {
    private static final OfflinePresenter_Factory INSTANCE = new OfflinePresenter_Factory();
  }
}
