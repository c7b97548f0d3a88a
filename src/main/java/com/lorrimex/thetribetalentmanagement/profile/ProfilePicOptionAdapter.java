/*
 * Supplies the rows for a list of text options. Each row shows one string from the list passed in.
 * Row views are reused through a holder kept in the view's tag, so the text view is looked up only
 * once for each inflated row.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;

import java.util.ArrayList;

public class ProfilePicOptionAdapter extends BaseAdapter {
    private ArrayList<String> options;
    private Context context;

    public ProfilePicOptionAdapter(Context context, ArrayList<String> options ) {
        this.context=context;
        this.options=options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public String getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index, so it carries no meaning beyond the row's position in
        // the list.
        return position;
    }

    // Provide a view for each List item. It is called when the ListView needs a view for a row.
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            // The context is cast to Activity to reach its inflater, so the adapter must be built
            // with an Activity. Passing the parent with false gives the row the parent's layout
            // params without attaching it yet.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.profile_pic_list_item, parent, false);
            holder = new ViewHolder();
            holder.optionNameView = (TextView) view.findViewById(R.id.optionNameTextView);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no view lookup is repeated here.
            holder = (ViewHolder) view.getTag();
        }

        holder.optionNameView.setText(getItem(position));

        return view;
    }

    static class ViewHolder {
        TextView optionNameView;
    }

}
