/*
 * Shows the platform date dialog opened at today's date and passes the chosen year, month and day
 * to a weakly held listener; when the listener is unset or has been collected, the choice is
 * silently dropped.
 */
package io.ralravio.ui.date

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import java.lang.ref.WeakReference
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    var onDateSetListener: WeakReference<DateTimeSetListener>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // Month arrives zero-based, as in Calendar.
        onDateSetListener?.get()?.onDateSet(year, month, day)
    }
}
