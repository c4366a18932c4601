/*
 * Builds the data layer in tiers. SharedPreferencesManagement is wrapped by
 * GeneralSharedPreferences, which is in turn wrapped by its repository. Each networking class is
 * built from the Retrofit bound under the RestAPIProximate name, and each repository wraps one
 * networking class. The generic consults and push notification repositories also take the
 * authentication and shared-preferences repositories. No provider is scoped, so every dependent
 * gets its own chain of instances.
 */
package com.galsalia.xtracking.di.modules

import com.galsalia.xtracking.repository.AuthenticationRepository
import com.galsalia.xtracking.repository.GeneralSharedPreferencesRepository
import com.galsalia.xtracking.repository.GenericConsultsRepository
import com.galsalia.xtracking.repository.PushNotificationRepository
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract
import com.galsalia.xtracking.repository.networking.AuthenticationNetworking
import com.galsalia.xtracking.repository.networking.GenericConsultsNetworking
import com.galsalia.xtracking.repository.networking.PushNotificationNetworking
import com.galsalia.xtracking.repository.shared_preferences.GeneralSharedPreferences
import com.galsalia.xtracking.utils.SharedPreferencesManagement

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class RepositoryModules {

    //Shared preferences
    @Provides
    fun provideGeneralSharedPreferences(sharedPreferencesManagement: SharedPreferencesManagement): GeneralSharedPreferencesContract.SharedPreferencesInput {
        // This is the bottom of the preferences chain. Both the repository provider and any
        // interactor asking for SharedPreferencesInput get their instances from this method.
        return GeneralSharedPreferences(sharedPreferencesManagement)
    }

    @Provides
    fun provideGeneralSharedPreferencesRepository(generalSharedPreferencesContract: GeneralSharedPreferencesContract.SharedPreferencesInput): GeneralSharedPreferencesRepositoryContract.Input {
        // Because this provider is unscoped, it wraps a newly built SharedPreferencesInput rather
        // than one an interactor may receive directly.
        return GeneralSharedPreferencesRepository(generalSharedPreferencesContract)
    }

    //Authentication
    @Provides
    fun provideAuthenticationNetworking(@Named("RestAPIProximate") retrofit: Retrofit): AuthenticationNetworkingContract.NetworkingInput {
        return AuthenticationNetworking(retrofit)
    }

    @Provides
    fun provideAuthenticationRepository(authenticationNetworking: AuthenticationNetworkingContract.NetworkingInput): AuthenticationRepositoryContract.Input {
        // Takes only its networking object, which keeps the graph acyclic even though two other
        // repositories depend on this one.
        return AuthenticationRepository(authenticationNetworking)
    }

    //Generic consults
    @Provides
    fun provideGenericConsultsNetworking(@Named("RestAPIProximate") retrofit: Retrofit): GenericConsultsNetworkingContract.NetworkingInput {
        // Uses the same named Retrofit as authentication; all three networking providers rely on
        // that single qualifier.
        return GenericConsultsNetworking(retrofit)
    }

    @Provides
    fun provideGenericConsultsRepository(
        genericConsultsNetworking: GenericConsultsNetworkingContract.NetworkingInput,
        authenticationRepository: AuthenticationRepositoryContract.Input,
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input
    ): GenericConsultsRepositoryContract.Input {
        // Requesting this repository also builds a separate AuthenticationRepository and
        // AuthenticationNetworking, plus a shared-preferences chain, for its own use.
        return GenericConsultsRepository(
            genericConsultsNetworking,
            authenticationRepository,
            generalSharedPreferencesRepository
        )
    }

    //Push Messaging
    @Provides
    fun providePushNotificationNetworking(@Named("RestAPIProximate") retrofit: Retrofit): PushNotificationNetworkingContract.NetworkingInput {
        // Third networking class built on the RestAPIProximate Retrofit.
        return PushNotificationNetworking(retrofit)
    }

    @Provides
    fun providePushNotificationRepository(
        pushNotificationNetworking: PushNotificationNetworkingContract.NetworkingInput,
        authenticationRepository: AuthenticationRepositoryContract.Input,
        generalSharedPreferencesRepository: GeneralSharedPreferencesRepositoryContract.Input
    ): PushNotificationRepositoryContract.Input {
        // Has the same dependency set as generic consults: its own networking plus the
        // authentication and shared-preferences repositories, each newly built per request.
        return PushNotificationRepository(
            pushNotificationNetworking,
            authenticationRepository,
            generalSharedPreferencesRepository
        )
    }

}
