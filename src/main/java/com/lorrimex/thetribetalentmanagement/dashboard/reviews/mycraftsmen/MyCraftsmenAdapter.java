/*
 * Lists craftsmen in a RecyclerView and can be narrowed by name through Android's Filter. Two
 * lists are kept: allCraftsmen holds everything added, and visibleCraftsmen is what the rows show.
 * The filter reads the full list on Filter's worker thread. So every access to allCraftsmen is
 * synchronized, and the filter works on a copy. When results are published, the visible list is
 * replaced and the optional empty-state listener is told whether anything matched. Row taps report
 * the tapped craftsman to the click listener.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.Craftsman;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCraftsmenAdapter extends RecyclerView.Adapter<BaseViewHolder> implements Filterable {

    private Context context;
    /**
     * The full set that filtering searches. It is guarded by its own lock because the filter reads
     * it off the main thread.
     */
    private List<Craftsman> allCraftsmen;
    /**
     * Backs getItemCount and binding. After a filter it becomes the list returned by the filter,
     * not the one created in the constructor.
     */
    private List<Craftsman> visibleCraftsmen;

    private CraftsmanFilter filter;


    public OnCraftsmanClickListener listener;
    public EmptyStateListener emptyListener;


    /**
     * Empties both lists, so a later filter cannot bring back removed craftsmen.
     */
    public void clearCraftsmen() {
        visibleCraftsmen.clear();
        synchronized (allCraftsmen) {
            allCraftsmen.clear();
        }
        this.notifyDataSetChanged();
    }

    public interface OnCraftsmanClickListener {
        void onCraftsmanClick(Craftsman craftsman);
    }

    public interface EmptyStateListener {
        void onEmptyChanged(boolean empty);
    }

    public MyCraftsmenAdapter(Context context) {
        this.context = context;
        this.allCraftsmen = new ArrayList<>();
        this.visibleCraftsmen = new ArrayList<>();
        this.filter = new CraftsmanFilter();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(visibleCraftsmen.get(position));

    }

    @Override
    public int getItemCount() {
        return visibleCraftsmen.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_craftsmen_row, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * The same items go into both lists. New items are appended to the visible list as they are,
     * without being checked against the last filter text.
     */
    public void addCraftsmen(List<Craftsman> data) {
        if (data != null) {
            synchronized (allCraftsmen) {
                allCraftsmen.addAll(data);
            }
            visibleCraftsmen.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView mCraftsmanName;

        @BindView(R.id.iv_profile_craftsmen)
        ImageView mCraftsmanProfileImage;

        @BindView(R.id.iv_red_dot)
        ImageView ivRedDot;

        @BindView(R.id.tv_skill)
        TextView mCraftsmanPrimaryCraft;

        @BindView(R.id.tv_last_review)
        TextView mCraftsmanLastReview;

        @BindView(R.id.rl_main_layout)
        RelativeLayout mRlMain;

        public MyViewHolder(View view) {
            super(view);
            // The listener is set once per holder. It stays correct because bind puts the current
            // craftsman into the tag each time.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object data) {
            Craftsman craftsman = (Craftsman) data;
            itemView.setTag(craftsman);
            mCraftsmanName.setText(craftsman.getName());

            // A URL of only spaces counts as missing. For a real URL, the view's current width is
            // added as a parameter, and a failed load falls back to the placeholder.
            if(craftsman.getImageURL()!=null && !craftsman.getImageURL().trim().isEmpty()) {
                Picasso.get()
                        .load(AppUtils.addWidthParam(craftsman.getImageURL(), mCraftsmanProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            }
            else {
                Picasso.get()
                        .load(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            }
            mCraftsmanPrimaryCraft.setText(String.format("%s, %s", craftsman.getCraftName(), craftsman.getSkillLevelName()));

            String lastReview = "";
            // An empty result from formatIsoToUsDate, whatever the cause, shows the "no reviews"
            // text in place of a date.
            if(TextUtils.isEmpty(AppUtils.formatIsoToUsDate(craftsman.getLastReviewDate()))) {
                lastReview = context.getString(R.string.no_reviews);
            } else {
                lastReview = AppUtils.formatIsoToUsDate(craftsman.getLastReviewDate());
            }

            mCraftsmanLastReview.setText(String.format(Locale.getDefault(), context.getString(R.string.last_review), lastReview));


            // Visibility is set in both branches because holders are reused. Otherwise a dot left
            // from an earlier row could stay visible.
            if(craftsman.isNeedsReview())
            {
                ivRedDot.setVisibility(View.VISIBLE);
            }
            else {
                ivRedDot.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                Craftsman item = (Craftsman) v.getTag();
                listener.onCraftsmanClick(item);
            }
        }

    }


    private class CraftsmanFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Both the filter text and each name are lowercased, so matching ignores case and
            // looks for the text anywhere in the name. For example, "an" matches both "Dan" and
            // "ANNA", and an empty text matches everyone.
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Craftsman> list;
            // The copy is taken inside the lock, so items added while the loop runs do not disturb
            // it.
            synchronized (allCraftsmen) {
                list = new ArrayList<>(allCraftsmen);
            }

            int count = list.size();
            final ArrayList<Craftsman> newlist = new ArrayList<>();

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName().toLowerCase();
                if (filterableString.contains(filterString)) {
                    newlist.add(list.get(i));
                }
            }

            results.values = newlist;
            results.count = newlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The visible list is replaced with the matches, then the empty-state listener is
            // notified with true only when nothing matched.
            visibleCraftsmen = ((ArrayList<Craftsman>) results.values);
            if (emptyListener != null) {
                if (visibleCraftsmen.size() == 0) {
                    emptyListener.onEmptyChanged(true);
                } else {
                    emptyListener.onEmptyChanged(false);
                }
            }
            notifyDataSetChanged();
        }
    }
}
