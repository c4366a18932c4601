package com.galsalia.xtracking.view.common.base_fragment

/**
 * How a fragment reports to the presenter of its activity: an event code on success, or a failure.
 */
interface BaseFragmentCallback {
    fun <T> onFragmentSuccess(data: T)
    fun onFragmentFailure()
}
