/*
 * Shows a dark holo date picker whose selectable range runs from minimunDays before today to
 * maximunDays after it. The picker opens on setDate, or on today when setDate is null. newInstance
 * puts the range and date into the arguments, and onCreateDialog turns them into a
 * DatePickerDialog that reports the chosen date to the listener.
 */
package com.galsalia.xtracking.view.common.components.custom_dialog_date_pickers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

/**
 * Create through newInstance; onCreateDialog reads the limits and date that it keeps in the
 * fragment's arguments, so a picker that the fragment manager re-creates keeps them, and throws if
 * a limit is missing. The listener is held in a field only.
 */
class CustomDialogSpinnerDatePicker : DialogFragment(){
    private var listener: DatePickerDialog.OnDateSetListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val minimunDays = requireArguments().get(MINIMUN_DAYS) as Int?
        val maximunDays = requireArguments().get(MAXIMUN_DAYS) as Int?
        val setDate = requireArguments().getSerializable(SET_DATE) as Calendar?
        val calendar = Calendar.getInstance()
        val calendarMin = Calendar.getInstance()
        // Example: with minimunDays 7 on the 10th, the earliest selectable day is the 3rd. Both
        // limits keep the current time of day rather than midnight.
        calendarMin.add(Calendar.DATE,-minimunDays!!)
        val calendarMax = Calendar.getInstance()
        calendarMax.add(Calendar.DATE,maximunDays!!)

        var year: Int
        var month: Int
        var day: Int
        // Calendar months are zero-based, as DatePickerDialog expects, so month passes through
        // unchanged.
        if (setDate == null){
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DATE)
        }else{
            year = setDate.get(Calendar.YEAR)
            month = setDate.get(Calendar.MONTH)
            day = setDate.get(Calendar.DATE)

        }
        var dialog = DatePickerDialog(requireActivity(), AlertDialog.THEME_HOLO_DARK,listener,year,month,day)
        dialog.datePicker.setMinDate(calendarMin.timeInMillis)
        dialog.datePicker.setMaxDate(calendarMax.timeInMillis)
        return dialog
    }

    companion object{
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, minimunDays: Int, maximunDays: Int, setDate: Calendar?): CustomDialogSpinnerDatePicker {
            var dialog = CustomDialogSpinnerDatePicker()
            dialog.listener = listener
            dialog.arguments = Bundle().apply {
                putInt(MINIMUN_DAYS, minimunDays)
                putInt(MAXIMUN_DAYS, maximunDays)
                // A null setDate is stored as null, which makes the picker open on today.
                putSerializable(SET_DATE, setDate)
            }
            return dialog
        }

        private const val MINIMUN_DAYS = "minimunDays"
        private const val MAXIMUN_DAYS = "maximunDays"
        private const val SET_DATE = "setDate"
    }
}
