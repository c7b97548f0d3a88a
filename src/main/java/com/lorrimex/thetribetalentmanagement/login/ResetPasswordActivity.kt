/*
 * Drives the reset-password screen: the user enters an employee ID, picks email or text message
 * with a radio button and types the matching contact, while the text watchers and radio listener
 * enable submit only when those inputs are complete. Submitting validates the contact, sends the
 * reset request on the IO scheduler and shows a highlighted confirmation or an error on the main
 * thread. The support-email link uses config entries cached in the session manager and, when none
 * are cached, fetches them through ConfigUrlClient, which calls back into onConfigLoaded.
 */
package com.lorrimex.thetribetalentmanagement.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.lorrimex.thetribetalentmanagement.BaseActivity
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.ForgotPasswordBinding
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils

import app.model.LoginCredentials
import app.model.ResetPasswordConfirmation
import app.model.WorkdayProfileUrls

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetPasswordActivity : BaseActivity(), ConfigUrlClient.ConfigCallback {

    private lateinit var binding: ForgotPasswordBinding
    /**
     * Set to "Email" or "Text" by the radio listener and sent with the request; submitForm treats
     * every value other than "Email" as the phone path.
     */
    private var filterType: String = ""
    private val phoneWatcher = PhoneInputWatcher()
    /**
     * Created once and shared: setupListeners attaches this same instance to both the employee ID
     * field and the email field.
     */
    private val emailWatcher = EmailInputWatcher()

    /**
     * Static forwarders to private members, called from the watchers, click listeners and Rx
     * callbacks with the activity passed in explicitly.
     */
    companion object {
        fun disableSubmit(activity: ResetPasswordActivity) {
            activity.disableSubmitButton()
        }

        fun enableSubmit(activity: ResetPasswordActivity) {
            activity.enableSubmitButton()
        }

        fun getBinding(activity: ResetPasswordActivity): ForgotPasswordBinding {
            return activity.binding
        }

        fun showHelpPopup(activity: ResetPasswordActivity) {
            activity.showHelpPopup()
        }

        fun submitRequest(activity: ResetPasswordActivity) {
            activity.submitForm()
        }

        fun openSupportEmail(activity: ResetPasswordActivity, list: List<WorkdayProfileUrls>?) {
            activity.openSupportEmail(list)
        }

        fun setFilterType(activity: ResetPasswordActivity, filter: String) {
            activity.filterType = filter
        }

        fun showError(activity: ResetPasswordActivity, throwable: Throwable) {
            activity.showError(throwable)
        }

        fun hideKeyboard(activity: ResetPasswordActivity, view: View) {
            activity.hideKeyboard(view)
        }

        fun showSuccess(activity: ResetPasswordActivity, k: ResetPasswordConfirmation) {
            activity.showSuccess(k)
        }
    }

    private inner class EmailInputWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Runs for edits to the employee ID and the email field. Submit is enabled only when the
         * ID is filled, a radio button is checked and the email or phone field has text; for
         * example, ID "123", email "a" and Email checked enables it, while clearing the ID
         * disables it again.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val emailInputNotEmpty = binding.emailInput.text?.isNotEmpty() ?: false
            val phoneInputNotEmpty = binding.phoneInput.text?.isNotEmpty() ?: false
            val empIdNotEmpty = binding.username.text?.isNotEmpty() ?: false
            // RadioGroup reports -1 when no button is checked.
            val isRadioGroupChecked = binding.radioGroupContainer.checkedRadioButtonId != -1

            if (!emailInputNotEmpty && !phoneInputNotEmpty) {
                disableSubmit(this@ResetPasswordActivity)
            } else {
                if (empIdNotEmpty && isRadioGroupChecked) {
                    enableSubmit(this@ResetPasswordActivity)
                } else {
                    disableSubmit(this@ResetPasswordActivity)
                }
            }
        }
    }

    private inner class PhoneInputWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * s is the phone field's raw text, so any formatting characters count toward the length of
         * 14; one character more or fewer disables submit even when the ID and radio choice are
         * set.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Submitting is only allowed once the phone number has its full length
            if (s.length == 14 &&
                !binding.username.text.isNullOrEmpty() &&
                binding.radioGroupContainer.checkedRadioButtonId != -1
            ) {
                enableSubmit(this@ResetPasswordActivity)
            } else {
                disableSubmit(this@ResetPasswordActivity)
            }
        }
    }

    private fun disableSubmitButton() {
        binding.btnSubmitRequest.isEnabled = false
        // The disabled state also recolors the text, and enableSubmitButton sets it back to white,
        // so both methods must change it together.
        binding.btnSubmitRequest.setTextColor(resources.getColor(R.color.btn_disabled_text))
    }

    private fun enableSubmitButton() {
        binding.btnSubmitRequest.isEnabled = true
        binding.btnSubmitRequest.setTextColor(Color.WHITE)
    }

    private fun showHelpPopup() {
        // The tooltip is anchored above the help button and closes on a touch outside but not
        // inside; it has no overlay and is not modal, so the form stays usable.
        val builder = SimpleTooltip.Builder(this)
        builder.apply {
            anchorView(findViewById<View>(R.id.btn_help))
            dismissOnOutsideTouch(true)
            gravity(Gravity.TOP)
            dismissOnInsideTouch(false)
            animated(false)
            contentView(R.layout.need_help_popup_window)
            margin(0f)
            transparentOverlay(false)
            modal(false)
        }
        builder.build().show()
    }

    private fun setupListeners() {
        binding.btnGetUsername.setOnClickListener { showHelpPopup(this) }
        // Uses the cached config list; when it is null or empty, openSupportEmail fetches it and
        // retries through onConfigLoaded.
        binding.resetPassText.setOnClickListener { openSupportEmail(this, ApacheApp.getSessionManager().configUrls) }
        // The ID field shares the email watcher so that editing the ID re-runs its check, but
        // phone edits reach only the phone watcher's length rule.
        binding.username.addTextChangedListener(emailWatcher)
        binding.emailInput.addTextChangedListener(emailWatcher)
        binding.phoneInput.addTextChangedListener(phoneWatcher)
        // Submit runs before the keyboard is hidden; hideKeyboard uses the button's window token.
        binding.btnSubmitRequest.setOnClickListener {
            submitRequest(this)
            hideKeyboard(this, it)
        }

        binding.radioGroupContainer.setOnCheckedChangeListener { group, checkedId ->
            if (!binding.username.text.isNullOrEmpty()) {
                if (!binding.emailInput.text.isNullOrEmpty() || !binding.phoneInput.text.isNullOrEmpty()) {
                    enableSubmitButton()
                } else {
                    disableSubmitButton()
                }
            } else {
                disableSubmitButton()
            }

            hideKeyboard(this, group)

            // Switching shows only the chosen field and clears the other, so a value typed for one
            // method is never sent with the other.
            if (binding.emailFilter.isChecked) {
                filterType = "Email"
                binding.emailInput.apply {
                    visibility = View.VISIBLE
                    isFocusableInTouchMode = true
                }
                binding.phoneInput.apply {
                    visibility = View.GONE
                    setText("")
                }
            } else if (binding.textMsgFilter.isChecked) {
                filterType = "Text"
                binding.phoneInput.apply {
                    // Clearing a field through setText notifies its text watchers, so their checks
                    // run again after the state set above.
                    setText("")
                    visibility = View.VISIBLE
                    isFocusableInTouchMode = true
                }
                binding.emailInput.apply {
                    visibility = View.GONE
                    setText("")
                }
            }
        }
    }

    private fun submitForm() {

        val email = binding.emailInput.text.toString()
        // The phone number is reduced to digits before validation, while the email is checked as
        // typed.
        val phone = StringUtils.digitsOnly(binding.phoneInput.text.toString())
        val empId = binding.username.text.toString()

        if (filterType == "Email") {
            if (StringUtils.isValid(email)) {
                binding.progressBar.visibility = View.VISIBLE
                binding.errorContainer.visibility = View.INVISIBLE
                binding.btnSubmitRequest.isEnabled = false
                // The progress bar is shown, the error is hidden and the button is disabled to
                // block repeat submits until showSuccess or showError re-enables it.
                sendResetRequest(empId, email, filterType)
            } else {
                binding.errorMessage.text = getString(R.string.invalid_email_format)
                binding.errorContainer.visibility = View.VISIBLE
            }
        } else {
            if (StringUtils.isValidPhone(phone)) {
                // Sending before the UI update makes no difference, because results are observed
                // on the main thread and so no callback can run until this method returns.
                sendResetRequest(empId, phone, filterType)
                binding.progressBar.visibility = View.VISIBLE
                binding.errorContainer.visibility = View.INVISIBLE
                binding.btnSubmitRequest.isEnabled = false
            } else {
                binding.errorContainer.visibility = View.VISIBLE
                binding.errorMessage.text = getString(R.string.invalid_phone_format)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before setupListeners, because the listeners and watchers read
        // the lateinit binding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_reset_password, null, false)
        setContentView(binding.root)
        setupListeners()
    }

    private fun sendResetRequest(empId: String, contactInfo: String, filterType: String) {

        // A valid phone number is reduced to digits again and reformatted by
        // StringUtils.formatPhone; anything else, such as an email, is sent unchanged as the
        // contact value.
        val cellPhone = if (StringUtils.isValidPhone(contactInfo)) {
            StringUtils.formatPhone(StringUtils.digitsOnly(contactInfo))
        } else {
            contactInfo
        }

        // Both success and failure arrive on the main thread, where showSuccess or showError
        // updates the views.
        userService.resetPassword(LoginCredentials(empId, cellPhone, filterType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showSuccess(this, it) },
                    { showError(this, it) }
                )
    }

    private fun showError(e: Throwable) {
        binding.btnSubmitRequest.isEnabled = true
        // The message text comes from ApiErrorMessages for the thrown error, and the button is
        // re-enabled so the user can retry.
        binding.errorMessage.text = ApiErrorMessages.fromThrowable(e)
        binding.errorContainer.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun openSupportEmail(list: List<WorkdayProfileUrls>?) {
        if (!list.isNullOrEmpty()) {
            // Each entry named "Apache Support Email" starts its own mailto to that entry's value;
            // if none matches, nothing opens and no fetch is made.
            list.forEach { urls ->
                if (urls.configurationName == "Apache Support Email") {
                    Intent(Intent.ACTION_SENDTO).also { intent ->
                        val data = Uri.parse("mailto:" + urls.configurationValue)
                        intent.data = data
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No app can handle the mailto intent, so nothing happens.
                        }
                    }
                }
            }
        } else {
            // With no cached config, this fetches it. ConfigLoadedConsumer saves the list and
            // calls onConfigLoaded, which comes back here with a non-empty list.
            ConfigUrlClient.getOrCreate().loadConfig(this)
        }
    }

    private fun showSuccess(k: ResetPasswordConfirmation) {
        try {
            binding.btnSubmitRequest.isEnabled = true
            val needHelpText = "${k.message} ${k.sentTo}."
            val spanText = SpannableString(needHelpText)
            spanText.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.apache_red_text)),
                (k.message + " ").length,
                (k.message + " " + k.sentTo).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.txtNeedHelp.setText(spanText, TextView.BufferType.SPANNABLE)
            binding.progressBar.visibility = View.GONE
            binding.submittedTextContainer.visibility = View.VISIBLE
            binding.submitFormContainer.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty list is dropped without opening anything or fetching again.
     */
    override fun onConfigLoaded(profiles: List<WorkdayProfileUrls>?) {
        // A non-empty list reaches openSupportEmail's mailto branch, which never calls loadConfig,
        // so one fetch cannot start another.
        profiles?.takeIf { it.isNotEmpty() }?.let { urls ->
            this.openSupportEmail(urls)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown; the view only supplies the window token,
        // so any view in the window works.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
