/*
 * Declares the POST endpoints of the remote REST service for Retrofit. Each endpoint gives its
 * full URL in the annotation, so the Retrofit base URL does not choose the target. Every method
 * adds a JSON content type and an x-api-key header, and methods with a token parameter send it as
 * the Authorization header. Each returns a Call that does nothing until the caller enqueues or
 * executes it, and the reply is parsed into a GenericResponse of the stated payload type.
 */
package com.galsalia.xtracking.repository.networking.api

import com.galsalia.xtracking.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.GenericResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * ENDPOINTS DEL API REST
 */
interface ApiRestProximate {

    /**
     * This header pair is repeated on every endpoint, so changing the key means editing each
     * block.
     */
    @Headers(
            "Content-Type: application/json",
            "x-api-key:YOUR_API_KEY"
    )
    /**
     * This endpoint is reached with only the API key and the body, without an Authorization
     * header.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/authentication/getcompanies")
    fun getCompanies(
            @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<ResponseGetCompanies>>

    @Headers(
            "Content-Type: application/json",
            "x-api-key:YOUR_API_KEY"
    )
    /**
     * Unlike most endpoints here, the payload is typed as ResponseGetDataUserSession rather than
     * Any.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/users/getdatausersession")
    fun getDataUserSession(
            @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<ResponseGetDataUserSession>>

    @Headers(
            "Content-Type: application/json",
            "x-api-key:YOUR_API_KEY"
    )
    /**
     * This is the only endpoint with no body; it sends just the token header.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/survey/getlist")
    fun getSurveyList(
        @Header("Authorization") token: String
    ): Call<GenericResponse<Any>>

    @Headers(
        "Content-Type: application/json",
        "x-api-key:YOUR_API_KEY"
    )
    /**
     * The four generic endpoints share one shape: a token header, a body and an untyped payload.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/generic/gettable")
    fun genericGetTable(
        @Header("Authorization") token: String,
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
            "Content-Type: application/json",
            "x-api-key:YOUR_API_KEY"
    )
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/generic/updaterow")
    fun genericUpdateRow(
        @Header("Authorization") token: String,
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
        "Content-Type: application/json",
        "x-api-key:YOUR_API_KEY"
    )
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/generic/insertrow")
    fun genericInsertRow(
        @Header("Authorization") token: String,
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
            "Content-Type: application/json",
            "x-api-key:YOUR_API_KEY"
    )
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/generic/store")
    fun genericStore(
        @Header("Authorization") token: String,
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
        "Content-Type: application/json",
        "x-api-key:YOUR_API_KEY"
    )
    /**
     * Only the API key and the body are sent, with no Authorization header.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/pushnotifications/subscribetoken")
    fun subscribeToken(
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
        "Content-Type: application/json",
        "x-api-key:YOUR_API_KEY"
    )
    /**
     * subscribeByUser fills this token from the global API token.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/pushnotifications/subscribebyuser")
    fun subscribeByUser(
        @Header("Authorization") token: String,
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

    @Headers(
        "Content-Type: application/json",
        "x-api-key:YOUR_API_KEY"
    )
    /**
     * The name is spelled unSubscribeByUser, and this endpoint takes no Authorization header,
     * unlike subscribeByUser.
     */
    @POST("https://api.backend.example/xtrackinggenerico/prod/webadmin/pushnotifications/unsubscribebyuser")
    fun unSubscribeByUser(
        @Body jsonParams: BaseRequestBodyProximate
    ): Call<GenericResponse<Any>>

}
