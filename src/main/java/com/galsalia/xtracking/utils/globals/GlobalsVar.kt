package com.galsalia.xtracking.utils.globals

/**
 * Values shared by the whole app while it runs.
 */
object GlobalsVar {
    /** Authorization token of the REST API, given at sign-in. */
    var globalsVar_tokenApiRest: String = ""
    var globalsVar_userId: Int = 0
    var globalsVar_UserName: String = ""
    var globalsVar_isLoggedIn: Boolean = false
    /** The app version is checked once, after the first survey list. */
    var globalsVar_validateVersionApp: Boolean = true
    /** Set when a brand is picked, until its filters are shown. */
    var globalsVar_selectBrand: Boolean = false
    /** A call is in progress. */
    var globalsVar_isPhoneCalling: Boolean = false
    /** A call just ended, so the comments dialog is due. */
    var globalsVar_comeBackPhoneCalling: Boolean = false
}
