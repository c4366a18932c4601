/*
 * Supplies ScoreCallClientInteractor to Dagger from a single generic-consults repository provider.
 * create stores the provider, every get queries it, and newInstance passes the result straight to
 * the constructor.
 */
package com.galsalia.xtracking.interactor.score;

import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreCallClientInteractor_Factory implements Factory<ScoreCallClientInteractor> {
  private final Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider;

  public ScoreCallClientInteractor_Factory(
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider) {
    this.repoGenericConsultsProvider = repoGenericConsultsProvider;
  }

  @Override
  public ScoreCallClientInteractor get() {
    // The provider is queried again on each call, so the factory caches no repository between
    // calls, and because newInstance uses new, every get yields a fresh interactor.
    return newInstance(repoGenericConsultsProvider.get());
  }

  public static ScoreCallClientInteractor_Factory create(
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider) {
    return new ScoreCallClientInteractor_Factory(repoGenericConsultsProvider);
  }

  public static ScoreCallClientInteractor newInstance(
      GenericConsultsRepositoryContract.Input repoGenericConsults) {
    return new ScoreCallClientInteractor(repoGenericConsults);
  }
}
