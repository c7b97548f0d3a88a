/*
 * Lists archived reviews in a RecyclerView. The items come from the list kept by
 * AbstractListAdapter. addReviews appends each fetched page and redraws the whole list. Each row
 * shows the review-of type name and the review date. The date is read as a UTC timestamp and shown
 * as a long month name, day and year. A tap on a row reads the review stored in the row's tag and
 * passes it to the listener set by the owning screen.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;

import app.model.Archive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ArchiveAdapter extends AbstractListAdapter<Archive> {

    /**
     * Null until setListener is called. Until then, taps are ignored.
     */
    private OnReviewClickListener listener2;
    private Context context;

    public ArchiveAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(ArchiveAdapter.OnReviewClickListener listener) {
        listener2 = listener;
    }

    /**
     * A null page is skipped. Otherwise the items are appended after the existing ones, never
     * replacing them, and the whole list is redrawn.
     */
    public void addReviews(List<Archive> data) {
        if (data != null) {
            items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public interface OnReviewClickListener {
        void onReviewClick(Archive review);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_crew_row, parent, false);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends BaseViewHolder implements View.OnClickListener {

        Archive review;
        /**
         * One formatter per holder, created once and reused for each bind.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());


        @BindView(R.id.tv_job_description)
        TextView mCrewSubmissionDate;

        @BindView(R.id.tv_crew_name)
        TextView mCrewName;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void bind(Object data) {
            try {
                review = (Archive) data;
                // The tag holds the current item, so the shared click handler reports the row as
                // it is now bound, not the first item it showed.
                itemView.setTag(review);
                itemView.setOnClickListener(this);
                mCrewName.setText(String.format(context.getString(R.string.review_of), review.getReviewOfTypeName()));
                // The input pattern treats the trailing Z as literal text, so the time zone is set
                // to UTC by hand. For example, "2020-03-05T18:00:00Z" shows as "March 5, 2020" in
                // a zone at UTC-5, but as "March 6, 2020" in a zone at UTC+8.
                SimpleDateFormat older = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                older.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date reviewDate = older.parse(review.getReviewDate());

                mCrewSubmissionDate.setText(dateFormat.format(reviewDate));


            } catch (ParseException e) {
                // A date that cannot be parsed is only logged. The tag, click handler and name
                // text set above stay in place.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            Archive item = (Archive) v.getTag();
            if (listener2 != null) {
                listener2.onReviewClick(item);
            }
        }

    }
}
