/*
 * Day-count bounds for initial and final dates; minimums default to 180, maximums to 0.
 */
package com.galsalia.xtracking.entity

data class AuxiliaryDateVariables(
    var minimunDaysInitialDate: Int = 180,
    var maximunDaysInitialDate: Int = 0,
    var minimunDaysFinalDate: Int = 180,
    var maximunDaysFinalDate: Int = 0
)
