/*
 * Push notification action, identified by a nullable key and category.
 */
package com.galsalia.xtracking.entity

data class AppPushNotificationEntity(
    var key: String?,
    var category: String?
)
