package com.lorrimex.thetribetalentmanagement.profile.urls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.databinding.IconTextBinding;

import app.model.WorkdayProfileUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Workday profile URL view.
 */

public final class ProfileUrlAdapter extends ArrayAdapter<WorkdayProfileUrls> {


    /**
     * The listener reads this field when a URL is tapped, so a tap after setUrls resolves against
     * the new list.
     */
    private final Context context;
    private final int layoutResource;
    private final OnUrlClickListener listener;
    private List<WorkdayProfileUrls> urls;
    private IconTextBinding binding;

    public ProfileUrlAdapter(@NonNull Context ctx, int layoutRes, @NonNull List<WorkdayProfileUrls> urls, @NonNull OnUrlClickListener listener) {
        super(ctx, layoutRes, urls);
        context = ctx;
        layoutResource = layoutRes;
        this.listener = listener;
        this.urls = urls;
    }

    /**
     * Inflates a fresh row on every call instead of reusing convertView, so rows never carry state
     * from an earlier position.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResource, parent, false);

        // The icon is picked by the URL's configuration name.
        int icon = NotificationConstants.WorkdayLink.Companion.iconResFor(urls.get(position).getConfigurationName());
        binding.icon.setBackgroundResource(icon);
        binding.label.setText(urls.get(position).getDisplayText());
        // The lambda captures the position and looks the item up only when the row is tapped.
        binding.label.setOnClickListener(view-> {listener.onUrlClick(urls.get(position));});

        return binding.getRoot();
    }

    /**
     * Later getView calls and taps read the new list. The list given to the constructor is left as
     * it is. A null list (a profile with no URLs) counts as empty.
     */
    public void setUrls(List<WorkdayProfileUrls> profileUrls){
        this.urls = profileUrls != null ? profileUrls : new ArrayList<>();
    }

    /**
     * Counted from the current list: ArrayAdapter's own count reads the constructor's list.
     */
    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public WorkdayProfileUrls getItem(int position) {
        return urls.get(position);
    }

    public interface OnUrlClickListener {
        void onUrlClick(WorkdayProfileUrls profileUrl);
    }

}
