/*
 * Callback contract for the values chosen in a time picker and a date picker.
 */
package io.ralravio.ui.date

interface DateTimeSetListener {
    fun onTimeSet(hourOfDay: Int, minute: Int)
    fun onDateSet(year: Int, month: Int, day: Int)
}
