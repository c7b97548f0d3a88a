/*
 * Shows one awarded trophy. onCreate builds the view model, then either hands it a UserTrophy
 * carried in the intent or asks it to load one by integer id, and then observes trophyState. The
 * observer shows the progress bar on Loading, fills the detail layout on Success using text chosen
 * by the trophy's resolved type, and shows an error dialog on Error. Both dialog callbacks and the
 * close icon finish the activity. The trophy image is loaded with Picasso at the image view's
 * width and falls back once to a second URL if that fails.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorrimex.thetribetalentmanagement.BaseActivity
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.ActivityTrophyDetailBinding
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.lorrimex.thetribetalentmanagement.utilities.Result
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import app.model.ScoreTypeResolver
import app.model.UserTrophy
import app.model.enums.TrophyType

/**
 * Trophy detail
 *
 */
class TrophyDetailActivity : BaseActivity(), BaseDialog.OnDialogButtonListener{

    private lateinit var binding: ActivityTrophyDetailBinding

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private lateinit var viewModel: TrophyDetailViewModel

    companion object

    private fun observeTrophy() {
        // The observer is tied to this activity's lifecycle. A result matching none of the three
        // branches changes nothing on screen.
        viewModel.trophyState.observe(this, Observer { usertrophyResult ->

            if (usertrophyResult is Result.Loading) {

                binding.progressBar.visibility = View.VISIBLE
            }
            else if (usertrophyResult is Result.Success) {

                val usertrophy = usertrophyResult.data

                binding.progressBar.visibility = View.GONE
                binding.trophyContainer.visibility = View.VISIBLE

                // Posting runs the load after the view's pending layout pass, so the width passed
                // to addWidthParam is the laid-out width.
                binding.trophyImage.post { loadTrophyImage(usertrophy, false) }

                binding.trophyReasonText.text = usertrophy.trophyReason

                val awardedOnDate: String = AppUtils.toShortDate(usertrophy.awardedOnDateTime)

                // A successful result must carry a trophy; a null trophy throws here.
                val trophy = usertrophy.trophy!!

                // A type other than WORK_HOURS, SPECIAL, MERIT_GENERAL or MERIT_SAFETY leaves the
                // name, phrase and date texts as laid out.
                if (ScoreTypeResolver.INSTANCE.getType(trophy.trophyType) == TrophyType.WORK_HOURS){

                    binding.trophyNameText.text = trophy.name

                    // Uses the trophy's own hype phrase and falls back to the user trophy's phrase
                    // when that is null or empty.
                    binding.phraseText.text = if (TextUtils.isEmpty(trophy.hypePhrase)) usertrophy.hypePhrase else trophy.hypePhrase

                    binding.dateText.text = String.format(getString(R.string.awarded_on), awardedOnDate)

                    // Hours left come from the launching intent, not the view model. Without this
                    // extra, workTimeLeftText stays as laid out.
                    if (intent.hasExtra("hours_left")){

                        // For example, an extra of 2.5f is formatted into hours_to_next_level. A
                        // missing or non-float value reads as 0.
                        binding.workTimeLeftText.text = String.format(getString(R.string.hours_to_next_level), intent.getFloatExtra("hours_left", 0f))
                    }
                }
                else if (ScoreTypeResolver.INSTANCE.getType(trophy.trophyType) == TrophyType.SPECIAL) {

                    binding.trophyNameText.text = trophy.name

                    binding.phraseText.text = if (TextUtils.isEmpty(trophy.hypePhrase)) usertrophy.hypePhrase else trophy.hypePhrase

                    binding.dateText.text = String.format(getString(R.string.awarded_on), awardedOnDate)

                    // The hours line is only kept for work-hour trophies.
                    binding.workTimeLeftText.visibility = View.GONE
                }
                else if (ScoreTypeResolver.INSTANCE.getType(trophy.trophyType) == TrophyType.MERIT_GENERAL
                    || ScoreTypeResolver.INSTANCE.getType(trophy.trophyType) == TrophyType.MERIT_SAFETY) {
                    binding.trophyNameText.text = trophy.name

                    binding.phraseText.text = if (TextUtils.isEmpty(trophy.hypePhrase)) usertrophy.hypePhrase else trophy.hypePhrase

                    // Without a job, awarded_by takes the awarder and the date. With a job id,
                    // awarded_by_to also inserts jobName between them, so the argument order must
                    // match each string resource.
                    if (usertrophy.jobId==null){
                        binding.dateText.text = String.format(getString(R.string.awarded_by), usertrophy.awardByFullName, awardedOnDate)
                    }
                    else{
                        binding.dateText.text = String.format(getString(R.string.awarded_by_to), usertrophy.awardByFullName, usertrophy.jobName, awardedOnDate)
                    }

                    binding.workTimeLeftText.visibility = View.GONE
                }
            }
            else if (usertrophyResult is Result.Error) {

                binding.progressBar.visibility = View.GONE

                // This activity implements the dialog's button listener, and both callbacks below
                // call finish.
                ConfirmationDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.could_not_get_trophy_details),
                    false
                ).show(supportFragmentManager, "error")
            }
        })
    }

    /**
     * Both buttons close the screen, so requestId is not checked.
     */
    override fun onPositiveClick(requestId: Int) {
        finish()
    }

    override fun onNegativeClick(requestId: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrophyDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        val viewModelFactory = ViewModelFactory(userService)

        viewModel = ViewModelProvider(this, viewModelFactory)[TrophyDetailViewModel::class.java]

        // The "trophy_id" extra carries a whole serialized UserTrophy, which is posted directly.
        // "TrophyId" carries an int id for the view model to fetch, defaulting to -1. If both
        // extras are present, the serialized one wins. With neither, nothing is requested.
        if (intent.hasExtra("trophy_id")){

            val userTrophy = intent.getSerializableExtra("trophy_id") as UserTrophy

            viewModel.postTrophy(userTrophy)
        }
        else if (intent.hasExtra("TrophyId")){

            viewModel.loadTrophy(intent.getIntExtra("TrophyId", -1))
        }

        // Registering after postTrophy or loadTrophy still delivers the latest value, because
        // LiveData sends its current value to a newly active observer.
        observeTrophy()

        // Set close handler
        binding.closeIcon.setOnClickListener {
            finish()
        }
    }

    private fun loadTrophyImage(usertrophy: UserTrophy, fallback: Boolean) {

        val trophy = usertrophy.trophy!!

        // The first attempt uses imageURL; if it fails, the recursive call retries with
        // fallbackImageUrl.
        val imageUrl = if (fallback) trophy.fallbackImageUrl else trophy.imageURL

        Picasso
            .get()
            .load(AppUtils.addWidthParam(imageUrl, binding.trophyImage.width.toFloat()))
            .into(binding.trophyImage, object : Callback{
                override fun onSuccess() {
                    // do nothing
                }

                override fun onError(e: Exception) {
                    // This guard limits the retry to one. If the fallback URL also fails, loading
                    // stops here.
                    if (!fallback) {
                        loadTrophyImage(usertrophy, true)
                    }
                }
            })
    }
}
