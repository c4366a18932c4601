/*
 * Binds each screen's InteractorInput contract to its concrete interactor. Interactors receive
 * only repository contracts and the shared-preferences contract, which RepositoryModules provides,
 * and never a networking class directly. Every provider is unscoped, so each request builds a
 * fresh interactor along with a fresh chain of repositories beneath it.
 */
package com.galsalia.xtracking.di.modules

import com.galsalia.xtracking.contract.SplashContract
import com.galsalia.xtracking.contract.score.ScoreCallClientContract
import com.galsalia.xtracking.contract.score.ScoreContract
import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.contract.score.ScoreMainContract
import com.galsalia.xtracking.contract.user.login.LoginMainContract
import com.galsalia.xtracking.interactor.SplashInteractor
import com.galsalia.xtracking.interactor.score.ScoreCallClientInteractor
import com.galsalia.xtracking.interactor.score.ScoreDetailInteractor
import com.galsalia.xtracking.interactor.score.ScoreInteractor
import com.galsalia.xtracking.interactor.score.ScoreMainInteractor
import com.galsalia.xtracking.interactor.user.login.LoginMainInteractor
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract

import dagger.Module
import dagger.Provides

@Module
class InteractorModules {

    //Splash
    @Provides
    fun provideSplashInteractor(
        pushNotificationRepository: PushNotificationRepositoryContract.Input,
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input
    ): SplashContract.InteractorInput {
        // Argument order must follow the SplashInteractor constructor; both parameters are
        // interface types resolved through RepositoryModules.
        return SplashInteractor(
            pushNotificationRepository,
            generalSharedPreferencesRepository
        )
    }

    //Login Main
    @Provides
    fun provideLoginMainInteractor(
        authenticationRepository: AuthenticationRepositoryContract.Input,
        pushNotificationRepository: PushNotificationRepositoryContract.Input,
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input,
        generalSharedPreferences: GeneralSharedPreferencesContract.SharedPreferencesInput
    ): LoginMainContract.InteractorInput {
        // Only the login interactor receives the authentication repository. Like the score main
        // interactor, it also gets a raw SharedPreferencesInput alongside the repository built on
        // that same contract type; because nothing is scoped, these are two separate instances.
        return LoginMainInteractor(
            authenticationRepository,
            pushNotificationRepository,
            generalSharedPreferencesRepository,
            generalSharedPreferences
        )
    }

    //Score
    @Provides
    fun provideScoreInteractor(
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input,
        pushNotificationRepository: PushNotificationRepositoryContract.Input
    ): ScoreContract.InteractorInput {
        // Takes the same two repositories as SplashInteractor but in the opposite order, so each
        // call must match its own constructor rather than copy the other.
        return ScoreInteractor(
            generalSharedPreferencesRepository,
            pushNotificationRepository
        )
    }

    /**
     * Adds the generic consults repository, which RepositoryModules builds from networking plus
     * the authentication and shared-preferences repositories, so this provider pulls in that whole
     * chain.
     */
    @Provides
    fun provideScoreMainInteractor(
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input,
        genericConsultsRepository: GenericConsultsRepositoryContract.Input,
        generalSharedPreferences: GeneralSharedPreferencesContract.SharedPreferencesInput
    ): ScoreMainContract.InteractorInput {
        return ScoreMainInteractor(
            generalSharedPreferencesRepository,
            genericConsultsRepository,
            generalSharedPreferences
        )
    }

    /**
     * The detail interactor needs only generic consults; because nothing is scoped, it gets its
     * own repository and networking objects.
     */
    @Provides
    fun provideScoreDetailInteractor(genericConsultsRepository: GenericConsultsRepositoryContract.Input): ScoreDetailContract.InteractorInput {
        return ScoreDetailInteractor(genericConsultsRepository)
    }

    /**
     * Same dependency as the detail interactor, but the two never share instances.
     */
    @Provides
    fun provideScoreCallClientInteractor(genericConsultsRepository: GenericConsultsRepositoryContract.Input): ScoreCallClientContract.InteractorInput {
        return ScoreCallClientInteractor(genericConsultsRepository)
    }

}
