/*
 * Feeds the navigation drawer list with rows from the DrawerItem enum. refreshItems rebuilds the
 * rows from PermissionHandler flags, and getView inflates or reuses a row and sets its icon and
 * title. bindRowExtras then shows either the app version on the logout row or a numeric badge.
 * updateBadgeCount writes into the item refreshItems marks as selected, so refreshItems must run
 * first; before it, selectedItem is null and the call throws NullPointerException.
 */
package com.lorrimex.thetribetalentmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.Employee;

import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

public class NavigationDrawerAdapter extends ArrayAdapter<NavigationDrawerAdapter.DrawerItem>
{

    private PermissionHandler userInfo = PermissionHandler.Companion.getInstance();
    private Fragment fragment;

    /**
     * count lives on the enum constants, which are single shared instances. A badge set through
     * one adapter shows in every adapter and survives refreshItems, and the starting -1 hides the
     * badge.
     */
    public enum DrawerItem
    {
        PROFILE(R.string.nav_drawer_profile, -1, R.drawable.icon_profile_selector),
        MESSAGES(R.string.nav_drawer_messages, -1, R.drawable.icon_messages_selector),
        DASHBOARD(R.string.nav_drawer_dashboard, -1, R.drawable.icon_helmet_selector),
        /**
         * JOBS reuses DASHBOARD's title and icon; refreshItems adds at most one of the two.
         */
        JOBS(R.string.nav_drawer_dashboard, -1, R.drawable.icon_helmet_selector),
        FAQ(R.string.faq, -1, R.drawable.icon_faqs_selector),
        LEGAL(R.string.nav_drawer_legal, -1, R.drawable.icon_legal_selector),
        LOGOUT(R.string.nav_drawer_logout, -1, R.drawable.ic_log_out),
        HOME(R.string.home, -1, R.drawable.icon_home_selector);

        private int titleResource;
        private int count;
        private int iconResource;


        DrawerItem(int titleResource, int count, int iconResource)
        {
            this.titleResource = titleResource;
            this.count = count;
            this.iconResource = iconResource;
        }

        public void setCount(int count)
        {
            this.count = count;
        }

        public int getCount()
        {
            return count;
        }

        public int getIconResource()
        {
            return iconResource;
        }

        public int getTitleResource()
        {
            return titleResource;
        }

    }


    private DrawerItem selectedItem;

    NavigationDrawerAdapter(Context context, Fragment fragment)
    {
        super(context, R.layout.list_item_navigation_drawer);
        this.fragment = fragment;
    }


    /**
     * Rows come out in the order HOME, PROFILE, MESSAGES, DASHBOARD or JOBS, FAQ, LEGAL, LOGOUT,
     * with conditional rows skipped. Example: no custom home, not timekeeper home, profile and
     * jobs allowed but not overview gives seven rows, with JOBS in the fourth place.
     */
    public void refreshItems(Employee employee)
    {
        clear();

        selectedItem = DrawerItem.MESSAGES;

        if (!userInfo.getCanUseCustomHome() && !userInfo.isTimekeeperHome()) {
            add(DrawerItem.HOME);
        }

        if (userInfo.getCanViewProfile())
        {
            add(DrawerItem.PROFILE);
        }

        add(selectedItem);

        // Overview permission wins: a user with both flags gets DASHBOARD only.
        if (userInfo.getCanViewOverview()) {
          add(DrawerItem.DASHBOARD);
        }
        else if (userInfo.getCanViewJobs()) {
            add(DrawerItem.JOBS);
        }

        add(DrawerItem.FAQ);
        add(DrawerItem.LEGAL);
        add(DrawerItem.LOGOUT);
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_navigation_drawer, parent, false);
        }

        DrawerItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIconResource());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitleResource());

        bindRowExtras(convertView, item);

        return convertView;
    }

    void bindRowExtras(View convertView, DrawerItem item)
    {
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);
        // The logout row is recognised by its title resource and shows the version string, gray at
        // 12 sp. This needs the fragment attached, since getActivity feeds both the version lookup
        // and the color.
        if (item.titleResource == R.string.nav_drawer_logout)
        {
            String versionName = AppUtils.getAppVersion(fragment.getActivity());

            tvCount.setTextSize(12);
            tvCount.setTextColor(fragment.getActivity().getResources().getColor(R.color.version_gray));
            tvCount.setText(versionName);
            tvCount.setVisibility(View.VISIBLE);
        }
        else
        {
            // A count of 0 or below, including the initial -1, hides the badge.
            if (item.getCount() <= 0)
            {
                tvCount.setVisibility(View.GONE);
            }
            else
            {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(item.getCount()));
            }
        }

    }

    void updateBadgeCount(int newCount)
    {
        selectedItem.setCount(newCount);
        notifyDataSetChanged();
    }
}
