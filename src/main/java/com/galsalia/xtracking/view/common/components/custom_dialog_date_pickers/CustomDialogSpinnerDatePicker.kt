package com.galsalia.xtracking.view.common.components.custom_dialog_date_pickers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

/**
 * Create through newInstance; onCreateDialog reads the fields set there, not the constructor
 * arguments, and throws if they are null.
 */
class CustomDialogSpinnerDatePicker(minimunDays: Int, maximunDays: Int, setDate: Calendar?) : DialogFragment(){
    private var listener: DatePickerDialog.OnDateSetListener? = null
    private var minimunDays: Int? = null
    private var maximunDays: Int? = null
    private var setDate: Calendar? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val calendarMin = Calendar.getInstance()
        // Counts back from now. For example, 30 makes the earliest selectable date 30 days ago.
        calendarMin.add(Calendar.DATE,-(minimunDays ?: throw NullPointerException()))
        val calendarMax = Calendar.getInstance()
        // Counts forward from now, so 0 limits selection to today.
        calendarMax.add(Calendar.DATE,(maximunDays ?: throw NullPointerException()))

        var year: Int
        var month: Int
        var day: Int
        // With no setDate the picker opens on today. The month is 0-based, matching what
        // DatePickerDialog expects.
        if (setDate == null){
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DATE)
        }else{
            year = setDate?.get(Calendar.YEAR) ?: throw NullPointerException()
            month = setDate?.get(Calendar.MONTH) ?: throw NullPointerException()
            day = setDate?.get(Calendar.DATE) ?: throw NullPointerException()

        }
        // The chosen date is reported only through listener; if it is null, nothing is reported.
        var dialog = DatePickerDialog(requireActivity(), AlertDialog.THEME_HOLO_DARK,listener,year,month,day)
        dialog.datePicker.setMinDate(calendarMin.timeInMillis)
        dialog.datePicker.setMaxDate(calendarMax.timeInMillis)
        return dialog
    }

    companion object{
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, minimunDays: Int, maximunDays: Int, setDate: Calendar?): CustomDialogSpinnerDatePicker {
            var dialog = CustomDialogSpinnerDatePicker(minimunDays, maximunDays, setDate)
            dialog.listener = listener
            dialog.minimunDays = minimunDays
            dialog.maximunDays = maximunDays
            dialog.setDate = setDate
            return dialog
        }
    }
}
