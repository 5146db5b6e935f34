/*
 * Checks whether the app's own keyboard service is enabled and opens the system screens for
 * enabling or picking a keyboard. Each call looks up InputMethodManager again from the given
 * context, and nothing is kept between calls.
 */
package com.tordador.easycopy.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

object PermissionHelper {
   fun isKeyboardEnable(context: Context):Boolean{
        val inputMethodManager=context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
        val enabledIme = inputMethodManager?.enabledInputMethodList?.map { it.id }
        // Gives false when the service or the enabled list is unavailable; the ID has to equal
        // this component string exactly.
        return enabledIme?.contains("com.tordador.easycopy/.keyboardService.MyKeyboard")?: false
    }
    fun openKeyboardSetting(context: Context){
        ContextCompat.startActivity(context, Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), null)
    }
    fun switchKeyboardSetting(context: Context){
        val inputMethodManager=context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Lets the user switch the current keyboard, but only among keyboards that are already
        // enabled.
        inputMethodManager.showInputMethodPicker()
    }



}
