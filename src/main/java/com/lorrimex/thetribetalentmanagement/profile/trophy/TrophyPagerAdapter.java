/*
 * Inflates one pager page per trophy in the given list, setting its name and loading its image
 * with Picasso. Each page view is also the key the pager tracks: instantiateItem returns the view
 * it added, isViewFromObject matches by identity, and destroyItem removes that same view.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrimex.thetribetalentmanagement.R;
import com.squareup.picasso.Picasso;

import app.model.Trophy;

import java.util.List;

/**
 * One page per trophy that can be awarded: its image and its name.
 */
public class TrophyPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The list is kept as passed, so its size and order are the pager's; any change to it needs
     * notifyDataSetChanged.
     */
    private final List<Trophy> trophies;

    public TrophyPagerAdapter(Context context, List<Trophy> trophies) {
        this.context = context;
        this.trophies = trophies;
    }

    @Override
    public int getCount() {
        return trophies.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Trophy trophy = trophies.get(position);
        // Inflated without attaching, so the adapter adds the view itself below and then returns
        // it as the page key.
        View page = LayoutInflater.from(context).inflate(R.layout.layout_trophy_pager_item, container, false);
        ImageView image = page.findViewById(R.id.trophy_image);
        TextView name = page.findViewById(R.id.tv_trophy_name);
        name.setText(trophy.getName());
        Picasso.get().load(trophy.getImageURL()).into(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
