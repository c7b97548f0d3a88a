/*
 * Extends FragmentProfileUrlsBinding with typed references to a switch, a description text, three
 * label texts, a divider view, a pull-to-refresh layout and a ListView. The protected constructor
 * forwards the views to the parent in the order it stores them. It then keeps each one in its own
 * final field under a new name.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SettingsListBinding extends FragmentProfileUrlsBinding {

    public final Switch toggleSwitch;

    public final TextView descriptionText;

    public final View dividerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final ListView itemList;

    protected SettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , Switch changeUserSwitch, TextView descriptionText, Guideline divider1
                                  , View dividerView, SwipeRefreshLayout refreshLayout
                                  , TextView textView5, TextView tv_fullname, TextView tv_title
                                  , ListView userList) {
        // The parent receives eight views, with the switch first and the ListView last. The fields
        // assigned below refer to the same objects.
        super(_bindingComponent, _root, _localFieldCount, changeUserSwitch, descriptionText, dividerView, refreshLayout, textView5, tv_fullname, tv_title, userList);
        this.toggleSwitch = changeUserSwitch;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.refreshLayout = refreshLayout;
        this.firstLabel = textView5;
        this.secondLabel = tv_fullname;
        this.thirdLabel = tv_title;
        this.itemList = userList;
    }

}
