/*
 * Lists Employee search results in a RecyclerView, one row per employee, and passes a tap on a
 * row's add icon to the OnCrewSelectedListener given at construction. The adapter keeps its own
 * list: clear and addItems change it, getItem and getItemCount read it, and onBindViewHolder hands
 * getItem(position) to the holder. Rows are inflated from list_item_crew_search and bound through
 * ButterKnife. Tapping anywhere else on a row hides the soft keyboard, which needs the context to
 * be a BaseActionbarActivity.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.Employee;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for displaying crew members to add to a crew. Has options for
 * adding the crew member to that crew.
 */
class CrewMemberSearchAdapter extends AbstractListAdapter<Employee> {
    private Context context;
    private OnCrewSelectedListener listener;
    /**
     * Backing list in display order; the positions passed to getItem are indices into it.
     */
    private ArrayList<Employee> employees = new ArrayList<>();

    CrewMemberSearchAdapter(Context context, OnCrewSelectedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void clear() {
        // Changes only the list; no notify call is made here.
        employees.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public Employee getItem(int position) {
        return employees.get(position);
    }

    /**
     * Appends after the current items, so existing rows keep their positions. Duplicates are not
     * filtered, and no notify call is made here.
     */
    public void addItems(List<Employee> newEmployees) {
        employees.addAll(newEmployees);
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_crew_search, parent, false);
        // Each holder binds its own views in its constructor, so inflation and binding happen once
        // per recycled row, not once per bind.
        return new UserViewHolder(view);
    }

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
            Employee employee = (Employee) item;
            mCraftsmanName.setText(employee.getName());
            // A null id clears the text, so a recycled row does not keep the id of the employee it
            // showed before.
            if (employee.getApacheId() != null) {
                mCraftsmanId.setText(employee.getApacheId());
            } else {
                mCraftsmanId.setText("");
            }

            // A non-null empty URL loads the placeholder drawable directly. Any other value goes
            // through AppUtils.addWidthParam with the image view's current width, and the
            // placeholder is also shown while loading and on error.
            if (employee.getImageUrl() != null && employee.getImageUrl().isEmpty())
                Picasso.get()
                        .load(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            else {
                Picasso.get()
                        .load(AppUtils.addWidthParam(employee.getImageUrl(), (float) mCraftsmanProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mCraftsmanProfileImage);
            }
            // Listeners are set again on every bind, so a recycled row reports its current
            // employee and not the one it was first bound to.
            mAddToCrewAction.setOnClickListener(v -> listener.onCrewSelected(employee));
            mContainer.setOnClickListener(v -> {
                // The cast below throws ClassCastException if the adapter was built with a context
                // that is not a BaseActionbarActivity.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((BaseActionbarActivity) context)
                        .findViewById(android.R.id.content).getWindowToken(), 0);
            });
        }
    }

    interface OnCrewSelectedListener {
        void onCrewSelected(Employee crewMember);
    }
}
