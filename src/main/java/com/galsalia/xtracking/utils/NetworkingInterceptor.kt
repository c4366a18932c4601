/*
 * Decrypts every successful HTTP response body with the DEVELOPER_AES cipher and puts the plain
 * text back as the body before the response goes on up the OkHttp chain. If reading or decrypting
 * fails, the body becomes a JSON GenericResponse with status false and the raw text in its
 * message, so callers still get parseable JSON. Unsuccessful responses pass through unchanged.
 */
package com.galsalia.xtracking.utils

import com.google.gson.Gson
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.GenericResponse

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class NetworkingInterceptor(private val type: Int = 1): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        if (response.isSuccessful) {
            val builder = response.newBuilder()
            var strResponse = ""
            val bodyResponse = try {
                // bytes() consumes the original body, which is why the response is rebuilt with a
                // new body below.
                strResponse = String(response.body()!!.bytes(), Charset.forName("UTF-8"))
                EncryptHelper().decrypt(strResponse, EncryptHelper.CIPHERS.DEVELOPER_AES)
            } catch (error: Exception) {
                error.printStackTrace()
                val fakeResponse = GenericResponse<Any>()
                fakeResponse.status = false
                fakeResponse.message = "No fue posible decodificar la respuesta. => ($strResponse)"
                Gson().toJson(fakeResponse)
            }
            val responseBody = ResponseBody.create(MediaType.parse("text/plain"), bodyResponse)
            response = builder.body(responseBody).build()
        }
        return response
    }
}
