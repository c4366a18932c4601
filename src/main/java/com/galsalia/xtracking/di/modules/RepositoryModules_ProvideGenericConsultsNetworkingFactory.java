package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the consults networking input from Retrofit; nothing is stored beyond the module and the
 * Retrofit provider.
 */
public final class RepositoryModules_ProvideGenericConsultsNetworkingFactory implements Factory<GenericConsultsNetworkingContract.NetworkingInput> {
  private final RepositoryModules module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModules_ProvideGenericConsultsNetworkingFactory(RepositoryModules module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GenericConsultsNetworkingContract.NetworkingInput get() {
    // Asks for Retrofit anew on each call, then runs the module method with it.
    return provideGenericConsultsNetworking(module, retrofitProvider.get());
  }

  public static RepositoryModules_ProvideGenericConsultsNetworkingFactory create(
      RepositoryModules module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModules_ProvideGenericConsultsNetworkingFactory(module, retrofitProvider);
  }

  public static GenericConsultsNetworkingContract.NetworkingInput provideGenericConsultsNetworking(
      RepositoryModules instance, Retrofit retrofit) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGenericConsultsNetworking(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
