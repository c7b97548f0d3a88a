/*
 * Declares typed references to the profile-documents screen's views and the static inflate entry
 * points for the fragment_profile_document layout. A subclass resolves the views and passes them
 * to the protected constructor. The constructor keeps five of them in final fields: the
 * empty-state text, the add button, the progress container, the pull-to-refresh layout and the
 * list. The three-argument inflate supplies the default component and hands off to the deprecated
 * overload, which calls ViewDataBinding.inflateInternal and casts the result.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentProfileDocumentBinding extends ViewDataBinding {

    public final TextView emptyText;

    public final FloatingActionButton addDocumentFab;

    public final RelativeLayout progressContainer;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView documentsList;

    protected FragmentProfileDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
                                             , TextView emptyText, FloatingActionButton addDocumentFab
                                             , ProgressBar progressBar, RelativeLayout progressContainer
                                             , SwipeRefreshLayout refreshLayout, RecyclerView documentsList
                                             , TextView emptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.addDocumentFab = addDocumentFab;
        this.progressContainer = progressContainer;
        this.refreshLayout = refreshLayout;
        this.documentsList = documentsList;
    }

    /**
     * The binding component comes from DataBindingUtil.getDefaultComponent(), so callers that
     * never set one get the library's default, which may be null.
     */
    public static FragmentProfileDocumentBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileDocumentBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the library maps this layout to a subclass of this type. If it does
        // not, a ClassCastException is thrown here.
        return (FragmentProfileDocumentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_document, root, attachToRoot, component);
    }

}
