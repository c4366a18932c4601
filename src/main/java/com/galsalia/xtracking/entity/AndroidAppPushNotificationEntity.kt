/*
 * Android push notification payload with nullable alert, title, icon and nested action.
 */
package com.galsalia.xtracking.entity

data class AndroidAppPushNotificationEntity(
    var alert: String?,
    var title: String?,
    var icon: String?,
    var action: AppPushNotificationEntity?
)
