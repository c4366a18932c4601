/*
 * Builds the generic-consults repository, GenericConsultsRepositoryContract.Input, from three
 * dependencies: its networking object, the authentication repository and the shared-preferences
 * repository. Each get() pulls one of each from the stored providers, passes all three to
 * RepositoryModules.provideGenericConsultsRepository, and returns the result after a null check.
 * The auth and shared-preferences inputs are the types produced by
 * RepositoryModules_ProvideAuthenticationRepositoryFactory and
 * RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory.
 */
package com.galsalia.xtracking.di.modules;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModules_ProvideGenericConsultsRepositoryFactory implements Factory<GenericConsultsRepositoryContract.Input> {
  private final RepositoryModules module;

  /**
   * Supplies the GenericConsultsNetworkingContract.NetworkingInput; fetched first on every get().
   */
  private final Provider<GenericConsultsNetworkingContract.NetworkingInput> genericConsultsNetworkingProvider;

  /**
   * Supplies the authentication repository; fetched second, after the networking object.
   */
  private final Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider;

  /**
   * Supplies the shared-preferences repository; fetched last of the three.
   */
  private final Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider;

  /**
   * Stores all four references unchecked; any null among them fails with NullPointerException only
   * once get() dereferences it.
   */
  public RepositoryModules_ProvideGenericConsultsRepositoryFactory(RepositoryModules module,
      Provider<GenericConsultsNetworkingContract.NetworkingInput> genericConsultsNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    this.module = module;
    this.genericConsultsNetworkingProvider = genericConsultsNetworkingProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.generalSharedPreferencesRepositoryProvider = generalSharedPreferencesRepositoryProvider;
  }

  @Override
  public GenericConsultsRepositoryContract.Input get() {
    // Java evaluates arguments left to right, so the three providers are called in the order
    // networking, authentication, shared preferences; if the authentication provider throws, the
    // networking object has already been obtained and the shared-preferences provider is never
    // called. All three are fetched anew each time, and the module method reruns on every call.
    return provideGenericConsultsRepository(module, genericConsultsNetworkingProvider.get(), authenticationRepositoryProvider.get(), generalSharedPreferencesRepositoryProvider.get());
  }

  public static RepositoryModules_ProvideGenericConsultsRepositoryFactory create(
      RepositoryModules module,
      Provider<GenericConsultsNetworkingContract.NetworkingInput> genericConsultsNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> authenticationRepositoryProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input> generalSharedPreferencesRepositoryProvider) {
    // Static alternative to the constructor; argument order must match the constructor's, since
    // all three providers are distinct types but positional.
    return new RepositoryModules_ProvideGenericConsultsRepositoryFactory(module, genericConsultsNetworkingProvider, authenticationRepositoryProvider, generalSharedPreferencesRepositoryProvider);
  }

  public static GenericConsultsRepositoryContract.Input provideGenericConsultsRepository(
      RepositoryModules instance,
      GenericConsultsNetworkingContract.NetworkingInput genericConsultsNetworking,
      AuthenticationRepositoryContract.Input authenticationRepository,
      GeneralSharedPreferencesRepositoryContract.Input generalSharedPreferencesRepository) {
    // Callers that already hold all three dependencies can build the repository here without
    // providers; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGenericConsultsRepository(genericConsultsNetworking, authenticationRepository, generalSharedPreferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
