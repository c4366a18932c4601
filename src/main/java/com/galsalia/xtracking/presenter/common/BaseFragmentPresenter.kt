/*
 * Base for fragment presenters: holds the attached view and declares load.
 */
package com.galsalia.xtracking.presenter.common

import com.galsalia.xtracking.view.common.BaseView

abstract class BaseFragmentPresenter<V : BaseView> {

    var view: V? = null

    abstract fun load()

}
