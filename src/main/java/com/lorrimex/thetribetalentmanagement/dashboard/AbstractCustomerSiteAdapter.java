/*
 * Base RecyclerView adapter for lists that mix an optional header row, a search row and content
 * rows, all kept in one untyped list. getItemViewType maps HeaderItem to 0, SearchItem to 1 and
 * anything else to 2, and subclasses build the matching holder in onCreateViewHolder.
 * onBindViewHolder sets SuperSLIM linear layout params on each row before handing the item to the
 * holder's bind. Click listeners forward to AdapterCallbacks, and the content listener expects the
 * clicked view's tag to hold the Customer or Site.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;

import app.model.Customer;
import app.model.Site;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractCustomerSiteAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  protected AdapterCallbacks listener;

  View.OnClickListener itemClickListener = view -> {
    if (listener != null) listener.onViewClicked(view);
  };

  View.OnClickListener clearClickListener = (view -> {
    listener.onClearClicked();
  });

  /**
   * Throws a RuntimeException when the tag is missing or of another type, so content holders must
   * set the tag before this listener can fire.
   */
  View.OnClickListener customerClickListener = (view -> {
    if (view.getTag() != null && (view.getTag() instanceof Customer || view.getTag() instanceof Site)) {
      listener.onItemClicked(view.getTag());
    } else {
      throw new RuntimeException("Customer should be set as tag in " + "CustomerAdapter");
    }
  });

  /**
   * Counts only content rows by subtracting one for each HeaderItem or SearchItem in the first two
   * slots; for example header, search and three sites gives 5 - 2 = 3.
   */
  int getContentCount() {
    int count = items.size();
    if (items.size() > 0 && (items.get(0) instanceof HeaderItem || items.get(0) instanceof SearchItem)) {
      count--;
    }
    if (items.size() > 1 && (items.get(1) instanceof HeaderItem || items.get(1) instanceof SearchItem)) {
      count--;
    }
    return count;
  }

  private List<Object> items;

  /**
   * Both are only held here: setHeader does not put the header into items, addHeader does.
   */
  private HeaderItem header;
  private SearchItem footer;

  AbstractCustomerSiteAdapter(AdapterCallbacks listener) {
    this(new ArrayList<>(), listener);
  }

  private AbstractCustomerSiteAdapter(List<Object> items, AdapterCallbacks listener) {
    this.items = items;
    this.listener = listener;
  }

  public void setHeader(HeaderItem header) {
    this.header = header;
  }

  public void setFooter(SearchItem footer) {
    this.footer = footer;
  }

  public void addItem(Object item) {
    items.add(item);
  }

  /**
   * Inserts the stored header at position 0 only while the list starts with the search row, so
   * repeated calls add it once; items must be non-empty.
   */
  public void addHeader() {
    if (items.get(0) instanceof SearchItem) {
      items.add(0, this.header);
    }
  }

  public void removeHeader() {
    if (items.get(0) instanceof HeaderItem) {
      items.remove(0);
    }
  }

  public void clearItems() {
    items.clear();
  }

  Object getItem(int position) {
    return items.get(position);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {

    Object object = items.get(position);

    if (object instanceof HeaderItem) {
      return 0;
    } else if (object instanceof SearchItem) {
      return 1;
    } else {
      return 2;
    }
  }

  public SearchItem getFooter() {
    return footer;
  }

  @Override public void onBindViewHolder(final BaseViewHolder holder, final int position) {
    LayoutManager.LayoutParams sllp = LayoutManager.LayoutParams.from(holder.itemView.getLayoutParams());
    sllp.setSlm(LinearSLM.ID);

    // The section's first position is 0 when the search row leads the list and 1 otherwise;
    // active-count rows always use 0.
    if (this.items.get(0) instanceof SearchItem) {
      sllp.setFirstPosition(0);
    } else {
      sllp.setFirstPosition(1);
    }

    if (holder instanceof ActiveCountViewHolder) {
      sllp.setFirstPosition(0);
    }

    holder.itemView.setLayoutParams(sllp);
    holder.bind(items.get(position));
  }

  public void setEmptyStateVisible(boolean visible) {

  }

  @Override public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  /**
   * SearchViewHolder is an inner, non-static class, so each instance keeps a reference to its
   * adapter, unlike the other two holders.
   */
  abstract class SearchViewHolder extends BaseViewHolder {

    @BindView(R.id.et_search_customer) EditText mSearchFieldEt;
    @BindView(R.id.tv_sort) TextView mSortTv;
    @BindView(R.id.clear) ImageView mClearView;

    SearchViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static abstract class ActiveCountViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_first_block_count) TextView mActiveCountTv;
    @BindView(R.id.tv_second_block_count) TextView mActiveCraftsmenTv;

    @BindView(R.id.tv_first_text) TextView mFirstTextTv;
    @BindView(R.id.tv_assigned_craftsmen) TextView mAssignedCraftsmen;

    ActiveCountViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public  static abstract class ContentViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_name) TextView mNameTv;
    @BindView(R.id.tv_job_types) TextView mJobTypesTv;
    @BindView(R.id.tv_craftsmen_count) TextView mCraftsmenCountTv;

    @BindView(R.id.root_view) LinearLayout mRootView;

    @BindView(R.id.tv_signed_in_count) TextView mSignedCount;

    public ContentViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  interface AdapterCallbacks {
    void onViewClicked(View view);

    void onSearchChanged(String search);

    void onClearClicked();

    void onItemClicked(Object item);
  }

}
