/*
 * Shows documents grouped under category headers in a RecyclerView. Callers pass in the two
 * document lists through the setters and then call rebuildItems, which merges, sorts and groups
 * them into one flat list of header values and documents. Until rebuildItems runs, the rows keep
 * showing the previous list. Each row is bound by one of two view holders, chosen by whether its
 * item is an Int header. A document row looks up its item in the possible list to pick its icons,
 * overlay, sub-level names and expiry notice, and stores both documents in the row's tag as a
 * Bundle.
 */
package com.lorrimex.thetribetalentmanagement.profile.documents

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.model.Document

import com.lorrimex.thetribetalentmanagement.BaseViewHolder
import com.lorrimex.thetribetalentmanagement.R
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils
import com.squareup.picasso.Picasso

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DocumentAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Documents given to setDocuments, copied element by element so the caller's list object
     * itself is not kept.
     */
    private val documents = ArrayList<Document>()
    /**
     * Candidate documents. Custom ones also become rows of their own, and every document row
     * searches this list at bind time for its matching entry.
     */
    private val possibleDocuments = ArrayList<Document>()
    /**
     * Flat row list in display order, mixing category values (the headers) and Document objects;
     * only rebuildItems changes it.
     */
    private val items = ArrayList<Any>()

    /**
     * Rebuilds the flat list of category headers and documents.
     */
    fun rebuildItems() {
        // Sorting a copy leaves documents itself in the order the caller gave.
        val tempDocuments = ArrayList<Document>()
        // Clearing first matters because groupByCategory both searches and inserts into items, so
        // stale headers would otherwise collect the new documents.
        items.clear()

        tempDocuments.addAll(documents)
        for (possibleDocument in possibleDocuments) {
            // Only custom candidates are added as rows; the others serve only as matches when rows
            // are bound.
            if (possibleDocument.isCustom)
                tempDocuments.add(possibleDocument)
        }

        // Categories ascend and names descend within a category; groupByCategory then reverses the
        // name order so it reads A to Z.
        tempDocuments.sortWith(DocumentComparator.comparator)
        groupByCategory(tempDocuments)
    }

    /**
     * Only replaces the stored list; the rows change once rebuildItems is called.
     */
    fun setDocuments(documents: List<Document>) {
        this.documents.clear()
        this.documents.addAll(documents)
    }

    fun setPossibleDocuments(documents: List<Document>) {
        this.possibleDocuments.clear()
        this.possibleDocuments.addAll(documents)
    }

    /**
     * Inserts each document right after its category header, adding the header when it is missing.
     * @param documents
     */
    private fun groupByCategory(documents: ArrayList<Document>) {
        var dividerPosition = 0
        for (document in documents) {
            // Each document is inserted directly after its header, pushing earlier ones down, so
            // the descending sort ends up ascending: names B then A give [header, B] and then
            // [header, A, B].
            if (items.contains(document.category)) {
                dividerPosition = items.indexOf(document.category) + 1
                items.add(dividerPosition, document)
            } else {
                // A new header is appended at the end, and its document goes right after it;
                // because categories arrive sorted, headers appear in ascending order.
                items.add(document.category)
                dividerPosition = items.indexOf(document.category) + 1
                items.add(dividerPosition, document)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Header items are the Int category values and get type 0; every other item is a document
        // row of type 1, matching onCreateViewHolder.
        return if (items[position] is Int) 0 else 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val typeViewHolder = viewHolder as DocumentAdapter.DocumentTypeViewHolder
                // Header rows carry no tag, whereas document rows get a Bundle in bind.
                typeViewHolder.itemView.tag = null
                typeViewHolder.bind(items[position])
            }
            1 -> {
                val documentViewHolder = viewHolder as DocumentViewHolder
                documentViewHolder.bind(items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.list_item_document, viewGroup, false)
                viewHolder = DocumentViewHolder(view)
            }
            else ->{
                val view = LayoutInflater.from(mContext).inflate(R.layout.list_item_document_type, viewGroup, false)
                viewHolder = DocumentTypeViewHolder(view)
            }
        }
        return viewHolder
    }

    private class DocumentComparator : Comparator<Document> {

        override fun compare(lhs: Document, rhs: Document): Int {
            // Within one category, names compare case-insensitively with rhs against lhs, giving
            // descending order; otherwise categories compare in natural ascending order.
            return if (lhs.category == rhs.category) rhs.name.compareTo(lhs.name, ignoreCase = true) else lhs.category.compareTo(rhs.category)
        }

        companion object {
            /**
             * One shared instance serves every sort, since the comparator holds no state.
             */
            val comparator = DocumentComparator()
        }
    }

    inner class DocumentViewHolder(iV: View) : BaseViewHolder(iV) {
        private var iconContainer: LinearLayout? = null
        private var nameView: TextView? = null
        private var subLevelNameView: TextView? = null
        private var expiringDateView: TextView? = null

        override fun bind(anObject: Any?) {
            iconContainer = itemView.findViewById(R.id.ll_document_icon_container)
            nameView = itemView.findViewById(R.id.tv_document_name)
            subLevelNameView = itemView.findViewById(R.id.tv_sub_level_document_name)
            expiringDateView = itemView.findViewById(R.id.tv_expiring_date)

            val possibleDocument = anObject as Document
            var checkedDocument: Document? = null
            var isChecked = false

            for (document in possibleDocuments) {
                // Because && binds tighter than ||, a custom item matches the entry with its own
                // id, and any item matches an entry whose possibleDocumentId equals its id; the
                // first hit wins and becomes checkedDocument.
                if (possibleDocument.isCustom && document.id == possibleDocument.id || document.possibleDocumentId == possibleDocument.id) {
                    isChecked = true
                    checkedDocument = document
                    break
                }
            }

            // Holders are reused and addIcon only appends, so the old icons must be removed before
            // this row's icons are added.
            iconContainer!!.removeAllViews()
            val bundle = Bundle()
            // current_document is null when no match was found; both values must be Serializable
            // for putSerializable.
            bundle.putSerializable("current_document", checkedDocument)
            bundle.putSerializable("possible_document", possibleDocument)
            itemView.tag = bundle

            // The main icon goes in first, then bindLevels appends one icon after it for each
            // matched sub-level.
            addIcon(possibleDocument.icon, isChecked, possibleDocument.isCustom, checkedDocument != null && checkedDocument.isVerified, checkedDocument != null && checkedDocument.isPendingVerification)
            bindLevels(possibleDocument, checkedDocument, isChecked)

            // Falls back to the acronym when the name is null or empty.
            nameView!!.text = if (TextUtils.isEmpty(possibleDocument.name)) possibleDocument.acronym else possibleDocument.name
            bindExpiration(isChecked, checkedDocument)
        }

        private fun bindLevels(possibleDocument: Document, checkedDocument: Document?,
                               isChecked: Boolean){
            // The sub-level line is hidden when there is no match, when the match is custom, or
            // when no level ids are checked.
            if(checkedDocument == null || checkedDocument.isCustom || checkedDocument.checkedLevelIds.size <= 0)
                subLevelNameView!!.visibility = View.GONE
            else {
                // Worked case: checkedLevelIds [5, 7] with level 5 named A and level 7 named B
                // adds two icons and shows "A, B". indexOf finds the first occurrence, so a
                // repeated id sets the text again instead of appending.
                for (checkedSubLevel in checkedDocument.checkedLevelIds) {
                    if(possibleDocument.levels == null || possibleDocument.levels!!.isEmpty())
                        subLevelNameView!!.visibility = View.GONE
                    else {
                        subLevelNameView!!.visibility = View.VISIBLE
                        for (possibleSubLevel in possibleDocument.levels!!) {
                            if (checkedSubLevel == possibleSubLevel.id) {
                                addIcon(possibleSubLevel.icon, isChecked, false,
                                        checkedDocument.isVerified, checkedDocument.isPendingVerification)
                                if(checkedDocument.checkedLevelIds.indexOf(checkedSubLevel) == 0)
                                    subLevelNameView!!.text = possibleSubLevel.name
                                else
                                    subLevelNameView!!.append(", " + possibleSubLevel.name)
                            }
                        }
                    }
                }
            }
        }

        private fun bindExpiration(isChecked: Boolean, checkedDocument: Document?){
            // The notice is shown only for a matched document that has an expiration date; every
            // other case hides the line.
            if (isChecked) {
                if (checkedDocument!!.expirationDateUtc != null) {
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                    val outputFormat = SimpleDateFormat("M/d/yy", Locale.US)
                    // If parsing fails, the stack trace is printed and the current time is kept,
                    // which lies inside the expiring window, so today's date is shown as expiring.
                    var expirationDate = Date()
                    try {
                        expirationDate = inputFormat.parse(checkedDocument.expirationDateUtc!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    val expirationDateTime = Calendar.getInstance()
                    val current90DaysDateTime = Calendar.getInstance()
                    val todayDateTime = Calendar.getInstance()

                    expirationDateTime.time = expirationDate
                    // The upper bound is 90 days from the current moment, not from midnight.
                    current90DaysDateTime.add(Calendar.DAY_OF_YEAR, 90)
                    // The lower bound is today's date with hour, minute and second set to zero.
                    todayDateTime.set(todayDateTime.get(Calendar.YEAR), todayDateTime.get(Calendar.MONTH),
                            todayDateTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0)

                    // A date 30 days ahead counts as expiring, one from yesterday as expired, and
                    // one 100 days ahead is hidden; shown dates use the M/d/yy format inside the
                    // string resources.
                    if (expirationDateTime.before(current90DaysDateTime) && expirationDateTime.after(todayDateTime)) {
                        expiringDateView!!.text = String.format(mContext.getString(R.string.document_expiring_date),
                                outputFormat.format(expirationDate))
                        expiringDateView!!.visibility = View.VISIBLE
                    } else if (expirationDateTime.before(todayDateTime)) {
                        expiringDateView!!.text = String.format(mContext.getString(R.string.document_expired_date),
                                outputFormat.format(expirationDate))
                        expiringDateView!!.visibility = View.VISIBLE
                    } else if(expirationDateTime.after(current90DaysDateTime)){
                        expiringDateView!!.visibility = View.GONE
                    }
                } else {
                    expiringDateView!!.visibility = View.GONE
                }
            } else {
                expiringDateView!!.visibility = View.GONE
            }
        }

        private fun addIcon(iconUrl: String?, isChecked: Boolean, isCustom: Boolean,
                            isVerified: Boolean, isPendingVerification: Boolean) {
            // Each call inflates a fresh icon frame with no parent, and it is attached to
            // iconContainer at the end.
            val iconFrameLayout = LayoutInflater.from(itemView.context).inflate(R.layout.layout_document_icon, null)
            val iconView = iconFrameLayout.findViewById<View>(R.id.iv_document_icon) as ImageView
            val overlayView = iconFrameLayout.findViewById<View>(R.id.iv_document_icon_overlay) as ImageView
            overlayView.visibility = View.GONE
            // For checked rows, the overlay shows unless the document is verified and not pending
            // verification; unchecked rows keep it hidden.
            if(isChecked) {
                if(isVerified && !isPendingVerification)
                    overlayView.visibility = View.GONE
                else
                    overlayView.visibility = View.VISIBLE

                // Icon choice: an unchecked row gets the no-document drawable, a checked custom
                // row the custom drawable, a checked row with a null or empty URL the placeholder,
                // and any other row the remote icon. Every image is resized to margin_large on
                // both sides, with no fade.
                if (!isCustom) {
                    if (iconUrl == null || iconUrl.equals("", ignoreCase = true)) {
                        Picasso.get().load(R.drawable.icn_doc_placeholder).noFade()
                                .resizeDimen(R.dimen.margin_large, R.dimen.margin_large).into(iconView)
                    } else {
                        // AppUtils adds a width parameter to the URL, taken from the icon view's
                        // current width.
                        Picasso.get().load(AppUtils.addWidthParam(iconUrl, iconView.width.toFloat()))
                                .noFade().resizeDimen(R.dimen.margin_large, R.dimen.margin_large).into(iconView)
                    }
                } else {
                    Picasso.get().load(R.drawable.icn_customdoc).noFade()
                            .resizeDimen(R.dimen.margin_large, R.dimen.margin_large).into(iconView)
                }
            } else {
                Picasso.get().load(R.drawable.icn_nodoc).noFade()
                        .resizeDimen(R.dimen.margin_large, R.dimen.margin_large).into(iconView)
            }

            iconContainer!!.addView(iconFrameLayout)
        }
    }

    inner class DocumentTypeViewHolder(view: View) : BaseViewHolder(view) {
        private var titleView: TextView? = null

        /**
         * Only categories 2 and 0 set a title; any other value sets no text.
         */
        override fun bind(anObject: Any?) {
            titleView = itemView.findViewById(R.id.tv_document_title)
            titleView!!.isAllCaps = true
            // Category 2 takes the second document type title, category 0 the first
            when (anObject as Int) {
                2 -> {
                    titleView!!.text = itemView.resources.getStringArray(R.array.document_types)[1]
                }
                0 -> {
                    titleView!!.text = itemView.resources.getStringArray(R.array.document_types)[0]
                }
            }
        }
    }
}
