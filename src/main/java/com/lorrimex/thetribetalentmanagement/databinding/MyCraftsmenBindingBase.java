/*
 * Exposes the craftsmen-list views as public final fields and offers static inflate helpers for
 * the activity_my_craftsmen layout. The constructor passes every view up to
 * ActivityMyCraftsmenBinding and also keeps its own references. inflate uses the default binding
 * component unless one is given.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class MyCraftsmenBindingBase extends ActivityMyCraftsmenBinding {
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final Spinner spinnerAlphabetical;
	public final TextView noCraftsmanText;

	protected MyCraftsmenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			ProgressBar progressBar, RecyclerView recyclerView, Spinner spinnerAlphabetical,
			TextView tvNoCraftsman) {
		// The four views go to the superclass in this same order before being kept here;
		// tvNoCraftsman is stored as noCraftsmanText.
		super(_bindingComponent, _root, _localFieldCount, progressBar, recyclerView, spinnerAlphabetical, tvNoCraftsman);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.spinnerAlphabetical = spinnerAlphabetical;
		this.noCraftsmanText = tvNoCraftsman;
	}

	/**
	 * Delegates with DataBindingUtil's default component.
	 */
	public static MyCraftsmenBindingBase inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MyCraftsmenBindingBase inflate(LayoutInflater inflater,
			Object component) {
		// Inflates with no parent and attachToRoot false, so the caller must add the root to a
		// hierarchy. The cast holds only if the binding created for this layout is a
		// MyCraftsmenBindingBase.
		return (MyCraftsmenBindingBase) ViewDataBinding.inflateInternal(inflater,
				R.layout.activity_my_craftsmen, null, false, component);
	}
}
