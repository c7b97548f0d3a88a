/*
 * Feeds a RecyclerView with two sections: crew members matching the current search text, and users
 * from a server search who are not yet in the crew. Each section has a title row and always at
 * least one row, which is a placeholder when it is empty. filter drives it by narrowing the crew
 * list locally, clearing the old users and starting searchUsers, whose response is applied only if
 * no newer search has started. getItemCount, getItemViewType and getItem share the same position
 * arithmetic, and onCreateViewHolder maps each view type to a holder. Clicks on rows come back
 * through onClick and are forwarded to the two listeners given to the constructor.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.squareup.picasso.Picasso;

import app.api.ApiRepository;
import app.model.CrewMember2;
import app.model.Employee;
import app.model.request.QueryRequest;
import app.site.crewdata.UserSearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CrewSearchListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    /**
     * isLoading and isEndReached are only read by callers through the getters below; the search
     * callbacks reset them.
     */
    private boolean isLoading = false;
    private boolean isEndReached = false;
    /**
     * Starts from a network check in the constructor and can be changed later with setOnline; when
     * false, the user section shows an add-anyway row in place of search results.
     */
    private boolean isOnline = true;
    private boolean showProfileActions = true;
    private Date currentDate = new Date();
    private boolean showTimeEnabled = true;

    interface AddToCrewListener {
        void onAddToCrew(Employee user);

        void onAddAnyway(String email);
    }

    @Inject
    ApiRepository searchApi;

    private CrewCraftsmenAdapter.Listener mClickListener;
    private AddToCrewListener listener;

    private Context context;
    /**
     * Hides the soft keyboard using the window token of whichever view was tapped; crew and user
     * rows attach it to their containers.
     */
    private View.OnClickListener hideKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    /**
     * Holds every crew member added through addCrewMembers; filteredCrewMembers is the subset
     * shown, and it is rebuilt only inside filter.
     */
    private ArrayList<CrewMember2> crewMembers = new ArrayList<>();
    private ArrayList<CrewMember2> filteredCrewMembers = new ArrayList<>();
    private ArrayList<Employee> searchedUsers = new ArrayList<>();
    private String searchQuery;
    /**
     * Incremented for each search, so a callback can tell whether a newer search has superseded
     * it.
     */
    private int searchGeneration = 0;
    private LoadingWrapperAdapter loadingListener;

    CrewSearchListAdapter(Context context, AddToCrewListener listener, CrewCraftsmenAdapter.Listener clickListener) {
        this.listener = listener;
        mClickListener = clickListener;
        this.context = context;
        isOnline = AppUtils.isNetworkAvailable(context);
        // searchApi stays null until this injection runs, so no search can start before
        // construction ends.
        ApacheApp.getInstance().getAppComponent().injectCrewSearchListAdapter(this);
    }

    /**
     * Returns at least 1, because an empty section still takes one row for the no-match
     * placeholder.
     */
    private int getFilteredCrewCount() {
        return filteredCrewMembers.size() == 0 ? 1 : filteredCrewMembers.size();
    }

    private int getUserCount() {
        return searchedUsers.size() == 0 ? 1 : searchedUsers.size();
    }

    void clearCrewMembers() {
        crewMembers.clear();
    }

    void clearUsers() {
        searchedUsers.clear();
    }

    /**
     * The generation is bumped even when the permission check fails, so any response still pending
     * from an earlier search is then discarded. With three quick calls, only the callback that
     * captured 3 passes the check. No request is made unless the user can edit crews.
     */
    void searchUsers() {
        QueryRequest query = new QueryRequest(searchQuery);
        final int generation = ++searchGeneration;
        if (PermissionHandler.Companion.getInstance().getCanEditCrew()) {
            searchApi.searchUsers(query)
                    .subscribe(response -> {
                        if (generation == searchGeneration) {
                            onSearchResponse(response);
                        }
                    }, error -> {
                        if (generation == searchGeneration) {
                            onLoadError(error);
                        }
                    });
        }
    }

    public boolean isEndReached() {
        return isEndReached;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Every crew row view carries its CrewMember2 in the view tag, which is read here to tell the
     * listener which member was tapped. The add-anyway row passes the current search text instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_anyway_tv) {
            if (listener != null) {
                listener.onAddAnyway(searchQuery);
            }
        } else if (view.getId() == R.id.crew_member_stop_watch) {
            mClickListener.onStopWatchClick((CrewMember2) view.getTag());
        } else if (view.getId() == R.id.craftsmen_profile_image) {
            mClickListener.onProfileImageClick((CrewMember2) view.getTag());
        } else if (view.getId() == R.id.btn_sign_in) {
            mClickListener.onSignIn((CrewMember2) view.getTag());
        } else if (view.getId() == R.id.btn_sign_out) {
            mClickListener.onSignOut((CrewMember2) view.getTag());
        } else if (view.getId() == R.id.craftsmen_profile_image && showProfileActions) {
            CrewMember2 member = (CrewMember2) view.getTag();
            mClickListener.onProfileImageClick(member);
        }
    }

    public void setShowProfileActions(boolean showProfileActions) {
        this.showProfileActions = showProfileActions;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    void setLoadingListener(LoadingWrapperAdapter loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setShowTimeEnabled(boolean showTimeEnabled) {
        this.showTimeEnabled = showTimeEnabled;
    }

    /**
     * Only users whose id matches no crew member are kept, so people already in the crew do not
     * appear twice.
     */
    private void addUsersNotInCrew(List<Employee> users) {
        for (Employee user : users) {
            if (!isInCrew(user)) {
                searchedUsers.add(user);
            }
        }
    }

    /**
     * query must not be null because it is trimmed before any check. A repeat of the current text,
     * ignoring case and surrounding spaces, does nothing, so no duplicate search is sent.
     * Otherwise crew members match on a case-insensitive substring of their name or id. For
     * example, "ann" matches the name "Joanne".
     */
    void filter(String query) {
        if (searchQuery != null && searchQuery.equalsIgnoreCase(query.trim())) {
            return;
        }
        searchQuery = query.trim();

        filteredCrewMembers.clear();

        for (CrewMember2 member : crewMembers) {
            if ((member.getName() != null && member.getName().toLowerCase()
                    .contains(searchQuery.toLowerCase())) || (member.getCraftsmanApacheId() != null && member.getCraftsmanApacheId().toLowerCase()
                    .contains(searchQuery.toLowerCase()))) {
                filteredCrewMembers.add(member);
            }
        }

        clearUsers();
        searchUsers();
        notifyDataSetChanged();
    }

    /**
     * Rows are laid out as title, crew section, title, user section. With 3 matching members and 2
     * users, F is 3 and the rows are: 0 title, 1 to 3 members (index position minus 1), 4 title, 5
     * to 6 users (index position minus F minus 2, so row 5 gives user 0). Offline, every
     * user-section row returns the search text for the add-anyway row.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return context.getString(R.string.on_this_crew);
        } else if (position < getFilteredCrewCount() + 1) {
            if (filteredCrewMembers.size() == 0) {
                return context.getString(R.string.no_matching_crew_members_found);
            }

            return filteredCrewMembers.get(position - 1);
        } else if (position == getFilteredCrewCount() + 1) {
            return context.getString(R.string.add_to_this_crew);
        } else {
            if (!isOnline) {
                return searchQuery;
            }

            if (searchedUsers.size() == 0)
                return context.getString(R.string.no_matching_users_found);

            return searchedUsers.get(position - getFilteredCrewCount() - 2);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types come from getItemViewType: 0 titles, 1 crew members, 2 users (default
        // branch), 3 empty placeholders, 4 add anyway offline.
        switch (viewType) {
            case 0: { // title
                View v = inflater.inflate(R.layout.list_item_crew_search_title, parent, false);
                return new TextViewHolder(v);
            }

            case 1: { // crew member
                View v = inflater.inflate(R.layout.list_item_crew_sign_in, parent, false);
                return new CrewCraftsmenViewHolder(v, this, hideKeyboardListener);
            }

            case 3: { // empty
                View v = inflater.inflate(R.layout.list_item_crew_empty, parent, false);
                return new TextViewHolder(v);
            }
            case 4: {
                View v = inflater.inflate(R.layout.list_item_add_offline, parent, false);
                return new AddAnywayViewHolder(v, this);
            }

            default: { // user
                View v = inflater.inflate(R.layout.list_item_crew_search, parent, false);
                return new UserViewHolder(v);
            }
        }
    }

    /**
     * Marking the end reached means callers that check isEndReached stop requesting more results
     * after a failure.
     */
    private void onLoadError(Throwable error) {
        isLoading = false;
        loadingListener.setLoadingDelayed(false);
        isEndReached = true;
    }

    /**
     * Must stay in step with getItem: each type chosen here fixes which holder is created and so
     * which cast its bind performs.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position < getFilteredCrewCount() + 1) {
            if (filteredCrewMembers.size() == 0) {
                return 3;
            }

            return 1;
        } else if (position == getFilteredCrewCount() + 1) {
            return 0;
        } else {
            if (!isOnline) {
                return 4;
            }

            if (searchedUsers.size() == 0) {
                return 3;
            }

            return 2;
        }
    }

    /**
     * Users already in the crew are filtered out before they are appended. isEndReached then
     * compares the server's total with one less than the current row count.
     */
    private void onSearchResponse(UserSearchResponse response) {
        isLoading = false;
        if (loadingListener != null) {
            loadingListener.setLoadingDelayed(false);
        }
        addUsersNotInCrew(Arrays.asList(response.getUsers()));
        notifyDataSetChanged();

        isEndReached = response.getTotalResults() == getItemCount() - 1;
    }

    /**
     * Neither this method nor clearCrewMembers notifies the view or refilters, so new members
     * become visible only after a later filter call with different text.
     */
    void addCrewMembers(List<CrewMember2> members) {
        crewMembers.addAll(members);
    }

    /**
     * Compares ids with TextUtils.equals; a crew member with a null id never matches. The scan
     * covers the full crew list, not just the filtered one.
     */
    private boolean isInCrew(Employee user) {
        for (CrewMember2 member : crewMembers) {
            if (member.getCraftsmanApacheId() != null && TextUtils.equals(member.getCraftsmanApacheId(), user.getApacheId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the section titles. The minimum is 4 rows, when both sections
        // show placeholders.
        return getFilteredCrewCount() + getUserCount() + 2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position equal to the filtered size is always the last crew member row, because crew
        // rows run from 1 to that size. Crew holders get the display flags and the offline state,
        // and every other holder binds only its item.
        if (position == filteredCrewMembers.size() && filteredCrewMembers.size() > 0) {
            ((CrewCraftsmenViewHolder) holder).bindCraftsman(getItem(position), showProfileActions, currentDate, showTimeEnabled, !isOnline);
        } else {
            if (holder instanceof CrewCraftsmenViewHolder) {
                ((CrewCraftsmenViewHolder) holder).bindCraftsman(getItem(position), showProfileActions, currentDate, showTimeEnabled, !isOnline);
            } else {
                holder.bind(getItem(position));
            }
        }
    }

    /**
     * Row for one searched user. Its add icon calls the outer AddToCrewListener with that user.
     */
    class UserViewHolder extends BaseViewHolder {
        @BindView(R.id.craftsmen_name)
        TextView mCraftsmanName;
        @BindView(R.id.craftsmen_id)
        TextView mCraftsmanId;
        @BindView(R.id.craftsmen_profile_image)
        ImageView mCraftsmanProfileImage;
        @BindView(R.id.iv_add_to_crew)
        ImageView mAddToCrewAction;
        @BindView(R.id.rl_search_crew_container)
        RelativeLayout mContainer;

        UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            Employee user = (Employee) item;

            mCraftsmanName.setText(user.getName());
            // A missing id shows an empty label so a recycled row never keeps the previous user's
            // id.
            if (null != user.getApacheId()) {
                mCraftsmanId.setText(user.getApacheId());

            } else {
                mCraftsmanId.setText("");
            }
            // A non-null but empty URL uses the placeholder directly. Any other URL, including
            // null, goes to Picasso with a width parameter from the image view, and the
            // placeholder is shown while it loads and on error.
            if (null != user.getImageUrl() && user.getImageUrl().isEmpty()) {

                Picasso.get().load(R.drawable.icon_profilephotoplaceholder).into(mCraftsmanProfileImage);
            } else {

                Picasso.get().load(AppUtils.addWidthParam(user.getImageUrl(),
                        mCraftsmanProfileImage.getWidth())).placeholder(R.drawable.icon_profilephotoplaceholder).error(R.drawable.icon_profilephotoplaceholder).into(mCraftsmanProfileImage);
            }

            mAddToCrewAction.setOnClickListener(view -> listener.onAddToCrew(user));
            mContainer.setOnClickListener(hideKeyboardListener);
        }
    }

    /**
     * The inflated layout's root must itself be a TextView, since it is cast directly; it shows
     * titles and placeholder strings.
     */
    private class TextViewHolder extends BaseViewHolder {
        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        @Override
        public void bind(Object item) {
            String text = (String) item;
            textView.setText(text);
        }
    }

    /**
     * Offline row that offers to add the typed text anyway; its click goes to the adapter's
     * onClick through the add_anyway_tv id.
     */
    private class AddAnywayViewHolder extends BaseViewHolder {
        TextView addAnywayView;
        String addAnywayFormat;
        private View.OnClickListener listener;

        AddAnywayViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            addAnywayFormat = itemView.getContext().getString(R.string.add_anyway);
            addAnywayView = itemView.findViewById(R.id.add_anyway_tv);
            this.listener = listener;
        }

        @Override
        public void bind(Object item) {
            // A null item is treated as empty text. The bold span covers the last email length
            // plus one characters: with a formatted text of 20 characters and a 5 character email,
            // it runs from index 14 to 20.
            String email = item == null ? "" : (String) item;
            String addAnyway = String.format(addAnywayFormat, email);
            Spannable spannable = new SpannableString(addAnyway);
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    addAnyway.length() - email.length() - 1, addAnyway.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addAnywayView.setText(spannable);
            addAnywayView.setOnClickListener(listener);
        }
    }
}
