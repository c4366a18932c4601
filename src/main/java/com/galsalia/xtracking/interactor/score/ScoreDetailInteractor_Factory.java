/*
 * Supplies ScoreDetailInteractor to Dagger in the same shape as the other score factories. It
 * holds one generic-consults provider, reads it on every get and passes the value through
 * newInstance to the constructor.
 */
package com.galsalia.xtracking.interactor.score;

import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreDetailInteractor_Factory implements Factory<ScoreDetailInteractor> {
  private final Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider;

  public ScoreDetailInteractor_Factory(
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider) {
    this.repoGenericConsultsProvider = repoGenericConsultsProvider;
  }

  @Override
  public ScoreDetailInteractor get() {
    return newInstance(repoGenericConsultsProvider.get());
  }

  public static ScoreDetailInteractor_Factory create(
      Provider<GenericConsultsRepositoryContract.Input> repoGenericConsultsProvider) {
    return new ScoreDetailInteractor_Factory(repoGenericConsultsProvider);
  }

  /**
   * Lets callers that already hold the repository build the interactor directly, bypassing the
   * provider. get delegates here, so both routes construct it identically.
   */
  public static ScoreDetailInteractor newInstance(
      GenericConsultsRepositoryContract.Input repoGenericConsults) {
    return new ScoreDetailInteractor(repoGenericConsults);
  }
}
