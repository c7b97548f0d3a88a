/*
 * Abstract ViewDataBinding base that keeps the team screen's progress bar, list, total-craftsmen
 * text and empty-state text as public final fields, each set once in the constructor.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TeamBindingBase extends ViewDataBinding {
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final TextView totalCraftsmen;
	public final TextView emptyText;

	/**
	 * txtEmpty is stored as emptyText. Arguments are positional, so the subclass must pass them in
	 * this order.
	 */
	protected TeamBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout linearLayout4, ProgressBar progressBar, RecyclerView recyclerView,
			TextView totalCraftsmen, TextView txtEmpty, TextView txtMembers) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.totalCraftsmen = totalCraftsmen;
		this.emptyText = txtEmpty;
	}
}
