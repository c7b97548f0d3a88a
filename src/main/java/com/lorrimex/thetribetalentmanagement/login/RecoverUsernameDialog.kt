/*
 * Shows a dialog that reports a recovered username. The Recover value is stored in the fragment
 * arguments and read back through a getter whenever the views are filled. onCreateView inflates
 * the layout, removes the window title and wires the copy button. onViewCreated then fills in the
 * username, the greeting, the photo and a sentence naming where the username was sent, with that
 * address coloured. Tapping copy finishes the host activity, so the dialog and its screen close
 * together.
 */
package com.lorrimex.thetribetalentmanagement.login

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.model.Recover
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.SendToBindingBase
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.squareup.picasso.Picasso

class RecoverUsernameDialog() : DialogFragment() {

    /** The result goes in the arguments, so a dialog the system recreates shows it again. */
    constructor(recover: Recover) : this() {
        arguments = Bundle().apply { putSerializable("recover", recover) }
    }

    /**
     * Read from the arguments on every access rather than cached; requireArguments throws if no
     * arguments were set.
     */
    private val recover: Recover
        get() = requireArguments().getSerializable("recover") as Recover

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var recoverUsernameDialogBinding: SendToBindingBase

    // Copies the recovered username to the clipboard and closes the hosting activity.
    private fun setupCopyButton() {
        recoverUsernameDialogBinding.copyText.setOnClickListener { view ->
            if (view != null) {
                val clipBoard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java) as ClipboardManager
                val clipData = ClipData.newPlainText("Copied Text", recover.userName)
                clipBoard.setPrimaryClip(clipData)
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recoverUsernameDialogBinding = DataBindingUtil.inflate(inflater, R.layout.recover_username_dialog, container, false)
        val dialog: android.app.Dialog? = getDialog()
        if (dialog != null) {
            // getDialog returns null when the fragment is not shown as a dialog, so the title is
            // only removed when a dialog exists.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        setupCopyButton()
        return recoverUsernameDialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recoverUsernameDialogBinding.usernameText.text = recover.userName
        recoverUsernameDialogBinding.titleText.text = resources.getString(R.string.success, recover.firstName)

        val imageUrl = recover.imageUrl
        val userImg = recoverUsernameDialogBinding.userImage
        // Picasso shows the ic_user drawable until the image loads or if it fails.
        Picasso.get()
            .load(AppUtils.addWidthParam(imageUrl, userImg.width.toFloat()))
            .placeholder(R.drawable.ic_user)
            .into(recoverUsernameDialogBinding.userImage)


        val text = "${recover.message} "
        // Any option other than exactly "Email" falls back to the phone number.
        val sentTo = if (recover.option == "Email") {
            text + recover.email
        } else {
            text + recover.phoneNumber
        }

        val wordToSpan: Spannable =
            SpannableString("$sentTo.")

        // Highlight the address the username was sent to.
        wordToSpan.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.apache_red_text)),
            text.length,
            sentTo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        recoverUsernameDialogBinding.sentToText.setText(wordToSpan, TextView.BufferType.SPANNABLE)

    }
}
