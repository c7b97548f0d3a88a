/*
 * Declares typed references to the trophy-detail screen's views and the entry points that inflate
 * that layout into a binding. Callers use the three-argument inflate, which supplies the library's
 * default binding component and delegates to the overload that takes a component. That overload
 * inflates activity_trophy_detail through ViewDataBinding.inflateInternal and casts the result to
 * this type. The protected constructor stores the views a subclass resolves, so every field is
 * fixed once construction ends.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class ActivityTrophyDetailBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    public final ImageView trophyImage;

    public final ProgressBar progressBar;

    public final LinearLayout trophyContainer;

    public final TextView dateText;

    public final TextView phraseText;

    public final TextView trophyNameText;

    public final TextView trophyReasonText;

    public final TextView workTimeLeftText;

    /**
     * The argument order must match the casts in the subclass call. Two LinearLayouts sit side by
     * side, so swapping their slots would still compile but would bind the wrong container.
     */
    protected ActivityTrophyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
                                          , ImageView close, ImageView ivTrophyDetail, ProgressBar progressBar
                                          , LinearLayout trophyContainer
                                          , LinearLayout trophyDetailsContainer, TextView tv_date
                                          , TextView tv_phrase, TextView tv_trophyName
                                          , TextView tv_trophyReason, TextView tv_workTimeLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = close;
        this.trophyImage = ivTrophyDetail;
        this.progressBar = progressBar;
        this.trophyContainer = trophyContainer;
        this.dateText = tv_date;
        this.phraseText = tv_phrase;
        this.trophyNameText = tv_trophyName;
        this.trophyReasonText = tv_trophyReason;
        this.workTimeLeftText = tv_workTimeLeft;
    }

    public static ActivityTrophyDetailBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTrophyDetailBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (ActivityTrophyDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trophy_detail, root, attachToRoot, component);
    }

}
