/*
 * Lists a crew's CrewMember2 entries in a RecyclerView, each with a delete icon, and reports the
 * member to delete through OnCrewDeleteListener. addCrews and removeCrew keep the backing list
 * keyed by craftsman apache id. onBindViewHolder hands getCrew(position) to the holder. The
 * adapter itself is the click listener for every row: the holder tags the delete icon with its
 * member, and onClick reads that tag back. Time trackers and time adjustors are shown without a
 * usable delete icon.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.CrewMember2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for displaying the crew members of a crew (for deleting from
 * the list). Has options for deleting from the crew.
 */
class DeleteCrewListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private OnCrewDeleteListener listener;
    /**
     * Holds only members with a non-empty craftsman apache id, because addCrews filters out the
     * rest.
     */
    private ArrayList<CrewMember2> crews = new ArrayList<>();
    private Context context;

    DeleteCrewListAdapter(Context context, OnCrewDeleteListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Skips members whose apache id is null or empty. For example, from [A(id "12"), B(id ""),
     * C(id null)], only A is added. No notify call is made here.
     */
    public void addCrews(List<CrewMember2> crewMembers) {
        for (CrewMember2 c : crewMembers) {
            if (!TextUtils.isEmpty(c.getCraftsmanApacheId()))
                crews.add(c);
        }
    }

    public void clearCrews() {
        crews.clear();
    }

    public CrewMember2 getCrew(int position) {
        return crews.get(position);
    }

    @Override
    public int getItemCount() {
        return crews.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getCrew(position));
    }

    /**
     * Shared by the delete icons and the row containers. Only the icon carries a CrewMember2 tag,
     * so only it reaches the listener; every click hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        // Only a click on the delete icon reaches the listener; a click on the container only
        // hides the keyboard below.
        if (v.getId() == R.id.iv_delete_from_crew) {
            listener.onCrewDelete((CrewMember2) v.getTag());
        }
        // The cast to BaseActionbarActivity throws if the adapter was built with another kind of
        // context.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((BaseActionbarActivity) context)
                .findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_delete_crew, parent, false);
        // Passes this adapter as the holder's click listener, so every row's clicks go to onClick.
        return new UserViewHolder(view, this);
    }

    /**
     * Removes the first member whose apache id matches, compared with TextUtils.equals so null ids
     * match each other. If nothing matches, the list is left unchanged.
     */
    public void removeCrew(CrewMember2 crewMember2) {
        for (CrewMember2 c : crews) {
            if (TextUtils.equals(c.getCraftsmanApacheId(), crewMember2.getCraftsmanApacheId())) {
                // The break is needed: continuing the for-each loop after remove would throw
                // ConcurrentModificationException.
                crews.remove(c);
                break;
            }
        }
    }

    class UserViewHolder extends BaseViewHolder {

        View.OnClickListener clickListener;

        @BindView(R.id.craftsmen_name)
        TextView mCraftsmanName;

        @BindView(R.id.craftsmen_id)
        TextView mCraftsmanId;

        @BindView(R.id.labor_class)
        TextView mLaborClassView;

        @BindView(R.id.craftsmen_profile_image)
        ImageView mCraftsmanProfileImage;

        @BindView(R.id.iv_delete_from_crew)
        ImageView mDeleteFromCrewAction;

        @BindView(R.id.delete_list_item_container)
        View containerView;

        UserViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            // Items must be CrewMember2; any other type throws ClassCastException here.
            CrewMember2 crewMember = (CrewMember2) item;
            mCraftsmanName.setText(crewMember.getName());
            mCraftsmanId.setText(crewMember.getCraftsmanApacheId());
            mLaborClassView.setText(crewMember.getLaborClass());

            if (crewMember.getProfileImageUrl() != null && !crewMember.getProfileImageUrl().isEmpty()) {
                Picasso.get()
                        .load(AppUtils.addWidthParam(crewMember.getProfileImageUrl(), (float) mCraftsmanProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            } else {
                Picasso.get()
                        .load(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            }

            // Time trackers and adjustors get an invisible icon with no listener. Their icon keeps
            // any tag from an earlier bind, but without a listener that tag is never read.
            if (crewMember.isTimeTracker() || crewMember.isTimeAdjustor()) {
                mDeleteFromCrewAction.setVisibility(View.INVISIBLE);
                mDeleteFromCrewAction.setOnClickListener(null);
            } else {
                mDeleteFromCrewAction.setVisibility(View.VISIBLE);
                // The tag is how onClick learns which member was tapped. It is reset on each bind
                // because the view may be recycled.
                mDeleteFromCrewAction.setTag(crewMember);
                mDeleteFromCrewAction.setOnClickListener(clickListener);
            }

            containerView.setOnClickListener(clickListener);
        }
    }

    interface OnCrewDeleteListener {
        void onCrewDelete(CrewMember2 crewMember);
    }
}
