/*
 * Abstract base for the reviews screen binding. It keeps sixteen views as public final fields for
 * callers and also forwards them to FragmentReviewsBinding. Its static inflate methods build a
 * binding from the fragment_reviews layout. ReviewsContentBinding supplies these views from its
 * mapped slot array, so each field holds the view with the matching layout id.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewsFragmentBinding extends FragmentReviewsBinding {

    // fields
    public final android.widget.ImageView archiveArrow;
    public final android.widget.RelativeLayout archiveLayout;
    public final android.widget.TextView archiveText;
    public final android.widget.ImageView craftsmenArrow;
    public final android.widget.LinearLayout craftsmanWarning;
    public final android.widget.ImageView crewsArrow;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout myCraftsmenLayout;
    public final android.widget.TextView myCraftsmenText;
    public final android.widget.RelativeLayout myCrewLayout;
    public final android.widget.TextView myCrewsText;
    public final android.widget.TextView noteText;
    public final android.widget.ProgressBar progressDefault;
    public final android.widget.ProgressBar archiveProgress;
    public final android.widget.ProgressBar craftsmenProgress;
    public final android.widget.ProgressBar crewsProgress;

    protected ReviewsFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView archiveArrow
        , android.widget.ImageView craftsmenArrow
        , android.widget.ImageView crewsArrow
        , android.widget.ImageView redDot
        , android.widget.LinearLayout craftsmanWarning
        , android.widget.LinearLayout myCraftsmenLayout
        , android.widget.ProgressBar progressDefault
        , android.widget.ProgressBar archiveProgress
        , android.widget.ProgressBar craftsmenProgress
        , android.widget.ProgressBar crewsProgress
        , android.widget.RelativeLayout archiveLayout
        , android.widget.RelativeLayout myCrewLayout
        , android.widget.TextView archiveText
        , android.widget.TextView myCraftsmenText
        , android.widget.TextView myCrewsText
        , android.widget.TextView noteText
    ) {
        // The parent takes the same views in a different order, with archiveLayout first, so
        // arguments are matched by name rather than position. Reordering either list without the
        // other would swap views of the same type.
        super(bindingComponent, root, localFieldCount, archiveLayout, contentLayout, archiveArrow, craftsmenArrow, crewsArrow, craftsmanWarning, myCraftsmenLayout, progressDefault, archiveProgress, craftsmenProgress, crewsProgress, myCrewLayout, archiveText, myCraftsmenText, myCrewsText, noteText);
        this.archiveArrow = archiveArrow;
        this.archiveLayout = archiveLayout;
        this.archiveText = archiveText;
        this.craftsmenArrow = craftsmenArrow;
        this.craftsmanWarning = craftsmanWarning;
        this.crewsArrow = crewsArrow;
        this.contentLayout = contentLayout;
        this.myCraftsmenLayout = myCraftsmenLayout;
        this.myCraftsmenText = myCraftsmenText;
        this.myCrewLayout = myCrewLayout;
        this.myCrewsText = myCrewsText;
        this.noteText = noteText;
        this.progressDefault = progressDefault;
        this.archiveProgress = archiveProgress;
        this.craftsmenProgress = craftsmenProgress;
        this.crewsProgress = crewsProgress;
    }

    /**
     * Uses the library's default binding component. With attachToRoot true the inflated view is
     * added to root at once; with false, root only supplies layout parameters.
     */
    public static ReviewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ReviewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_reviews through the data binding library and
        // returns the binding created for that layout, typed as this class.
        return ViewDataBinding.<ReviewsFragmentBinding>inflateInternal(inflater, com.lorrimex.thetribetalentmanagement.R.layout.fragment_reviews, root, attachToRoot, bindingComponent);
    }
}
