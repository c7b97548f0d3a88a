/*
 * A base DialogFragment that reads its text, button labels, cancel flag, request code and critical
 * flag from the arguments bundle that createArgs builds. onCreate fills the fields, falling back
 * to the platform OK and Cancel labels, and picks up a button listener from the host activity or,
 * failing that, the parent fragment. onStart then recolors the buttons. onStart casts the dialog
 * to AlertDialog, so the dialog a subclass creates must be one.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lorrimex.thetribetalentmanagement.R

open class BaseDialog : DialogFragment() {
    @JvmField
    protected var title: String? = null
    @JvmField
    protected var message: String? = null
    @JvmField
    protected var listener: OnDialogButtonListener? = null
    @JvmField
    protected var showCancel: Boolean = false
    @JvmField
    protected var positiveButtonText: String? = null
    @JvmField
    protected var negativeButtonText: String? = null
    @JvmField
    protected var isCritical: Boolean = false

    /**
     * Read from "request_code" and passed as the parameter of OnDialogButtonListener callbacks so
     * a host can tell its dialogs apart; it is 0 when no arguments were given.
     */
    @JvmField
    protected var requestCode: Int = 0

    interface OnDialogButtonListener {
        fun onPositiveClick(requestCode: Int)
        fun onNegativeClick(requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            message = args.getString("message")
            title = args.getString("title")
            showCancel = args.getBoolean("show_cancel")
            // createArgs stores this with putSerializable, which boxes the Int as an Integer that
            // getInt still reads; a missing key yields 0.
            requestCode = args.getInt("request_code")
            positiveButtonText = args.getString("positive_button_text")
            negativeButtonText = args.getString("negative_button_text")
            // The first createArgs overload never writes this key, so dialogs built with it are
            // not critical.
            isCritical = args.getBoolean("is_critical", false)
        }
        // The label is null when there are no arguments, the key is absent, or createArgs was
        // given null; either way the platform default label is used.
        if (positiveButtonText == null) {
            positiveButtonText = getString(android.R.string.ok)
        }
        if (negativeButtonText == null) {
            negativeButtonText = getString(android.R.string.cancel)
        }
        // The activity is checked first, so it wins when both it and the parent fragment implement
        // the interface; when neither does, listener stays null.
        if (activity is OnDialogButtonListener) {
            listener = activity as OnDialogButtonListener
        } else if (parentFragment is OnDialogButtonListener) {
            listener = parentFragment as OnDialogButtonListener?
        }
    }

    override fun onStart() {
        super.onStart()
        val positiveButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(context!!, R.color.selected_color))
        // The negative button is recolored only when showCancel is true.
        if (showCancel) {
            val negativeButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(context!!, R.color.primary))
        }
    }

    companion object {
        /**
         * Both overloads write the same keys that onCreate reads; this one leaves out is_critical.
         */
        @JvmStatic
        protected fun createArgs(
            title: String?,
            message: String?,
            showCancel: Boolean,
            positiveButtonText: String?,
            negativeButtonText: String?,
            requestCode: Int
        ): Bundle = Bundle().apply {
            putString("message", message)
            putBoolean("show_cancel", showCancel)
            putString("title", title)
            putString("positive_button_text", positiveButtonText)
            putString("negative_button_text", negativeButtonText)
            putSerializable("request_code", requestCode)
        }

        @JvmStatic
        protected fun createArgs(
            title: String?,
            message: String?,
            showCancel: Boolean,
            positiveButtonText: String?,
            negativeButtonText: String?,
            requestCode: Int,
            isCritical: Boolean
        ): Bundle = Bundle().apply {
            putString("message", message)
            putBoolean("show_cancel", showCancel)
            putString("title", title)
            putString("positive_button_text", positiveButtonText)
            putString("negative_button_text", negativeButtonText)
            putSerializable("request_code", requestCode)
            putBoolean("is_critical", isCritical)
        }
    }
}
