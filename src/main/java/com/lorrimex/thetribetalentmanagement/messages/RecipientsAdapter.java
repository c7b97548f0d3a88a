/*
 * Supplies Worker suggestions while the user types message recipients. Its Filter runs a blocking
 * recipient search through the injected ApiRepository for queries of three or more characters. It
 * then replaces the adapter's items with the named results that the RecipientProvider does not
 * already list as chosen. getView inflates or reuses a row through its view holder, and varies the
 * icon, count and id line by worker type.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.api.ApiRepository;
import app.model.Worker;
import app.model.request.PagedQueryRequest;
import app.site.crewdata.SearchResultsResponse;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RecipientsAdapter extends ArrayAdapter<Worker> implements Filterable {

  /**
   * The provider is asked for the already-chosen recipients each time results are published.
   */
  public interface RecipientProvider {
    List<Worker> getRecipients();
  }

  public static class RecipientsViewHolder {
    @BindView(R.id.recipient_sub_level_space) View space;
    @BindView(R.id.recipient_name) TextView nameView;
    @BindView(R.id.recipient_icon) ImageView iconView;
    @BindView(R.id.recipient_count) TextView countView;
    @BindView(R.id.recipient_id) TextView idView;


    public RecipientsViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Filled by the injection call in the constructor, and used by the filter.
   */
  @Inject ApiRepository searchApi;
  private RecipientProvider provider;

  private Filter filter = new Filter() {

    @Override protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();

      // TextUtils.isEmpty also covers a null constraint; "ab" sends no request and returns empty
      // results, while "abc" sends one.
      if (!TextUtils.isEmpty(constraint) && constraint.length() >= 3) {
        PagedQueryRequest request =
            new PagedQueryRequest(constraint.toString(), 0, 5);

        Call<SearchResultsResponse> call = searchApi.searchMessageRecipients(request);
        try {
          // execute() is synchronous; Filter runs performFiltering on a worker thread, so the UI
          // is not blocked.
          Response<SearchResultsResponse> response = call.execute();
          // count is the size of the raw results, before publishResults drops unnamed or
          // already-chosen workers; a failed response leaves values null.
          if (response.isSuccessful() && response.body().getResults() != null) {
            results.values = response.body();
            results.count = response.body().getResults().size();
          }
        } catch (IOException ex) {
          // On a network failure only a log entry is made, and the empty results that follow clear
          // the list.
          Timber.e(ex, "could not fetch results");
        }
      }

      return results;
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
      // clear() runs whatever the outcome, so a short query or a failed search empties the
      // suggestions.
      clear();

      if (results != null && results.values != null) {
        SearchResultsResponse facets = (SearchResultsResponse) results.values;
        for (Worker worker : facets.getResults()) {
          if (TextUtils.isEmpty(worker.getName())) continue;
          // Workers already chosen, matched by id, are not offered again.
          if (isSelected(worker)) continue;
          add(worker);
        }

        notifyDataSetChanged();
        notifyDataSetInvalidated();
      }
    }
  };

  public RecipientsAdapter(@NonNull Context context, @LayoutRes int resource, RecipientProvider provider) {
    super(context, resource);
    ApacheApp.getInstance().getAppComponent().injectRecipientsAdapter(this);
    this.provider = provider;
  }

  @NonNull @Override public Filter getFilter() {
    return filter;
  }

  /**
   * A holder is created only for a newly inflated row and stored in its tag, so recycled rows
   * reuse it.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;

    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_compose_receipient, parent, false);
      RecipientsViewHolder viewHolder = new RecipientsViewHolder(view);
      view.setTag(viewHolder);
    }
    final Worker worker = getItem(position);

    RecipientsViewHolder viewHolder = (RecipientsViewHolder) view.getTag();
    // Users show their user name and no count; JOB and SITE entries show the count and the
    // getApacheId value; any other type shows the count but hides the id line.
    if (worker.getType() == Worker.ResourceType.USER) {
      viewHolder.space.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.GONE);
      viewHolder.iconView.setImageResource(R.drawable.icon_profilephotoplaceholder);
      viewHolder.idView.setText(worker.getUserName());
      viewHolder.idView.setVisibility(View.VISIBLE);
    } else if (worker.getType() == Worker.ResourceType.JOB || worker.getType() == Worker.ResourceType.SITE) {
      viewHolder.space.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.VISIBLE);
      viewHolder.iconView.setImageResource(R.drawable.messages_group_bg);
      viewHolder.countView.setText(String.valueOf(worker.getCount()));
      viewHolder.idView.setText(worker.getApacheId());
      viewHolder.idView.setVisibility(View.VISIBLE);
    } else {
      viewHolder.space.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.VISIBLE);
      viewHolder.iconView.setImageResource(R.drawable.messages_group_bg);
      viewHolder.countView.setText(String.valueOf(worker.getCount()));
      viewHolder.idView.setText(worker.getApacheId());
      viewHolder.idView.setVisibility(View.GONE);
    }

    // Picasso cancels an earlier request for the same ImageView, so one of the loads below
    // replaces this one.
    Picasso.get()
        .load(R.drawable.icon_profilephotoplaceholder)
        .placeholder(R.drawable.icn_doc_placeholder)
        .into(viewHolder.iconView);

    if(!TextUtils.isEmpty(worker.getImageUrl())) {
      // The URL gets the icon view's current width added through AppUtils.addWidthParam, and the
      // placeholder image is used while loading or on error.
      Picasso.get().load(AppUtils.addWidthParam(worker.getImageUrl(), viewHolder.iconView.getWidth())).placeholder
          (R.drawable.icon_profilephotoplaceholder)
          .error(R.drawable.icon_profilephotoplaceholder)
          .into(viewHolder.iconView);
    } else if(worker.getType() == Worker.ResourceType.USER){
      Picasso.get()
          .load(R.drawable.icon_profilephotoplaceholder)
          .placeholder(R.drawable.icn_doc_placeholder)
          .into(viewHolder.iconView);
    } else {
      Picasso.get()
          .load(R.drawable.messages_group_bg)
          .placeholder(R.drawable.messages_group_bg)
          .into(viewHolder.iconView);
    }

    // The displayed name is whatever Worker.toString returns.
    viewHolder.nameView.setText(worker.toString());

    return view;
  }

  /**
   * Scans the provider's whole list for each search result, comparing ids.
   */
  private boolean isSelected(Worker worker) {
    for (Worker selected : provider.getRecipients()) {
      if (worker.getId() == selected.getId()) return true;
    }
    return false;
  }
}
