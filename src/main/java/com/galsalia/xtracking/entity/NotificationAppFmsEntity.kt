/*
 * Device registration record: token, Android ID and a new-registration flag, all required.
 */
package com.galsalia.xtracking.entity

data class NotificationAppFmsEntity(
    var token: String,
    var androidId: String,
    var isNewRegister: Boolean
)
