package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.model.ReviewResponse
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.databinding.RatingDialogBindingBase

/**
 * RatingDialog to show information in detail about the rating.
 *
 * Both properties are kept in the arguments, so a dialog the system recreates shows them again.
 *
 * @property response the [ReviewResponse] with the data to construct this [DialogFragment].
 * @property ratingIndex the index of the rating shown in this dialog.
 */
class RatingInfoDialog() : DialogFragment() {

    constructor(response: ReviewResponse, ratingIndex: Int) : this() {
        arguments = Bundle().apply {
            putSerializable("response", response)
            putInt("rating_index", ratingIndex)
        }
    }

    private val response: ReviewResponse
        get() = requireArguments().getSerializable("response") as ReviewResponse
    private val ratingIndex: Int
        get() = requireArguments().getInt("rating_index")

    /** Data binding instance to access UI elements. */
    private lateinit var binding: RatingDialogBindingBase

    /**
     * Double the line breaks for readable text in ratings.
     *
     * @param s the string to double the line breaks.
     * @return the string with double the number of line breaks.
     */
    private fun doubleLineBreaks(s: String): String = s.replace("\r\n", "\r\n\r\n")

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the dialog itself adds the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.rating_information_dialog,
            group,
            false
        )
        // The title feature must be requested before the dialog's content view is set from the
        // returned root, because a window rejects feature requests once content exists.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Sizing is done in onStart, once the dialog window exists, so the dialog fills the
            // screen in both directions.
            it.window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // ratingIndex must be a valid index into ratings, or this throws.
        binding.tvTitle.text = getString(R.string.review_info, response.ratings[ratingIndex].title)
        binding.tvRatingName.text = response.ratings[ratingIndex].title.uppercase()
        binding.tvRatingDescription.text = doubleLineBreaks(response.ratings[ratingIndex].content)
        // The subtitle always shows the first rating, so ratings must not be empty.
        binding.tvSubTitle.text = response.ratings.first().title.uppercase()
        binding.tvSubTitleDescription.text = response.ratings.first().content
        // Exactly three expectations are shown, so the list needs at least three entries. Any
        // extra entries are ignored.
        binding.tvExpectationOne.text = response.expectations[0].title
        binding.tvExpectationDescriptionOne.text = doubleLineBreaks(response.expectations[0].content)
        binding.tvRangeOne.text = response.expectations[0].range
        binding.tvExpectationTwo.text = response.expectations[1].title
        binding.tvExpectationDescriptionTwo.text = doubleLineBreaks(response.expectations[1].content)
        binding.tvRangeTwo.text = response.expectations[1].range
        binding.tvExpectationThree.text = response.expectations[2].title
        binding.tvExpectationDescriptionThree.text = doubleLineBreaks(response.expectations[2].content)
        binding.tvRangeThree.text = response.expectations[2].range
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
