/*
 * Builds SharedPreferencesManagement objects from an Android Context for Dagger. get() pulls a
 * Context from the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.galsalia.xtracking.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesManagement_Factory implements Factory<SharedPreferencesManagement> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesManagement_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManagement get() {
    // Each call fetches the Context again and returns a new instance; the factory keeps no result.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesManagement_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesManagement_Factory(contextProvider);
  }

  public static SharedPreferencesManagement newInstance(Context context) {
    return new SharedPreferencesManagement(context);
  }
}
