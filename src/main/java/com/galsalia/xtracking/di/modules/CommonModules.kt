package com.galsalia.xtracking.di.modules

import com.galsalia.xtracking.common.BaseApplication
import com.galsalia.xtracking.utils.NetworkingInterceptor
import com.galsalia.xtracking.utils.SharedPreferencesManagement
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Bindings that need the Application, or that the whole app shares.
 */
@Module
class CommonModules(private val context: BaseApplication) {

    @Provides
    @Singleton
    fun provideInitSharedPreferences(): SharedPreferencesManagement {
        return SharedPreferencesManagement(context)
    }

    /**
     * The REST API client. Its responses are decrypted by NetworkingInterceptor. When the setting
     * API_URL_SETTING (a system property) holds an address, every request goes to that scheme,
     * host and port instead of the one ApiRestProximate names; the paths stay.
     */
    @Provides
    @Singleton
    @Named("RestAPIProximate")
    fun retrofitRESTProximate(): Retrofit {
        val apiUrl = System.getProperty(API_URL_SETTING)?.let { HttpUrl.get(it) }
        val client = OkHttpClient.Builder()
        if (apiUrl != null) {
            client.addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                    .scheme(apiUrl.scheme()).host(apiUrl.host()).port(apiUrl.port()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        client.addInterceptor(NetworkingInterceptor())
        return Retrofit.Builder()
            .baseUrl(apiUrl ?: HttpUrl.get(DEFAULT_API_URL))
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        const val API_URL_SETTING = "xtracking.api.url"
        private const val DEFAULT_API_URL = "https://api.backend.example/"
    }
}
