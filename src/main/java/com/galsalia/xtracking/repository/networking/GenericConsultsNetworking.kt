/*
 * Sends the app's survey and call-log requests to the REST API through Retrofit and reports each
 * outcome to the object stored in networkingOutput. Each method builds a JSON text, passes it
 * through EncryptHelper.encrypt with the DEVELOPER_AES option, wraps the result in
 * BaseRequestBodyProximate and enqueues the call with the token held in GlobalsVar; getSurveyList
 * is the exception and sends only the token. Every callback applies the same cascade of checks
 * (HTTP status, body status flag, data present, parse), and each branch ends in one success or
 * numbered failure call on the output. The owner has to assign networkingOutput and set the token
 * before calling any method, because both are read when the request is made or answered.
 */
package com.galsalia.xtracking.repository.networking

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract
import com.galsalia.xtracking.repository.networking.api.ApiRestProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultDataFilter
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultHistoryCalls
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyDetails
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseConsultSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseGetSurveyList
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseInsertCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.ResponseUpdateRowCallLog
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.xtracking.repository.networking.api.rest_model.response.common.ResponseGetVersionApp
import com.galsalia.xtracking.utils.EncryptHelper
import com.galsalia.xtracking.utils.globals.GlobalsVar
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

// Failure codes: 1 request failed, 2 missing body or false status, 3 no data,
// 4 HTTP error, 5 parse error, 7 unauthorized (HTTP 401)
class GenericConsultsNetworking @Inject constructor(@Named("RestAPIProximate") retrofit: Retrofit): GenericConsultsNetworkingContract.NetworkingInput {
    /**
     * Receives every result of this class. It stays null until the owner assigns it, and all
     * reports go through a safe call, so while it is null each response is dropped without notice.
     * The value is read when the callback runs, not when the request starts, so replacing it
     * mid-request sends the answer to the new receiver.
     */
    override var networkingOutput: GenericConsultsNetworkingContract.NetworkingOutput? = null

    /**
     * The API proxy is created once, from the injected "RestAPIProximate" Retrofit instance, and is shared
     * by every call made through this object.
     */
    private var apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)

    /**
     * Asks the server operation data_filter_app for filter data through genericStore and reports a
     * ResponseConsultDataFilter or a failure code. The method returns at once; the result arrives
     * later in the Retrofit callback, which on Android runs on the main thread by default.
     */
    override fun consultDataFilter(request: RequestConsultDataFilter){
        // Gson writes the request's fields as JSON text, and that text, not the object, is what
        // gets embedded in the envelope below, which is why it is passed through Gson a second
        // time.
        val dataObject = Gson().toJson(request)

        // The request is serialized to JSON and then embedded as a single string inside
        // "parameters". Gson writes that string with its quotes and backslashes escaped, so
        // {"id":5} is sent as "{\"id\":5}". The outer envelope names the server operation in "key".
        val dataText = """ {"key":"data_filter_app", "parameters":[${Gson().toJson(dataObject)}], "is_header":false} """
        println("------- ConsultDataFilter ---------")
        // The envelope text is encrypted as a whole, so the server receives only the encrypted
        // string inside BaseRequestBodyProximate and never the plain JSON.
        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)
        // The token is read from GlobalsVar each time a request is made, so a token changed later
        // applies to the next call and not to one already queued.
        apiRestProximate.genericStore(GlobalsVar.globalsVar_tokenApiRest, requestBody).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.consultDataFilterFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                // isSuccessful is true for any 2xx code. Only then are the body flag and the data
                // checked, in that order, because each later check assumes the earlier one passed.
                if (response.isSuccessful) {
                    // A missing body or a status of false both end in failure 2, whatever the data
                    // holds.
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            try {
                                val gson = Gson()
                                // The call is typed GenericResponse<Any>, so Gson has already
                                // turned data into plain maps and lists. Converting them back into
                                // a JSON tree lets the same Gson map them onto the typed response
                                // class.
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                // asJsonObject throws when data is a JSON array or a primitive.
                                // For example, data of [] ends in the catch and is reported as
                                // failure 5, not failure 3.
                                val responseDataFilter = gson.fromJson<ResponseConsultDataFilter>(jsonElement.asJsonObject, object : TypeToken<ResponseConsultDataFilter>() {

                                }.type)
                                networkingOutput?.consultDataFilterSuccessfulNetworkingOutput(responseDataFilter)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.consultDataFilterFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.consultDataFilterFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.consultDataFilterFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.consultDataFilterFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.consultDataFilterFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Asks the server operation list_survey_app for the survey list through genericStore. It
     * follows the same envelope, encryption and check cascade as consultDataFilter.
     */
    override fun consultSurveyList(request: RequestConsultSurveyList) {
        val dataObject = Gson().toJson(request)

        // The envelope differs from the other consult methods only in its key, so the server picks
        // the operation by this value.
        val dataText = """ {"key":"list_survey_app", "parameters":[${Gson().toJson(dataObject)}], "is_header":false} """
        println("------- ConsultSurveyList ---------")
        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)

        apiRestProximate.genericStore(GlobalsVar.globalsVar_tokenApiRest, requestBody).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.consultSurveyListFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.status!!) {
                        // A data value that is present but is not a JSON object still fails at
                        // asJsonObject below and is reported as failure 5.
                        if (response.body()!!.data != null) {
                            try {
                                println("------- ConsultSurveyListResponse ---------")
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                val responseSurveyList = gson.fromJson<ResponseConsultSurveyList>(jsonElement.asJsonObject, object : TypeToken<ResponseConsultSurveyList>() {

                                }.type)

                                // When the survey list inside parsedJsonResponse is null, callers
                                // still get a success, carrying an empty
                                // ResponseConsultSurveyList. They never receive a failure for this
                                // case.
                                if(responseSurveyList.parsedJsonResponse.surveys != null){
                                    networkingOutput?.consultSurveyListSuccessfulNetworkingOutput(responseSurveyList)
                                }else{
                                    // The substitute is built from an empty string, so receivers
                                    // must handle a success whose content carries no surveys.
                                    networkingOutput?.consultSurveyListSuccessfulNetworkingOutput(ResponseConsultSurveyList(""))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.consultSurveyListFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.consultSurveyListFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.consultSurveyListFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.consultSurveyListFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.consultSurveyListFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Asks the server operation data_survey_by_id for one survey's details through genericStore
     * and reports a ResponseConsultSurveyDetails or a failure code.
     */
    override fun consultSurveyDetails(request: RequestConsultSurveyDetails) {
        val dataObject = Gson().toJson(request)

        val dataText = """ {"key":"data_survey_by_id", "parameters":[${Gson().toJson(dataObject)}], "is_header":false} """
        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)

        // The Call object is created first and enqueued afterwards. Nothing is sent until enqueue
        // runs, so the log line in between does not delay the request.
        val call = apiRestProximate.genericStore(GlobalsVar.globalsVar_tokenApiRest, requestBody)
        println("------- ConsultSurveyDetails ---------")
        call.enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            try {
                                println("------- ConsultSurveyDetailsResponse ---------")
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)

                                val responseDetails = gson.fromJson<ResponseConsultSurveyDetails>(jsonElement.asJsonObject, object : TypeToken<ResponseConsultSurveyDetails>() {

                                }.type)

                                // The success is reported before the log line, so a receiver
                                // exception skips the log and is turned into failure 5 by the
                                // catch below.
                                networkingOutput?.consultSurveyDetailsSuccessfulNetworkingOutput(responseDetails)
                                println("Respuesta servicio")
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.consultSurveyDetailsFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Asks the server operation list_survey_calls for the call history of a survey through
     * genericStore. Unlike the other methods, it treats an empty data list as a valid empty
     * result.
     */
    override fun consultHistoryCalls(request: RequestConsultHistoryCalls) {
        val dataObject = Gson().toJson(request)

        val dataText = """ {"key":"list_survey_calls", "parameters":[${Gson().toJson(dataObject)}], "is_header":false} """
        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)

        val call = apiRestProximate.genericStore(GlobalsVar.globalsVar_tokenApiRest, requestBody)
        println("------- consultHistoryCalls ---------")
        call.enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.consultHistoryCallsFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                // Only exactly 200 passes here, not every 2xx. For example, a 201 or 204 answer
                // falls through to failure 4.
                if (response.code() == 200) {
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            // An empty list means there are no calls yet
                            if (response.body()!!.data.toString() != "[]") {
                                // This check compares the printed form of data, so it matches an
                                // empty list, which prints as [], but an empty object does not
                                // match and goes on to parsing.
                                try {
                                    val gson = Gson()
                                    val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)

                                    // asJsonObject requires data to be a JSON object. A non-empty
                                    // array, such as a list of rows, throws and is reported as
                                    // failure 5.
                                    val responseHistoryCalls = gson.fromJson<ResponseConsultHistoryCalls>(jsonElement.asJsonObject, object : TypeToken<ResponseConsultHistoryCalls>() {
                                    }.type)

                                    networkingOutput?.consultHistoryCallsSuccessfulNetworkingOutput(responseHistoryCalls)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    networkingOutput?.consultHistoryCallsFailureNetworkingOutput(5)
                                }
                            } else {
                                // No calls is reported as a success carrying an object built from
                                // an empty string, never as failure 3.
                                networkingOutput?.consultHistoryCallsSuccessfulNetworkingOutput(ResponseConsultHistoryCalls(""))
                            }
                        } else {
                            networkingOutput?.consultHistoryCallsFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.consultHistoryCallsFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.consultHistoryCallsFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.consultHistoryCallsFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Adds one row to the survey_calls table through genericInsertRow, linking a survey answer to
     * a user. The body is a table and fields description rather than the key and parameters
     * envelope used by the consult methods.
     */
    override fun insertCallLog(request: RequestInsertCallLog) {
        // Both values are placed inside quotes, so they travel as JSON strings whatever their
        // Kotlin type. For example, surveyId 12 and userId 3 are sent as "12" and "3".
        val dataText =  """ { 
                                "table": "survey_calls",
                                "fields": [{
                                    "survey_answer_info_id": "${request.surveyId}",
                                    "user_id": "${request.userId}"
                                    }],
                                "is_header":false
                                }"""

        // The multi-line layout and its whitespace are kept in the encrypted text. Whitespace
        // between tokens does not change the meaning of the JSON.
        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)
        // The reply goes through the same check cascade, and data must be a JSON object to become
        // ResponseInsertCallLog.
        apiRestProximate.genericInsertRow(GlobalsVar.globalsVar_tokenApiRest, requestBody).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.insertCallLogFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            try {
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                val responseInsertCallLog = gson.fromJson<ResponseInsertCallLog>(jsonElement.asJsonObject, object : TypeToken<ResponseInsertCallLog>() {

                                }.type)
                                networkingOutput?.insertCallLogSuccessfulNetworkingOutput(responseInsertCallLog)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.insertCallLogFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.insertCallLogFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.insertCallLogFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.insertCallLogFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.insertCallLogFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Sets the comment of an existing survey_calls row, chosen by id, through genericUpdateRow,
     * and reports a ResponseUpdateRowCallLog or a failure code.
     */
    override fun updateRowCallLog(request: RequestUpdateRowCallLog) {
        // The comment goes through Gson so quotes and backslashes are escaped and the text is
        // wrapped in quotes. For example, He said "ok" becomes "He said \"ok\"". The id is
        // inserted without quotes, so 42 is sent as the number 42.
        val dataText = """ { 
                                "table": "survey_calls",
                                "fields": {
                                    "comment": ${Gson().toJson(request.comment.toString())}
                                    },
                                "id": ${request.id}, 
                                "is_header":false
                                } """

        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)

        // Apart from the endpoint and the result type, the reply handling matches insertCallLog:
        // 2xx, then body flag, then data, then parse.
        apiRestProximate.genericUpdateRow(GlobalsVar.globalsVar_tokenApiRest, requestBody).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.updateRowCallLogFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            try {
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                val responseUpdateRowCallLog = gson.fromJson<ResponseUpdateRowCallLog>(jsonElement.asJsonObject, object : TypeToken<ResponseUpdateRowCallLog>() {

                                }.type)
                                networkingOutput?.updateRowCallLogSuccessfulNetworkingOutput(responseUpdateRowCallLog)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.updateRowCallLogFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.updateRowCallLogFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.updateRowCallLogFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.updateRowCallLogFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.updateRowCallLogFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Fetches the survey list with only the token and no encrypted body. Its answer is expected to
     * be a JSON array rather than an object.
     */
    override fun getSurveyList() {
        apiRestProximate.getSurveyList(GlobalsVar.globalsVar_tokenApiRest).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.getSurveyListFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.status!!) {
                        // A missing data value gives failure 3, but an empty array passes this
                        // check and becomes an empty list below.
                        if (response.body()!!.data != null) {
                            try {
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                // asJsonArray throws when data is an object, which leads to
                                // failure 5. For example, data of [] yields an empty list that is
                                // reported as a success.
                                val responseSurveyList = gson.fromJson<List<ResponseGetSurveyList>>(jsonElement.asJsonArray, object : TypeToken<List<ResponseGetSurveyList>>() {

                                }.type)
                                networkingOutput?.getSurveyListSuccessfulNetworkingOutput(responseSurveyList)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.getSurveyListFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.getSurveyListFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.getSurveyListFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    networkingOutput?.getSurveyListFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.getSurveyListFailureNetworkingOutput(4)
                }
            }
        })
    }

    /**
     * Reads the app_version table through genericGetTable for the android platform row and reports
     * the parsed list or a failure code.
     */
    override fun getVersionApp() {
        // The query selects all fields where platform is android, starting at offset 0 and
        // returning at most 1 row. It is the only request here that sends is_header as true.
        val dataText = """ { 
                                "table": "app_version",
                                "fields": "*" ,
                                "wheres": [{
                                    "type": "where",
                                    "conditions": {
                                        "platform":  "android"
                                        }
                                    }],
 		                        "limit":{
			                    "offset":0,
 			                    "limit":1
 		                            },
                                "is_header":true
                                } """

        val encryptData = EncryptHelper().encrypt(
            dataText, EncryptHelper.CIPHERS.DEVELOPER_AES)

        val requestBody = BaseRequestBodyProximate(encryptData)

        // The answer must be a JSON array. An object in data fails at asJsonArray below and is
        // reported as failure 5.
        apiRestProximate.genericGetTable(GlobalsVar.globalsVar_tokenApiRest,requestBody).enqueue(object : Callback<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                networkingOutput?.getVersionAppFailureNetworkingOutput(1)
            }
            override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                if (response.isSuccessful) {
                    // A body with status false, or no body at all, ends in failure 2 before data
                    // is looked at.
                    if (response.body() != null && response.body()!!.status!!) {
                        if (response.body()!!.data != null) {
                            try {
                                val gson = Gson()
                                val jsonElement: JsonElement = gson.toJsonTree(response.body()!!.data)
                                // The query above uses limit 1, so the list normally holds at most
                                // one version row. Callers still receive it as a list, which may
                                // be empty.
                                val responseVersionApp = gson.fromJson<List<ResponseGetVersionApp>>(jsonElement.asJsonArray, object : TypeToken<List<ResponseGetVersionApp>>() {

                                }.type)
                                networkingOutput?.getVersionAppSuccessfulNetworkingOutput(responseVersionApp)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                networkingOutput?.getVersionAppFailureNetworkingOutput(5)
                            }
                        } else {
                            networkingOutput?.getVersionAppFailureNetworkingOutput(3)
                        }
                    } else {
                        networkingOutput?.getVersionAppFailureNetworkingOutput(2)
                    }
                } else if(response.code() == 401) {
                    // As in every method, 401 is reported separately as failure 7 so receivers can
                    // tell an unauthorized token apart from other HTTP errors, which get failure
                    // 4.
                    networkingOutput?.getVersionAppFailureNetworkingOutput(7)
                } else {
                    networkingOutput?.getVersionAppFailureNetworkingOutput(4)
                }
            }
        })
    }

}
