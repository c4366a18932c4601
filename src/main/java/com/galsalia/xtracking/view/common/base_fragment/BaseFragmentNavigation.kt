package com.galsalia.xtracking.view.common.base_fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Places the fragments of an activity in its container, resourceActivity.
 */
interface BaseFragmentNavigation<A : AppCompatActivity> {

    var activity: A?

    val resourceActivity: Int

    /**
     * Shows the fragment in place of the current one, with no way back to it.
     */
    fun replaceFragment(fragment: Fragment) {
        activity!!.supportFragmentManager.beginTransaction()
            .replace(resourceActivity, fragment)
            .commit()
    }

    /**
     * Shows the fragment over the current one; back returns to the current one.
     */
    fun addFragment(fragment: Fragment) {
        activity!!.supportFragmentManager.beginTransaction()
            .add(resourceActivity, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Takes the top fragment away at once, so the one below it shows again.
     */
    fun removeFragment() {
        activity!!.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Called when the current fragment did not take the back press. It closes the activity when
     * asked to, or when no screen is left to return to.
     */
    fun backFragment(finishActivity: Boolean) {
        if (finishActivity || activity!!.supportFragmentManager.backStackEntryCount == 0) {
            activity!!.finish()
        }
    }
}
