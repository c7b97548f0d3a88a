/*
 * Shows hiring-office Profile rows in a RecyclerView and turns taps into calls on a
 * HiringCenterCallback. The adapter owns a list that only grows: addItems appends to it and
 * redraws every row, and getItemCount reports its size. onCreateViewHolder inflates one item
 * layout into a HiringCenterViewHolder that caches four TextViews, and onBindViewHolder fills them
 * from the profile at the bound position. A tap on the phone text passes phone1 to callPhone, and
 * a tap on the office name passes latitude, longitude and the first address line to openMap.
 */
package com.lorrimex.thetribetalentmanagement.hiring;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.Profile;

import java.util.ArrayList;
import java.util.List;

public final class HiringCenterAdapter extends RecyclerView.Adapter<HiringCenterAdapter.HiringCenterViewHolder> {
    /**
     * Used both to inflate item layouts and to format each row's text from string resources.
     */
    private Context context;
    private HiringCenterCallback callback;
    /**
     * Starts empty, and only addItems changes it, always by appending, so rows are never removed
     * or replaced here.
     */
    private List<Profile> items;

    /**
     * Appends after the profiles already held, so passing the same list twice shows each profile
     * twice; notifyDataSetChanged then redraws every visible row because no insertion range is
     * reported.
     */
    public final void addItems(List<? extends Profile> list) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public HiringCenterAdapter(Context context, HiringCenterCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.context = context;
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HiringCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the returned view itself; the parent
        // is used only for the layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.hiring_center_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…nter_item, parent, false)");
        return new HiringCenterViewHolder(view);
    }

    /**
     * Finds the four TextViews once per inflated row, so binding never searches the view tree
     * again; each result is cast to TextView, so the item layout must use TextViews under these
     * ids.
     */
    public static final class HiringCenterViewHolder extends RecyclerView.ViewHolder {
        private TextView officeNameView;
        private TextView addressLine1View;
        private TextView addressLine2View;
        private TextView phoneView;

        public final TextView getAddressLine1View() {
            return addressLine1View;
        }

        public final TextView getAddressLine2View() {
            return addressLine2View;
        }

        public final TextView getOfficeNameView() {
            return officeNameView;
        }

        public final TextView getPhoneView() {
            return phoneView;
        }

        public HiringCenterViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.office_name);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.office_name)");
            this.officeNameView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.addressLine1);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.addressLine1)");
            this.addressLine1View = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.addressLine2);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.addressLine2)");
            this.addressLine2View = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.phone);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.phone)");
            this.phoneView = (TextView) findViewById4;
        }
    }

    /**
     * Every bind sets the text and both click listeners again, so a recycled holder keeps nothing
     * from the profile it showed before.
     */
    @Override
    public void onBindViewHolder(HiringCenterViewHolder holder, final int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.getOfficeNameView().setText(context.getString(R.string.underline, this.items.get(position).name));
        underlineText(holder.getOfficeNameView());
        CharSequence addressLine2 = this.items.get(position).addressLine2;
        // A null or empty second line leaves the first TextView with addressLine1 alone; otherwise
        // both lines go through one format resource into that same view.
        if (addressLine2 == null || addressLine2.length() == 0) {
            holder.getAddressLine1View().setText(this.items.get(position).addressLine1);
        } else {
            holder.getAddressLine1View().setText(context.getString(R.string.hiring_address_1, this.items.get(position).addressLine1, this.items.get(position).addressLine2));
        }
        // City, state and zip always share the second TextView; a null value among them is printed
        // as the text null by the string formatter.
        holder.getAddressLine2View().setText(context.getString(R.string.hiring_address_2, this.items.get(position).city, this.items.get(position).state, this.items.get(position).zip));
        holder.getPhoneView().setText(context.getString(R.string.hiring_phone, this.items.get(position).phone1));
        underlineText(holder.getPhoneView());
        // The listener keeps the position it was bound with and reads items again when tapped, so
        // the number comes from the list as it is at tap time.
        holder.getPhoneView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                callback.callPhone(items.get(position).phone1);
            }
        });
        holder.getOfficeNameView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The coordinates are passed as stored, null included; the callback decides what a
                // missing value means.
                callback.openMap(items.get(position).latitude, items.get(position).longitude, items.get(position).addressLine1);
            }
        });
    }

    /**
     * Applied to both tappable views so they read as links; setting the flag again on a recycled
     * view changes nothing.
     */
    private final void underlineText(TextView textView) {
        // The OR keeps the flags that are already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
