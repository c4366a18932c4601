/*
 * Builds GenericConsultsRepository objects from three dependencies: a generic-consults networking
 * input, an authentication repository and a general shared-preferences repository. The factory
 * stores one provider for each; get() resolves all three and passes them to newInstance, which
 * forwards them to the repository constructor. create() and the public constructor both just store
 * the providers, so nothing is resolved until get() runs.
 */
package com.galsalia.xtracking.repository;

import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericConsultsRepository_Factory
    implements Factory<GenericConsultsRepository> {
  private final Provider<GenericConsultsNetworkingContract.NetworkingInput>
      genericConsultsNetworkingProvider;

  private final Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider;

  private final Provider<GeneralSharedPreferencesRepositoryContract.Input>
      repoGeneralSharedPreferencesProvider;

  public GenericConsultsRepository_Factory(
      Provider<GenericConsultsNetworkingContract.NetworkingInput> genericConsultsNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input>
          repoGeneralSharedPreferencesProvider) {
    // Each provider is kept as given; none is called here.
    this.genericConsultsNetworkingProvider = genericConsultsNetworkingProvider;
    this.repoAuthenticationProvider = repoAuthenticationProvider;
    this.repoGeneralSharedPreferencesProvider = repoGeneralSharedPreferencesProvider;
  }

  @Override
  public GenericConsultsRepository get() {
    // The three providers are called left to right in argument order: networking, then
    // authentication, then shared preferences; if one throws, the later ones are never called and
    // no repository is made.
    return newInstance(genericConsultsNetworkingProvider.get(), repoAuthenticationProvider.get(), repoGeneralSharedPreferencesProvider.get());
  }

  public static GenericConsultsRepository_Factory create(
      Provider<GenericConsultsNetworkingContract.NetworkingInput> genericConsultsNetworkingProvider,
      Provider<AuthenticationRepositoryContract.Input> repoAuthenticationProvider,
      Provider<GeneralSharedPreferencesRepositoryContract.Input>
          repoGeneralSharedPreferencesProvider) {
    return new GenericConsultsRepository_Factory(
        genericConsultsNetworkingProvider, repoAuthenticationProvider, repoGeneralSharedPreferencesProvider);
  }

  /**
   * Builds the repository from dependencies already in hand, in the same order get() resolves
   * them.
   */
  public static GenericConsultsRepository newInstance(
      GenericConsultsNetworkingContract.NetworkingInput genericConsultsNetworking, AuthenticationRepositoryContract.Input repoAuthentication, GeneralSharedPreferencesRepositoryContract.Input repoGeneralSharedPreferences) {
    return new GenericConsultsRepository(genericConsultsNetworking, repoAuthentication, repoGeneralSharedPreferences);
  }
}
