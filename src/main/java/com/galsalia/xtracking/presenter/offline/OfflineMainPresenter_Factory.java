/*
 * Provides OfflineMainPresenter, which takes no dependencies. create returns one shared factory
 * object, while every get still builds a new presenter.
 */
package com.galsalia.xtracking.presenter.offline;

import dagger.internal.Factory;

public final class OfflineMainPresenter_Factory implements Factory<OfflineMainPresenter> {
  @Override
  public OfflineMainPresenter get() {
    return newInstance();
  }

  public static OfflineMainPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineMainPresenter newInstance() {
    return new OfflineMainPresenter();
  }

  /**
   * The holder defers building INSTANCE until create first reads it, and JVM class initialization
   * runs that creation exactly once.
   */
  private static final class InstanceHolder {
    private static final OfflineMainPresenter_Factory INSTANCE = new OfflineMainPresenter_Factory();
  }
}
