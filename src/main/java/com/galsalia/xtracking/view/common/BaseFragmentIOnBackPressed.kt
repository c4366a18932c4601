package com.galsalia.xtracking.view.common

/**
 * A fragment that takes the back press from its activity. Returns true when it handled the press.
 */
interface BaseFragmentIOnBackPressed {
    fun onBackPressed(): Boolean
}
