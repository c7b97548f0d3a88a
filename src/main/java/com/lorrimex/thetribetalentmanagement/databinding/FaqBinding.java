/*
 * Declares a base binding for the FAQ screen. Its protected constructor accepts the layout's
 * search, category, list and progress views and forwards the binding component, root and local
 * field count to ViewDataBinding.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FaqBinding extends ViewDataBinding {
  /**
   * Subclasses must pass the views in this parameter order.
   */
  protected FaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearSearch, EditText edSearchview, TextView emptyTextView,
      ImageView imageView4, RecyclerView listFaqs, ProgressBar progress,
      LinearLayout searchLayout, Spinner spFaqCategory, RelativeLayout spFaqCategoryLayout,
      TextView tvSelectedCategory, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
