/*
 * Drives a username recovery screen where the user gives a birth year, picks email or text message
 * with a radio group, and types the matching contact. Text watchers and the radio listener decide
 * whether the submit button is on. The submit handler checks the inputs and starts an RxJava
 * request whose result opens a dialog or shows an error. The help link builds a mailto intent from
 * config URLs held by the session manager, loading them through ConfigUrlClient with this activity
 * as the callback when none are held yet.
 */
package com.lorrimex.thetribetalentmanagement.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup

import androidx.databinding.DataBindingUtil

import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.lorrimex.thetribetalentmanagement.BaseActivity
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.ForgotUsernameBindingBase
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils

import app.model.Recover
import app.model.WorkdayProfileUrls

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecoverUsernameActivity : BaseActivity(), ConfigUrlClient.ConfigCallback {

    private lateinit var binding : ForgotUsernameBindingBase
    /**
     * Empty until a radio button is checked, then "Email" or "Text"; submitRequest and
     * requestUsername branch on it, and any value other than "Email" takes the phone path.
     */
    private var filterType: String = ""
    private val buttonStateWatcher = ButtonStateWatcher()
    private val emailPhoneWatcher = EmailPhoneWatcher()

    /**
     * Attached only to the phone field, so charSequence is the phone text.
     */
    private inner class ButtonStateWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The phone text must be exactly 14 characters long; a 13-character entry keeps the
            // button off even with a year and a filter chosen.
            if (charSequence.length == 14 && !binding.yearOfBirth.text.isNullOrEmpty() && binding.radioGroupContainer.checkedRadioButtonId != -1) {
                enableSubmitButton()
            } else {
                disableSubmitButton()
            }
        }
        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Shared by the year and email fields, so it reads every field from the binding rather than
     * trusting charSequence.
     */
    private inner class EmailPhoneWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Any text in email or phone counts here, with no length check, as long as a year is
            // typed and a filter is checked.
            if (binding.emailInput.text.isNullOrEmpty() && binding.phoneInput.text.isNullOrEmpty()) {
                disableSubmitButton()
            } else if (!binding.yearOfBirth.text.isNullOrEmpty() && binding.radioGroupContainer.checkedRadioButtonId != -1) {
                enableSubmitButton()
            } else {
                disableSubmitButton()
            }
        }
        override fun afterTextChanged(editable: Editable?) {}
    }

    private fun enableSubmitButton() {
        binding.btnGetUsername.isEnabled = true
        binding.btnGetUsername.setTextColor(Color.WHITE)
    }

    private fun disableSubmitButton() {
        binding.btnGetUsername.isEnabled = false
        // The enable and disable methods always change isEnabled and the text color together, so
        // the button's color shows its state.
        binding.btnGetUsername.setTextColor(resources.getColor(R.color.btn_disabled_text))
    }

    private fun showHelpPopup() {
        // Shows the help layout above the help button; touching outside dismisses it, touching
        // inside does not, and it is neither modal nor overlaid.
        val builder = SimpleTooltip.Builder(this)
        builder.anchorView(findViewById<View>(R.id.btn_help))
        builder.dismissOnOutsideTouch(true)
        builder.gravity(Gravity.TOP)
        builder.dismissOnInsideTouch(false)
        builder.animated(false)
        builder.contentView(R.layout.need_help_popup_window)
        builder.margin(0.0f)
        builder.transparentOverlay(false)
        builder.modal(false)
        builder.build().show()
    }

    private fun bindListeners() {
        binding.btnHelp.setOnClickListener() {
            showHelpPopup()
        }

        binding.txtNeedHelp.setOnClickListener() {
            sendSupportEmail(ApacheApp.getSessionManager().configUrls)
        }

        // The phone field gets its own watcher because its rule also needs the 14-character
        // length.
        binding.yearOfBirth.addTextChangedListener(emailPhoneWatcher)
        binding.emailInput.addTextChangedListener(emailPhoneWatcher)
        binding.phoneInput.addTextChangedListener(buttonStateWatcher)

        // Submits before hiding the keyboard; submitRequest may turn the button off while the
        // request runs.
        binding.btnGetUsername.setOnClickListener() { view ->
            submitRequest()
            hideKeyboard(view)
        }

        binding.radioGroupContainer.setOnCheckedChangeListener { radioGroup: RadioGroup, _: Int ->
            if (!binding.yearOfBirth.text.isNullOrEmpty()) {
                if (!binding.emailInput.text.isNullOrEmpty()) {
                    enableSubmitButton()
                } else if (!binding.phoneInput.text.isNullOrEmpty()) {
                    enableSubmitButton()
                } else disableSubmitButton()
            } else disableSubmitButton()

            hideKeyboard(radioGroup)

            if (binding.emailFilter.isChecked) {
                filterType = "Email"
                val emailInput = binding.emailInput
                emailInput.visibility = View.VISIBLE
                emailInput.isFocusableInTouchMode = true
                val phoneInput = binding.phoneInput
                phoneInput.visibility = View.GONE
                // Clearing the hidden field runs its text watcher, so the button state is
                // evaluated again after the checks above.
                phoneInput.setText("")
            } else if (binding.textMsgFilter.isChecked) {
                filterType = "Text"
                val phoneInput = binding.phoneInput
                phoneInput.setText("")
                phoneInput.visibility = View.VISIBLE
                phoneInput.isFocusableInTouchMode = true
                val emailInput = binding.emailInput
                emailInput.visibility = View.GONE
                emailInput.setText("")
            }
        }
    }

    /**
     * The year is checked first, so a bad year shows the year message whatever the contact holds.
     * For valid input the progress bar appears and the button stays off until showRecoverDialog or
     * showError turns it back on.
     */
    private fun submitRequest() {
        val emailText = binding.emailInput.text.toString()
        // Phone formatting is stripped before validation; requestUsername formats the number again
        // for the API.
        val phoneText = StringUtils.stripPhoneFormatting(binding.phoneInput.text.toString())
        val yearText = binding.yearOfBirth.text.toString()

        if (StringUtils.isValidYear(yearText)) {
            if (filterType == "Email") {
                if (StringUtils.EmailValidator.isValid(emailText)) {
                    requestUsername(emailText, filterType, yearText.toInt())
                    binding.progressBar.visibility = View.VISIBLE
                    binding.errorContainer.visibility = View.INVISIBLE
                    binding.btnGetUsername.isEnabled = false
                } else {
                    binding.errorMessage.text = getString(R.string.invalid_email_format)
                    binding.errorContainer.visibility = View.VISIBLE
                }
            } else if (StringUtils.isValidPhone(phoneText)) {
                requestUsername(phoneText, filterType, yearText.toInt())
                binding.progressBar.visibility = View.VISIBLE
                binding.errorContainer.visibility = View.INVISIBLE
                binding.btnGetUsername.isEnabled = false
            }
        } else {
            binding.errorMessage.text = getString(R.string.invalid_year)
            binding.errorContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before bindListeners, which reads it, and the component injection
        // runs before any listener can fire a request.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_recover_username, null, false)
        setContentView(binding.root)
        ApacheApp.getInstance().getAppComponent().injectRecoverUsernameActivity(this)
        bindListeners()
    }

    private fun showError(throwable: Throwable) {
        // Turns the button back on and hides the progress bar so the user can retry after a failed
        // request.
        binding.btnGetUsername.isEnabled = true
        binding.progressBar.visibility = View.GONE
        binding.errorMessage.text = ApiErrorMessages.fromThrowable(throwable)
        binding.errorContainer.visibility = View.VISIBLE
    }

    /**
     * With no URLs it loads config and waits for onConfigLoaded. Otherwise each entry named
     * "Apache Support Email" opens a mail app at its value, so two such entries start two intents
     * and no match does nothing.
     */
    private fun sendSupportEmail(urlList: List<WorkdayProfileUrls>?) {
        if (urlList == null || urlList.isEmpty()) {
            ConfigUrlClient.getOrCreate().loadConfig(this)
        } else {
            for (url in urlList)
                if (url.configurationName == "Apache Support Email") {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:" + url.configurationValue)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the mailto intent, so nothing happens.
                    }
                }
        }
    }

    override fun onConfigLoaded(urlList: List<WorkdayProfileUrls>?) {
        // Calls back only with a non-empty list, so an empty result cannot start another load from
        // sendSupportEmail.
        if (!urlList.isNullOrEmpty()) sendSupportEmail(urlList)
    }

    private fun requestUsername(contact: String, filter: String, year: Int) {
        var viewContact = contact
        // Only the "Text" filter reformats the contact; an email address is sent as typed.
        if (filter == "Text") {
            viewContact = StringUtils.formatPhoneForApi(viewContact)
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where showRecoverDialog or showError update the views.
        userService.recoverUsername(viewContact, filter, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.showRecoverDialog(it) },
                        { this.showError(it) }
                )
    }

    private fun showRecoverDialog(usernameResult: Recover) {
        binding.btnGetUsername.isEnabled = true
        binding.progressBar.visibility = View.GONE
        // The tag lookup keeps a second result from stacking another dialog on one that is still
        // shown.
        if (supportFragmentManager?.findFragmentByTag("recover_dialog") == null) {
            RecoverUsernameDialog(usernameResult).show(supportFragmentManager, "recover_dialog")
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard for the window of the given view, with no extra flags.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
