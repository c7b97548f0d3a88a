/*
 * Presents a caller-supplied list of recipients as one row per entry, and the activity reads and
 * updates that same list through getRecipient, getRecipients and upsertRecipient. Rows show the
 * name, plus "job number | site name" for crews and jobs. The constructor keeps the caller's list
 * rather than a copy, so upserts are seen by anyone holding it, and the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;

import app.model.Worker2;

import java.util.List;

public class PerformanceRecipientsAdapter extends AbstractListAdapter<Worker2> {
  private List<Worker2> recipients;

  public PerformanceRecipientsAdapter(List<Worker2> recipients) {
    this.recipients = recipients;
  }

  // Replaces the entry with the same id in place, or appends the recipient
  public void upsertRecipient(Worker2 recipient) {
    for (int i=0; i < recipients.size(); i++) {
      Worker2 old = recipients.get(i);
      if (old.getId() == recipient.getId()) {
        recipients.add(i, recipient);
        recipients.remove(old);
        // Stops at the first id match, so only one entry is replaced even if ids repeat.
        return;
      }
    }
    // No id matched, which includes an empty list, so the recipient is added at the end.
    recipients.add(recipient);
  }

  public List<Worker2> getRecipients() {
    // Returns the list the adapter works on, so changes to it change the rows shown.
    return recipients;
  }

  public Worker2 getRecipient(int position) {
    return recipients.get(position);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with attachToRoot false because RecyclerView attaches the row views itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_performance_recipient, parent, false);
    return new PerformanceRecipientViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    Worker2 recipient = getRecipient(position);
    holder.bind(recipient);
  }

  @Override
  public int getItemCount() {
    return recipients.size();
  }

  public class PerformanceRecipientViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_description)
    TextView descriptionTextView;
    @BindView(R.id.tv_subscript)
    TextView subscriptTextView;

    public PerformanceRecipientViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object object) {
      Worker2 recipient = (Worker2) object;
      String description = "";
      String subscript = "";
      switch (recipient.getType()) {
        case Crew:
          description = recipient.getName();
          // For example, job number 12 at site "Dock" gives "12 | Dock".
          subscript = recipient.getJobNumber() + " | " + recipient.getSiteName();
          break;
        case Job:
          description = recipient.getName();
          subscript = recipient.getJobNumber() + " | " + recipient.getSiteName();
          break;
        case Site:
          description = recipient.getName();
          // Sites show only a name, and the subscript stays empty.
          break;
      }
      // Both views are set on every bind, so a reused holder never keeps an earlier row's text,
      // including the subscript on a site row.
      descriptionTextView.setText(description);
      subscriptTextView.setText(subscript);
    }
  }
}
