/*
 * Top-level push notification wrapper holding the required, non-null Android payload.
 */
package com.galsalia.xtracking.entity

data class PushNotificationEntity(
    var android: AndroidAppPushNotificationEntity
)
