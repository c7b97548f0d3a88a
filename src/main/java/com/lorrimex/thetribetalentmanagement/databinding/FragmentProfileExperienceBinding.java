/*
 * Declares typed references to the profile-experience screen's empty-state text, progress bar and
 * list, plus static inflate methods for the fragment_profile_experience layout. The three-argument
 * inflate fills in the default binding component and hands off to the deprecated overload. That
 * overload inflates through ViewDataBinding.inflateInternal and casts the result to this type. A
 * subclass supplies the three views to the protected constructor.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class FragmentProfileExperienceBinding extends ViewDataBinding {

    public final TextView emptyText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    protected FragmentProfileExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
                                               , TextView emptyText, ProgressBar progressBar
                                               , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static FragmentProfileExperienceBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileExperienceBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot, Object component) {
        // root may be null when attachToRoot is false. The inflated layout then has no parent
        // until the caller adds it somewhere.
        return (FragmentProfileExperienceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_experience, root, attachToRoot, component);
    }

}
