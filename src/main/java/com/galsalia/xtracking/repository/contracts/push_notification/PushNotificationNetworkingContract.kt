/*
 * Declares the push notification networking boundary: registering a token, subscribing a user and
 * unsubscribing a user. Requests return Unit and report through the shared nullable
 * networkingOutput listener, where successes carry no payload and failures carry only an Int code,
 * so a listener learns only whether each call worked.
 */
package com.galsalia.xtracking.repository.contracts.push_notification

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeToken
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUnsubscribeByUser

interface PushNotificationNetworkingContract {
    interface NetworkingInput {
        var networkingOutput: NetworkingOutput?

        fun subscribeToken(request: RequestSubscribeToken)
        fun subscribeByUser(request: RequestSubscribeByUser)
        fun unsubscribeByUser(request: RequestUnsubscribeByUser)
    }

    interface NetworkingOutput {
        fun subscribeTokenSuccessfulNetworkingOutput()
        fun subscribeTokenFailureNetworkingOutput(code: Int)

        fun subscribeByUserSuccessfulNetworkingOutput()
        fun subscribeByUserFailureNetworkingOutput(code: Int)

        fun unsubscribeByUserSuccessfulNetworkingOutput()
        fun unsubscribeByUserFailureNetworkingOutput(code: Int)
    }
}
