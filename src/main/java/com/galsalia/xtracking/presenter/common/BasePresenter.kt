package com.galsalia.xtracking.presenter.common

import com.galsalia.xtracking.view.common.BaseView

/**
 * Clase que sirve como base para que las demás clases Presenter la extiendan
 */
open class BasePresenter<V : BaseView> {

    /**
     * This stays null until assigned, and subclasses cast it without a null check.
     */
    var view: V? = null

}
