/*
 * Sends push-notification subscription requests to the remote REST service and reports each
 * outcome to a listener. Each of the three operations turns its request object into JSON with
 * Gson, encrypts that text, wraps it in a BaseRequestBodyProximate and enqueues the matching
 * ApiRestProximate call. The asynchronous callback then calls either a success method or a failure
 * method with a numeric code on networkingOutput, which is the only shared state. That listener
 * must be set before a call completes, because each report goes through a safe call and is skipped
 * while the listener is null.
 */
package com.galsalia.xtracking.repository.networking

import com.google.gson.Gson
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract
import com.galsalia.xtracking.repository.networking.api.ApiRestProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeToken
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUnsubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.xtracking.utils.EncryptHelper
import com.galsalia.xtracking.utils.globals.GlobalsVar
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The injected Retrofit instance is the one bound under the name "RestAPIProximate", and the
 * endpoint proxy below is built from its configuration.
 */
class PushNotificationNetworking @Inject constructor (@Named("RestAPIProximate") retrofit: Retrofit): PushNotificationNetworkingContract.NetworkingInput {
    /**
     * Each callback reads this field when it fires, so reassigning it also redirects the replies
     * of calls already in flight.
     */
    override var networkingOutput: PushNotificationNetworkingContract.NetworkingOutput? = null

    private val apiRestProximate = retrofit.create(ApiRestProximate::class.java)

    override fun subscribeToken(request: RequestSubscribeToken){
        // All three operations follow the same order: serialize, then encrypt, then wrap, so the
        // body carries the encrypted string rather than the raw JSON.
        val stringRequest = Gson().toJson(request)
        val encryptHelper = EncryptHelper()
        val body = BaseRequestBodyProximate(encryptHelper.encrypt(stringRequest, EncryptHelper.CIPHERS.DEVELOPER_AES))
        val responseCall = apiRestProximate.subscribeToken(body)
        // enqueue returns at once, and Retrofit later runs exactly one of onFailure or onResponse.
        responseCall.enqueue(object: Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                // Code 1 means no HTTP response was obtained, for example because of a network
                // error.
                networkingOutput?.subscribeTokenFailureNetworkingOutput(1)
            }

            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                // Failure codes are chosen from the outermost check inward: a non-2xx status gives
                // 4, a missing body or false status gives 2, and a codeStatus other than OK gives
                // 3.
                if(response.isSuccessful){
                    if(response.body() != null && response.body()?.status!!){
                        // The comparison ignores case, so "ok" also counts as success. A null
                        // codeStatus compares as false and leads to code 3.
                        if(response.body()?.codeStatus.equals("OK", ignoreCase = true)){
                            networkingOutput?.subscribeTokenSuccessfulNetworkingOutput()
                        } else{
                            networkingOutput?.subscribeTokenFailureNetworkingOutput(3)
                        }
                    } else{
                        networkingOutput?.subscribeTokenFailureNetworkingOutput(2)
                    }
                } else{
                    networkingOutput?.subscribeTokenFailureNetworkingOutput(4)
                }
            }
        })
    }

    override fun subscribeByUser(request: RequestSubscribeByUser) {
        val stringRequest = Gson().toJson(request)
        val encryptHelper = EncryptHelper()
        val body = BaseRequestBodyProximate(encryptHelper.encrypt(stringRequest, EncryptHelper.CIPHERS.DEVELOPER_AES))
        // The Authorization header takes the global API token as it stands when this call is made.
        // Of the three operations, only this one sends a token.
        val responseCall = apiRestProximate.subscribeByUser(GlobalsVar.globalsVar_tokenApiRest,body)
        responseCall.enqueue(object: Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.subscribeByUserFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if(response.isSuccessful){
                    if(response.body() != null && response.body()?.status!!){
                        if(response.body()?.codeStatus.equals("OK", ignoreCase = true)){
                            networkingOutput?.subscribeByUserSuccessfulNetworkingOutput()
                        } else{
                            networkingOutput?.subscribeByUserFailureNetworkingOutput(3)
                        }
                    } else{
                        networkingOutput?.subscribeByUserFailureNetworkingOutput(2)
                    }
                } else{
                    // Only this operation treats HTTP errors separately: a 401 reports code 7, and
                    // any other non-2xx status reports code 4. For example, a 500 reports 4.
                    if(response.code() == 401){
                        networkingOutput?.subscribeByUserFailureNetworkingOutput(7)
                    }else{
                        networkingOutput?.subscribeByUserFailureNetworkingOutput(4)
                    }
                }
            }
        })
    }

    override fun unsubscribeByUser(request: RequestUnsubscribeByUser) {
        val stringRequest = Gson().toJson(request)
        val encryptHelper = EncryptHelper()
        val body = BaseRequestBodyProximate(encryptHelper.encrypt(stringRequest, EncryptHelper.CIPHERS.DEVELOPER_AES))
        // No token is passed here, which matches the unSubscribeByUser signature.
        val responseCall = apiRestProximate.unSubscribeByUser(body)
        responseCall.enqueue(object: Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.unsubscribeByUserFailureNetworkingOutput(1)
            }

            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if(response.isSuccessful){
                    if(response.body() != null && response.body()?.status!!){
                        if(response.body()?.codeStatus.equals("OK", ignoreCase = true)){
                            networkingOutput?.unsubscribeByUserSuccessfulNetworkingOutput()
                        } else{
                            networkingOutput?.unsubscribeByUserFailureNetworkingOutput(3)
                        }
                    } else{
                        networkingOutput?.unsubscribeByUserFailureNetworkingOutput(2)
                    }
                } else{
                    // A 401 is not treated separately here and reports code 4 like any other HTTP
                    // error.
                    networkingOutput?.unsubscribeByUserFailureNetworkingOutput(4)
                }

            }
        })
    }

}
