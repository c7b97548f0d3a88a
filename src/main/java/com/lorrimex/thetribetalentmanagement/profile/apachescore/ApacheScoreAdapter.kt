/*
 * Feeds a RecyclerView with a header row showing an average-score summary, one row per review and
 * a load-more footer as the last row. Position 0 is the header, positions 1..n hold the reviews
 * list and position n+1 is the footer, so itemCount is always reviews.size + 2. Callers append
 * pages through addReviews, empty the list through clearReviews, and change the footer through
 * setLoadMoreText and loadMoreVisible. Taps on review rows and on the footer button go back out
 * through ItemTouchListener.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.model.Rating
import app.model.ReviewEvaluationHistory
import app.site.crewdata.GetAverageReviewResponse
import com.lorrimex.thetribetalentmanagement.BaseViewHolder
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The adapter is also the click listener for review rows, so one instance serves every row.
 */
class ApacheScoreAdapter(
        private val itemTouchListener: ItemTouchListener,
        private val reviewListener: AverageScoreViewHolder.ReviewClickListener,
        private val infoListener: AverageScoreViewHolder.OnInfoIconClickListener
) : RecyclerView.Adapter<BaseViewHolder>(), View.OnClickListener {

    /**
     * Passed to the header on each bind; may be null.
     */
    private var summary: GetAverageReviewResponse? = null
    /**
     * Read only when the header holder is created, so a later change does not reach a header
     * already built.
     */
    private var headerEnabled: Boolean = false
    val reviews: MutableList<ReviewEvaluationHistory> = ArrayList()
    /**
     * Criteria handed to the header holder once, at creation.
     */
    var items: List<Rating> = ArrayList()
    val reviewCount: Int
        get() = reviews.size
    var loadMoreText = "Load More"
        private set
    /**
     * Setting this does not notify; the footer picks it up on its next bind.
     */
    var loadMoreVisible = true

    interface ItemTouchListener {
        fun onItemClick(item: Any)
        fun onLoadMoreClick()
    }

    fun clearReviews() {
        // The count is taken before clearing because the removal notice needs it.
        val removed = reviews.size
        reviews.clear()
        // The review rows go; the footer moves up to position 1 unchanged.
        if (removed > 0) {
            notifyItemRangeRemoved(FIRST_REVIEW, removed)
        }
    }

    override fun onClick(v: View) {
        // The tag is the row's ReviewEvaluationHistory, set in onBindViewHolder, so the listener
        // receives that review.
        if (v.id == R.id.review_root_view) {
            itemTouchListener.onItemClick(v.tag)
        }
    }

    fun setSummary(summary: GetAverageReviewResponse?) {
        // No notify here; the header shows the new summary when it is next bound.
        this.summary = summary
    }

    fun setHeaderEnability(enabled: Boolean) {
        this.headerEnabled = enabled
    }

    fun addReviews(review: List<ReviewEvaluationHistory>) {
        val before = reviews.size
        this.reviews.addAll(review)
        // Up to five reviews in total the whole list is refreshed; past that, the new rows are
        // inserted after the reviews already shown.
        if (reviews.size <= 5) {
            notifyDataSetChanged()
        } else {
            // The header's empty message depends on whether any review is there.
            if (before == 0) {
                notifyItemChanged(HEADER)
            }
            // Example: 5 reviews shown and 10 added gives a range starting at position 6 with
            // count 10, and the footer moves to position 16.
            notifyItemRangeInserted(FIRST_REVIEW + before, review.size)
            // The caller sets loadMoreVisible after this call: the footer is bound again.
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setLoadMoreText(text: String) {
        this.loadMoreText = text
        // itemCount - 1 is always the footer position.
        notifyItemChanged(itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER -> {
                val view = inflater.inflate(R.layout.layout_apache_score_header, parent, false)
                val holder = AverageScoreViewHolder(view, reviewListener, infoListener)
                holder.setHasGivenReview(headerEnabled)
                holder.setCriteriaList(items)
                holder
            }
            FOOTER -> LoadMoreViewHolder(inflater.inflate(R.layout.layout_apache_score_footer, parent, false))
            else -> {
                val view = inflater.inflate(R.layout.list_item_review, parent, false)
                ReviewViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (position) {
            HEADER -> {
                (holder as AverageScoreViewHolder).setEmptyMessageVisible(reviews.isEmpty())
                holder.bind(summary)
            }

            // With no reviews, itemCount is 2, so position 1 is the footer and never reaches the
            // review branch.
            itemCount - 1 -> holder.bind(null)

            else -> {
                // Position 1 maps to reviews[0]; with 3 reviews, positions 1 to 3 are reviews and
                // 4 is the footer.
                holder.itemView.tag = reviews[position - REVIEW_START]
                holder.bind(reviews[position - REVIEW_START])
                holder.itemView.setOnClickListener(this)
            }
        }
    }

    // Header first, footer last, reviews in between
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is checked first, so it stays the header even when the list is empty.
            HEADER -> HEADER
            itemCount - 1 -> FOOTER
            else -> REVIEWS
        }
    }

    override fun getItemCount(): Int {
        return reviews.size + REVIEW_START + 1
    }

    internal inner class ReviewViewHolder(view: View?) : BaseViewHolder(view) {
        private val reviewOfView: TextView? = view?.findViewById(R.id.tv_review_of)
        private val reviewByView: TextView? = view?.findViewById(R.id.tv_review_by)
        private val averageScoreView: TextView? = view?.findViewById(R.id.tv_average_score)

        override fun bind(item: Any?) {
            val review = item as ReviewEvaluationHistory
            try {
                // Has no time zone set, so the date is shown in the device zone and can fall on a
                // different day than the UTC timestamp.
                val dateFormat = SimpleDateFormat("M/d/yy", Locale.US)
                reviewOfView!!.text =
                        String.format(itemView.context.getString(R.string.review_of), review.reviewOfTypeName)
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(review.reviewDate)
                val formattedDate = dateFormat.format(date)
                reviewByView!!.text =
                        String.format(
                                itemView.context.getString(R.string.review_by),
                                AppUtils.nullToEmpty(review.reviewedByName),
                                formattedDate
                        )
                // Example: 3.7 formatted as "3,7" under a comma-decimal locale becomes "3.7".
                averageScoreView!!.text = String.format(Locale.getDefault(), "%.1f", review.averageScore).replace(",", ".")

            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
    }

    internal inner class LoadMoreViewHolder(view: View?) : BaseViewHolder(view) {
        private val loadMoreButton: CardView? = view?.findViewById(R.id.btn_load_more)
        private val loadingText: TextView? = view?.findViewById(R.id.tv_loading)

        override fun bind(item: Any?) {
            if (loadMoreVisible) {
                // When visible, the button shows loadMoreText in the loading label; otherwise the
                // whole button is gone.
                loadMoreButton!!.visibility = View.VISIBLE
                loadingText!!.text = loadMoreText
            } else
                loadMoreButton!!.visibility = View.GONE

            // Set on every bind, so the same footer view keeps routing to onLoadMoreClick.
            loadMoreButton?.setOnClickListener { itemTouchListener.onLoadMoreClick() }
        }
    }

    companion object {
        private const val HEADER = 0
        private const val REVIEWS = 1
        private const val FOOTER = 2

        /**
         * Position of the first review row, right after the header; REVIEW_START has the same
         * value and serves as the offset from position to list index.
         */
        private const val FIRST_REVIEW = 1
        private const val REVIEW_START = 1
    }
}
