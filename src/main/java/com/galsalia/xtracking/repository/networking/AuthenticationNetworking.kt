/*
 * Sends the two authentication-related requests, get companies and get user session data, to the
 * REST API, and reports each outcome to networkingOutput. Both methods follow the same path:
 * serialize the request to JSON with Gson, encrypt it with EncryptHelper, wrap it in
 * BaseRequestBodyProximate, and enqueue the call. When the response arrives, it is reduced to
 * either the response data or one integer failure code. Only getCompanies distinguishes the "0x03"
 * code status.
 */
package com.galsalia.xtracking.repository.networking

import com.google.gson.Gson
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract
import com.galsalia.xtracking.repository.networking.api.ApiRestProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetCompanies
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetDataUserSession
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.xtracking.utils.EncryptHelper

import javax.inject.Inject
import javax.inject.Named

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Uses the Retrofit instance qualified as "RestAPIProximate"; the API proxy is created from it
 * once per instance.
 */
class AuthenticationNetworking @Inject constructor(
	@Named("RestAPIProximate") retrofit: Retrofit
) : AuthenticationNetworkingContract.NetworkingInput {
	private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)
	/**
	 * This property is read when each callback fires, not when the request starts. If it is null
	 * at that moment, the result is dropped because of the safe call.
	 */
	override var networkingOutput: AuthenticationNetworkingContract.NetworkingOutput? = null

	// Failure codes: 1 call failed, 2 status check failed, 3 missing data, 4 unsuccessful response, 20 code status "0x03"
	override fun getCompanies(request: RequestGetCompanies) {

		// A new Gson instance serializes the request on every call.
		val json = Gson().toJson(request)

		println("------- getCompanies ---------")

		// Only the encrypted string is sent, placed in jsonParams; the plain JSON is not sent.
		val encrypt = EncryptHelper().encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

		// enqueue is asynchronous, so getCompanies returns before any output method is called.
		apiRestProximate.getCompanies(BaseRequestBodyProximate(jsonParams = encrypt))
			.enqueue(object : Callback<GenericResponse<ResponseGetCompanies>> {

				override fun onResponse(
					call: Call<GenericResponse<ResponseGetCompanies>>,
					response: Response<GenericResponse<ResponseGetCompanies>>
				) {

					// The checks run in a fixed order: HTTP success, then body status, then data.
					// For example, HTTP 200 with status true but null data gives 3, while HTTP 500
					// gives 4 no matter what the body holds.
					when (response.isSuccessful) {
						true -> {
							// The && short-circuits, so a null body makes this false without
							// reading status, and control falls to the codeStatus branch.
							when (response.body() != null && response.body()?.status!!) {
								true -> {
									when (response.body()?.data != null) {
										true -> {
											this@AuthenticationNetworking.networkingOutput?.getCompaniesSuccessfulNetworkingOutput(response.body()?.data!!)
										}
										else -> {
											this@AuthenticationNetworking.networkingOutput?.getCompaniesFailureNetworkingOutput(
												3)
										}
									}
								}
								else -> {

									// The comparison ignores case, so "0X03" also gives 20. When
									// the body is null, the nullable equals returns false, so the
									// result is 2.
									when (response.body()?.codeStatus.equals(
										"0x03",
										true
									)) {

										false -> {
											this@AuthenticationNetworking.networkingOutput?.getCompaniesFailureNetworkingOutput(
												2)
										}

										else -> {
											this@AuthenticationNetworking.networkingOutput?.getCompaniesFailureNetworkingOutput(
												20)
										}
									}
								}
							}
						}

						else -> {
							this@AuthenticationNetworking.networkingOutput?.getCompaniesFailureNetworkingOutput(
								4)
						}
					}
				}

				override fun onFailure(
					call: Call<GenericResponse<ResponseGetCompanies>>, t: Throwable
				) {

					// A transport failure always maps to 1; the Throwable is not passed on.
					this@AuthenticationNetworking.networkingOutput?.getCompaniesFailureNetworkingOutput(
						1)
				}
			})
	}

	override fun getDataUserSession(request: RequestGetDataUserSession) {

		val json = Gson().toJson(request)

		println("------- getDataUserSession ---------")

		val encrypt = EncryptHelper().encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

		apiRestProximate.getDataUserSession(BaseRequestBodyProximate(jsonParams = encrypt))
			.enqueue(object : Callback<GenericResponse<ResponseGetDataUserSession>> {

				override fun onResponse(
					call: Call<GenericResponse<ResponseGetDataUserSession>>,
					response: Response<GenericResponse<ResponseGetDataUserSession>>
				) {

					when (response.isSuccessful) {
						true -> {
							// Same check as in getCompanies, but there is no codeStatus branch
							// here, so a false status or a null body always gives 2.
							when (response.body() != null && response.body()?.status!!) {
								true -> {
									when (response.body()?.data != null) {
										true -> {
											// The !! operates on data that the surrounding when
											// has just checked is non-null.
											this@AuthenticationNetworking.networkingOutput?.getDataUserSessionSuccessfulNetworkingOutput(response.body()?.data!!)
										}
										else -> {
											this@AuthenticationNetworking.networkingOutput?.getDataUserSessionFailureNetworkingOutput(
												3)
										}
									}
								}
								else -> {
									this@AuthenticationNetworking.networkingOutput?.getDataUserSessionFailureNetworkingOutput(
										2)
								}
							}
						}

						else -> {
							// Any non-2xx HTTP response maps to 4 without the body being read.
							this@AuthenticationNetworking.networkingOutput?.getDataUserSessionFailureNetworkingOutput(
								4)
						}
					}
				}

				override fun onFailure(
					call: Call<GenericResponse<ResponseGetDataUserSession>>, t: Throwable
				) {

					// As in getCompanies, a transport failure maps to 1 and the cause is
					// discarded.
					this@AuthenticationNetworking.networkingOutput?.getDataUserSessionFailureNetworkingOutput(
						1)
				}
			})
	}
}
