/*
 * Hands out a Retrofit object by calling the module's retrofitRESTProximate method on every get.
 * Because the factory keeps no instance of its own, whether callers share one Retrofit depends on
 * what the module returns.
 */
package com.galsalia.xtracking.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CommonModules_RetrofitRESTProximateFactory implements Factory<Retrofit> {
  private final CommonModules module;

  public CommonModules_RetrofitRESTProximateFactory(CommonModules module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return retrofitRESTProximate(module);
  }

  public static CommonModules_RetrofitRESTProximateFactory create(CommonModules module) {
    return new CommonModules_RetrofitRESTProximateFactory(module);
  }

  public static Retrofit retrofitRESTProximate(CommonModules instance) {
    return Preconditions.checkNotNull(
        instance.retrofitRESTProximate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
