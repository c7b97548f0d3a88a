/*
 * Binds an average-review summary into a card with an overall score ring and text, a 90-day ring
 * and text that can be toggled, and one seek-bar row per scored criterion. The host sets the
 * criteria list, the review flag and the empty-message flag before calling bind, because bind
 * reads them. bind stores the response, draws both rings coloured by score band, rebuilds the rows
 * and then wires the buttons. The show and hide buttons swap each other's visibility and push the
 * 90-day scores onto the rows from the last bind, or clear them, matching by position.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore

import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.model.Rating
import app.model.ScoreEntry
import app.site.crewdata.GetAverageReviewResponse
import com.lorrimex.thetribetalentmanagement.ApacheApp
import com.lorrimex.thetribetalentmanagement.BaseViewHolder
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler
import com.lorrimex.thetribetalentmanagement.ui.widget.ApacheScoreSeekBar
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import java.util.Locale

/**
 * Every view is looked up once in init and later dereferenced with !!, so the inflated layout must
 * contain each of these ids.
 */
class AverageScoreViewHolder(
    itemView: View,
    private val reviewListener: ReviewClickListener?,
    private val infoIconClickListener: OnInfoIconClickListener
) : BaseViewHolder(itemView)
{
    /**
     * Taken from itemView in init; it is used for colour lookups and for inflating rows.
     */
    private var context: Context? = null

    /**
     * The holder receives this listener as nullable; when it is null, the give-review button does
     * nothing.
     */
    interface ReviewClickListener
    {
        fun onGiveReviewClick()
    }
    /**
     * Receives the Rating whose id matched the row's scoreTypeId.
     */
    interface OnInfoIconClickListener {
        fun onInfoIconClick(rating: Rating)
    }
    /* 90 days */
    private var showNinetyDaysButton: CardView? = null
    /**
     * Its visibility also serves as the "90-day view is on" state, which bind and
     * populateCriteriaBars read.
     */
    private var hideNinetyDaysButton: CardView? = null
    /**
     * This is replaced on every bind. The click handlers read it with !!, and they are registered
     * only at the end of a bind where it is non-null.
     */
    private var scoreSummary: GetAverageReviewResponse? = null
    private var average90DaysScoreText: TextView? = null
    private var averageScoreText: TextView? = null
    private var progressContainer: LinearLayout? = null
    private var circleProgressBar: DecoView? = null
    private var noListText: TextView? = null
    private var circleProgressBar90Days: DecoView? = null
    private var actionArea: ViewGroup? = null
    private var giveReviewButton: CardView? = null
    /**
     * When true, bind leaves actionArea's visibility as it was.
     */
    private var hasGivenReview = false
    private var emptyMessageVisible = false

    init
    {
        progressContainer = itemView.findViewById(R.id.criteria_progress_container)
        showNinetyDaysButton = itemView.findViewById(R.id.btn_show_90_days)
        hideNinetyDaysButton = itemView.findViewById(R.id.btn_hide_90_days)
        circleProgressBar = itemView.findViewById(R.id.circle_progress_bar)
        circleProgressBar90Days = itemView.findViewById(R.id.circle_progress_bar_90_days)
        averageScoreText = itemView.findViewById(R.id.average_score)
        average90DaysScoreText = itemView.findViewById(R.id.average_90_days_score)
        actionArea = itemView.findViewById(R.id.action_area)
        noListText = itemView.findViewById(R.id.tv_no_list)
        giveReviewButton = itemView.findViewById(R.id.btn_give_review)
        context = itemView.context
    }

    /**
     * These accessors return the views found in init, or null if the layout lacked the id.
     */
    fun getAverage90DaysScoreText(): TextView?
    {
        return average90DaysScoreText
    }

    fun getCircleProgressBar90Days(): DecoView?
    {
        return circleProgressBar90Days
    }

    fun getHideNinetyDaysButton(): CardView?
    {
        return hideNinetyDaysButton
    }

    fun getShowNinetyDaysButton(): CardView?
    {
        return showNinetyDaysButton
    }

    /**
     * populateCriteriaBars rebuilds this in row order, and the 90-day handlers index it by that
     * same position.
     */
    private val seekBars = ArrayList<ApacheScoreSeekBar>()

    /**
     * The total appears to be on a 0–10 scale, and times 10 it gives 0–100. Examples: 3.9 gives 39
     * (red), 4.0 gives 40 (yellow), 6.95 gives 69.5 (yellow) and 7.0 gives 70 (green).
     */
    private fun getScoreColor(): Int {
        val color: Int
        when
        {
            scoreSummary!!.totalAverageScore * 10 < 40 -> color = ContextCompat.getColor(context!!, R.color.progress_color_red)
            scoreSummary!!.totalAverageScore * 10 >= 40 && scoreSummary!!.totalAverageScore * 10 < 70 -> color = ContextCompat.getColor(context!!, R.color.progress_color_yellow)
            else -> color = ContextCompat.getColor(context!!, R.color.progress_color_green)
        }
        return color
    }

    /**
     * This is called at the end of each bind. Each setOnClickListener call replaces the previous
     * listener, so repeated binds do not stack handlers.
     */
    fun setClickListeners()
    {
        showNinetyDaysButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?)
            {
                average90DaysScoreText!!.visibility = View.VISIBLE
                val individualNinetyDaysAverage = scoreSummary!!.ninetyDaysIndividualScores
                // Bars are matched to 90-day entries by position; entries without a bar are
                // skipped.
                if (individualNinetyDaysAverage != null && seekBars != null)
                {
                    val size = individualNinetyDaysAverage.size
                    for (i in 0 until minOf(size, seekBars.size)) {
                        // The raw score is passed here, while populateCriteriaBars rounds to one
                        // decimal first.
                        seekBars.get(i).setScore90Days(individualNinetyDaysAverage.get(i).score.toDouble())
                    }
                }
                // Only one of the two toggle buttons is visible at a time.
                showNinetyDaysButton!!.visibility = View.GONE
                hideNinetyDaysButton!!.visibility = View.VISIBLE
                circleProgressBar90Days!!.visibility = View.VISIBLE
            }
        })

        hideNinetyDaysButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?)
            {
                // INVISIBLE keeps the text's layout space, so the card does not shift when the
                // view is toggled off.
                average90DaysScoreText!!.visibility = View.INVISIBLE
                val individualNinetyDaysAverage = scoreSummary!!.ninetyDaysIndividualScores
                if (individualNinetyDaysAverage != null && seekBars != null)
                {
                    val size = individualNinetyDaysAverage.size
                    for (i in 0 until minOf(size, seekBars.size))
                    {
                        seekBars.get(i).hideScore90Days(individualNinetyDaysAverage.get(i).score.toDouble())
                    }
                }
                // This reverses the show handler's three visibility changes.
                showNinetyDaysButton!!.visibility = View.VISIBLE
                hideNinetyDaysButton!!.visibility = View.GONE
                circleProgressBar90Days!!.visibility = View.GONE
            }
        })

        giveReviewButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?)
            {
                reviewListener?.onGiveReviewClick()
            }
        })
    }

    private var criteriaList: List<Rating>? = null

    /**
     * Read on the next bind. A null or empty list skips row building, so rows from an earlier bind
     * stay in place.
     */
    fun setCriteriaList(criteriaList: List<Rating>?)
    {
        this.criteriaList = criteriaList
    }

    fun setHasGivenReview(hasGiven: Boolean)
    {
        hasGivenReview = hasGiven
    }

    /**
     * Applied to noListText on the next bind, even when the item is null.
     */
    fun setEmptyMessageVisible(visible: Boolean)
    {
        emptyMessageVisible = visible
    }

    /**
     * Rows follow the order of individualAverage. avg90Days is indexed by the same position; rows
     * past its end get no 90-day score.
     */
    private fun populateCriteriaBars(individualAverage: List<ScoreEntry>?, avg90Days: List<ScoreEntry>) {
        // A null list leaves the existing rows and seekBars untouched.
        if(individualAverage == null)
        {
            return
        }

        // Clearing both first stops a rebind from duplicating rows and keeps seekBars indices in
        // step with the child views.
        progressContainer!!.removeAllViews()
        seekBars.clear()
        val size = individualAverage.size
        for (i in 0..size - 1)
        {
            val progressItemView =
                    LayoutInflater.from(context).inflate(
                            R.layout.layout_average_review_progress,
                            progressContainer,
                            false
                    )
            val criteriaText = progressItemView.findViewById<View>(R.id.tv_criteria_name) as TextView
            val criteriaBar = progressItemView.findViewById<View>(R.id.criteria_seek_bar) as ApacheScoreSeekBar
            val infoIcon = progressItemView.findViewById<ImageView>(R.id.img_info)
            // This searches for the first Rating whose id matches the entry's scoreTypeId. If none
            // matches, the row keeps its layout's default text and the info icon gets no listener.
            for (rating in criteriaList!!) {
                if (rating.id == individualAverage[i].scoreTypeId) {
                    criteriaText.text = rating.title
                    infoIcon.setOnClickListener { infoIconClickListener.onInfoIconClick(rating) }
                    break
                }
            }
            progressContainer!!.addView(progressItemView)
            // The score is rounded to one decimal before it is drawn.
            criteriaBar.setScore(AppUtils.roundToDecimals(individualAverage[i].score, 1).toDouble())
            // The 90-day value is set only if the toggle is already on, so a rebind preserves the
            // toggle. The size check skips rows past the end of avg90Days.
            if (hideNinetyDaysButton!!.visibility == View.VISIBLE && i < avg90Days.size) {
                criteriaBar.setScore90Days(AppUtils.roundToDecimals(avg90Days[i].score, 1).toDouble())
            }
            // This is overwritten on each pass and ends as the last index, size - 1.
            progressContainer!!.tag = i
            seekBars.add(criteriaBar)
        }

    }

    override fun bind(item: Any?)
    {
        // Without a session user, bind returns before updating anything, so views keep their
        // earlier state and no listeners are set.
        ApacheApp.getSessionManager().getUser() ?: return
        // actionArea is only ever made VISIBLE here; this class never hides it again.
        if(PermissionHandler.getInstance().canViewReviews && !hasGivenReview)
        {
            actionArea!!.visibility = View.VISIBLE
        }

        if(emptyMessageVisible)
        {
            noListText!!.visibility = View.VISIBLE
        }
        else
        {
            noListText!!.visibility = View.GONE
        }

        // An item of any other type throws ClassCastException here.
        scoreSummary = item as GetAverageReviewResponse?

        // Nothing to show without score data
        if(scoreSummary == null)
        {
            return
        }

        // This keeps the show button hidden when a rebind happens while the 90-day view is on.
        if(hideNinetyDaysButton!!.visibility == View.VISIBLE)
        {
            showNinetyDaysButton!!.visibility = View.GONE
        }

        circleProgressBar!!.setHorizGravity(DecoView.HorizGravity.GRAVITY_HORIZONTAL_FILL)
        circleProgressBar!!.setVertGravity(DecoView.VertGravity.GRAVITY_VERTICAL_FILL)

        circleProgressBar90Days!!.setHorizGravity(DecoView.HorizGravity.GRAVITY_HORIZONTAL_FILL)
        circleProgressBar90Days!!.setVertGravity(DecoView.VertGravity.GRAVITY_VERTICAL_FILL)

        // Formatting uses the default locale, and commas are replaced with dots, so a locale with
        // a decimal comma shows 7.5 rather than 7,5.
        val average = AppUtils.roundToDecimals(scoreSummary!!.totalAverageScore, 1)
        averageScoreText!!.text = String.format(Locale.getDefault(), "%.1f", AppUtils.roundToDecimals(average, 1))
                .replace(",", ".").replace(",",".")

        val avg90Days = AppUtils.roundToDecimals(scoreSummary!!.ninetyDaysAverageScore, 1)
        average90DaysScoreText!!.text = String.format(Locale.getDefault(), "%.1f", avg90Days)
                .replace(",", ".")

        // Series from the previous bind are removed so the arcs do not stack.
        circleProgressBar!!.deleteAll()
        circleProgressBar90Days!!.deleteAll()

        val scoreColor = getScoreColor()

        // A zero average draws no arc, but the text is still coloured. For an average of 7.5, the
        // event moves the series to 75 on its 0–100 range.
        if(average != 0f) {
            val seriesItem1 = SeriesItem.Builder(scoreColor)
                    .setRange(0f, 100f, 0f)
                    .setLineWidth(20f)
                    .build()
            val mainSeriesItemIndex = circleProgressBar!!.addSeries(seriesItem1)
            val seriesEffect = DecoEvent.Builder(average * 10)
                    .setIndex(mainSeriesItemIndex)
                    .setDuration(LENGTH_SHORT)
                    .build()
            circleProgressBar!!.addEvent(seriesEffect)
        }
        averageScoreText!!.setTextColor(scoreColor)

        // The 90-day arc is white, inset by 5 and half the width of the main arc.
        if(avg90Days != 0f) {
            val white = ContextCompat.getColor(context!!, R.color.white)
            val seriesItem2 = SeriesItem.Builder(white)
                    .setRange(0f, 100f, 0f)
                    .setInset(PointF(5f, 5f))
                    .setLineWidth(10f)
                    .build()
            val backSeriesItemIndex = circleProgressBar90Days!!.addSeries(seriesItem2)
            val backSeriesEffect = DecoEvent.Builder(avg90Days * 10)
                    .setIndex(backSeriesItemIndex)
                    .setDuration(LENGTH_SHORT)
                    .build()
            circleProgressBar90Days!!.addEvent(backSeriesEffect)
        }

        if (criteriaList != null && !criteriaList!!.isEmpty())
        {
            // When criteria exist, ninetyDaysIndividualScores must be non-null, or the !! throws.
            populateCriteriaBars(scoreSummary!!.totalIndividualAverageScores, scoreSummary!!.ninetyDaysIndividualScores!!)
        }

        // Listeners are wired only after a successful bind.
        setClickListeners()
    }

    companion object
    {
        // The duration passed to each DecoEvent.
        private const val LENGTH_SHORT = 0L
    }
}
