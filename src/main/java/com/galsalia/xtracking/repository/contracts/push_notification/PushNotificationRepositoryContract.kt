/*
 * Declares the repository layer for push notifications, giving token subscription, user
 * subscription and user unsubscription each their own nullable output listener. A caller sets the
 * listener it needs, then calls the repo method; success callbacks take no arguments, so the only
 * data returned is the Int code on failure.
 */
package com.galsalia.xtracking.repository.contracts.push_notification

import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeByUser
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestSubscribeToken
import com.galsalia.xtracking.repository.networking.api.rest_model.request.RequestUnsubscribeByUser

interface PushNotificationRepositoryContract {
    interface Input {
        var subscribeTokenOutput: SubscribeTokenOutput?
        var subscribeByUserOutput: SubscribeByUserOutput?
        var unsubscribeByUserOutput: UnsubscribeByUserOutput?

        fun repoSubscribeToken(request: RequestSubscribeToken)
        fun repoSubscribeByUser(request: RequestSubscribeByUser)
        fun repoUnsubscribeByUser(request: RequestUnsubscribeByUser)
    }

    interface SubscribeTokenOutput {
        fun repoSubscribeTokenSuccessfulOutput()
        fun repoSubscribeTokenFailureOutput(code: Int)
    }

    interface SubscribeByUserOutput {
        fun repoSubscribeByUserSuccessfulOutput()
        fun repoSubscribeByUserFailureOutput(code: Int)
    }

    interface UnsubscribeByUserOutput {
        fun repoUnsubscribeByUserSuccessfulOutput()
        fun repoUnsubscribeByUserFailureOutput(code: Int)
    }
}
