/*
 * Feeds a RecyclerView with messages of one MessageType, shown as up to three kinds of row:
 * message rows, an optional select-all header at the top and an optional load-more row at the end.
 * getItemCount and getItemViewType work out that layout from loadMoreEnabled and hasMore;
 * onCreateViewHolder picks the holder class and wires the click listeners; and onBindViewHolder
 * maps row positions back to list indexes. Sent messages bind through MessageViewHolder, which
 * shows read and confirmation status, while inbox and trash messages bind through
 * MessagePreviewViewHolder, which shows the sender and a selection checkbox. Selection is kept in
 * each Message2's checked flag together with the adapter-wide allSelected flag, and checkbox
 * clicks are reported through SelectionListener.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.EmployeeSearch;
import app.model.Message2;
import app.model.Worker;
import app.model.request.WorkerSearchFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list the caller passes to setMessages is kept by reference, and the selection handlers
     * write checked flags straight into its Message2 objects.
     */
    private List<Message2> messages = new ArrayList<>();
    /**
     * Used only in the load-more row's "1 - n of total" text.
     */
    private int totalCount;
    /**
     * Fixed at construction; it picks the holder class for message rows and the branch that binds
     * them.
     */
    private MessageType messageType;
    /**
     * When true, row 0 is the select-all header, message rows shift down by one, and preview rows
     * show their selection checkboxes.
     */
    private boolean loadMoreEnabled;
    /**
     * Set and cleared by the header checkbox and cleared by any single-row checkbox click; while
     * it is true, bindMessage marks each row checked as it binds.
     */
    private boolean allSelected = false;
    /**
     * Set by setHasMore: adds the "load more" row (view type 1) after the last message.
     */
    private boolean hasMore = false;

    public MessageAdapter(MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * Greys the four text views of a preview or sent row. Because holders are recycled, a row
     * reused from an unread message must be recoloured here instead of keeping its old colour.
     */
    private void applyReadColor(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof MessagePreviewViewHolder) {
            ((MessagePreviewViewHolder) viewHolder).mNamesTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessagePreviewViewHolder) viewHolder).mTimeTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessagePreviewViewHolder) viewHolder).mBodyTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessagePreviewViewHolder) viewHolder).mFromTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.read_message_color));
        } else if (viewHolder instanceof MessageViewHolder) {
            ((MessageViewHolder) viewHolder).mNamesTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessageViewHolder) viewHolder).mTimeTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessageViewHolder) viewHolder).mBodyTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.read_message_color));
            ((MessageViewHolder) viewHolder).mToTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.read_message_color));
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The counterpart of applyReadColor, using the primary colour; any other holder type is left
     * unchanged.
     */
    private void applyUnreadColor(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof MessagePreviewViewHolder) {
            ((MessagePreviewViewHolder) viewHolder).mNamesTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessagePreviewViewHolder) viewHolder).mTimeTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessagePreviewViewHolder) viewHolder).mBodyTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessagePreviewViewHolder) viewHolder).mFromTv.setTextColor(ContextCompat.getColor(((MessagePreviewViewHolder) viewHolder).getContext(), R.color.primary));
        } else if (viewHolder instanceof MessageViewHolder) {
            ((MessageViewHolder) viewHolder).mNamesTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessageViewHolder) viewHolder).mTimeTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessageViewHolder) viewHolder).mBodyTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.primary));
            ((MessageViewHolder) viewHolder).mToTv.setTextColor(ContextCompat.getColor(((MessageViewHolder) viewHolder).getContext(), R.color.primary));
        }
    }

    /**
     * Receives whether any message is checked after a checkbox click; it may be null, and every
     * call site checks for that.
     */
    private SelectionListener selectionListener;
    /**
     * Shared by message rows and the load-more link. Holders read it when they are created, so it
     * must be set before the first rows exist.
     */
    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh it after replacing the list.
     */
    public void setMessages(List<Message2> messages) {
        this.messages = messages;
    }

    /**
     * Like the other setters, this changes the row count and positions without notifying, so a
     * refresh must follow.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * While more messages remain on the server, a last "load more" row follows the messages.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches the values returned by getItemViewType: 0 is a message row, 1 is the load-more
        // row and 2 is the select-all header.
        switch (viewType) {
            case 0:
                // Sent rows get no selection checkbox listener; only preview rows can be selected.
                if (messageType == MessageType.SENT_MESSAGE) {
                    MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false));
                    holder.itemView.setOnClickListener(itemClickListener);
                    return holder;
                } else {
                    MessagePreviewViewHolder holder = new MessagePreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false));
                    holder.mSelectCb.setOnClickListener(onMessageSelectClick);
                    holder.itemView.setOnClickListener(itemClickListener);
                    return holder;
                }

            // The link is wired only when a listener exists, and it receives the same listener as
            // the message rows, so the listener must tell the views apart, for example by the
            // Message2 tag that message rows carry.
            case 1:
                MessagePreviewLoadMoreViewHolder holder = new MessagePreviewLoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_more, parent, false));
                if (itemClickListener != null) {
                    holder.mLoadMoreTv.setOnClickListener(itemClickListener);
                }
                return holder;

            // The header's checked state is not set here; onBindViewHolder copies it from
            // allSelected.
            case 2:
                EditMessageViewHolder editHolder = new EditMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_all, parent, false));
                editHolder.mSelectAllCb.setOnClickListener(onSelectAllClick);
                return editHolder;
        }

        // getItemViewType returns only 0, 1 or 2, so this fallback produces a preview holder with
        // no listeners attached.
        return new MessagePreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false));
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * messageSelected is true when a row click leaves at least one message checked; for a header
     * click it is the header's own checked state.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean messageSelected);
    }

    //Handle a click on the select checkbox of a single message
    private View.OnClickListener onMessageSelectClick = v -> {
        // Any single-row change ends select-all, so rows bound later are no longer forced to
        // checked.
        allSelected = false;
        boolean selected = false;
        // The tag is the Message2 that updateSelection stored on the checkbox; only the first
        // message with the same id in the list is updated.
        int id = ((Message2) v.getTag()).getId();
        boolean checked = ((CheckBox) v).isChecked();
        if (checked) {
            for (Message2 m : messages) {
                if (m.getId() == id) {
                    m.setChecked(true);
                    break;
                }
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(true);
            }
        } else {
            for (Message2 m : messages) {
                if (m.getId() == id) {
                    m.setChecked(false);
                    break;
                }
            }

            // After an uncheck, the whole list is scanned so the listener learns whether anything
            // is still selected; for example, with two messages checked and one unchecked, it
            // still reports true.
            for (Message2 m : messages) {
                if (m.isChecked()) {
                    selected = true;
                    break;
                }
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selected);
            }
        }
    };

    /**
     * Changes only the model flags and allSelected; the visible row checkboxes follow when the
     * rows are bound again.
     */
    private View.OnClickListener onSelectAllClick = v -> {
        boolean checked = ((CheckBox) v).isChecked();

        if (checked) {
            allSelected = true;
            for (Message2 m : messages) {
                // Messages still awaiting confirmation are left as they were; for example, with
                // three messages of which one expects an unconfirmed confirmation, only the other
                // two become checked.
                if (m.isExpectingConfirmations() && !m.isConfirmed()) {
                    continue;
                }
                m.setChecked(true);
            }
        } else {
            allSelected = false;
            for (Message2 m : messages) {
                m.setChecked(false);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(checked);
        }
    };

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // In select mode, a message row at position p shows messages[p - 1], because row 0 is the
        // header.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                switch (messageType) {
                    case INBOX_MESSAGE:
                        ((MessagePreviewViewHolder) holder).bindMessage(messages.get(loadMoreEnabled ? position - 1 : position), MessageType.INBOX_MESSAGE);
                        break;
                    case SENT_MESSAGE:
                        ((MessageViewHolder) holder).bind(messages.get(position));
                        break;
                    case TRASH_MESSAGE:
                        ((MessagePreviewViewHolder) holder).bindMessage(messages.get(loadMoreEnabled ? position - 1 : position), MessageType.TRASH_MESSAGE);
                        break;
                }
                break;

            case 1:
                ((MessagePreviewLoadMoreViewHolder) holder).mMessageCountTv.setText(String.format(Locale.getDefault(), "1 - %d of %d", messages.size(), totalCount));
                break;

            case 2:
                ((EditMessageViewHolder) holder).mSelectAllCb.setChecked(allSelected);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when loadMoreEnabled is true and one for the load-more row
        // when hasMore is true; for example, 10 messages with both flags give 12 rows: header 0,
        // messages 1 to 10 and load-more 11.
        return (loadMoreEnabled ? messages.size() + 1 : messages.size()) + (hasMore ? 1 : 0);
    }

    // The first row becomes the "select all" header while the flag is on
    @Override
    public int getItemViewType(int position) {
        // Checked before the load-more test, so when both flags are set the header wins at row 0;
        // with no messages and only hasMore set, row 0 is the load-more row.
        if (position == 0 && loadMoreEnabled) {
            return 2;
        }
        if (hasMore && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Row for a sent message: recipients, time, subject and body, plus a status line and icon
     * built from the read and confirmation counts.
     */
    class MessageViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_names)
        TextView mNamesTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.ll_sent_confirmation_count)
        LinearLayout mSentConfirmationCountLl;
        @BindView(R.id.tv_body)
        TextView mBodyTv;
        @BindView(R.id.tv_confirmed_count)
        TextView mConfirmedCountTv;
        @BindView(R.id.tv_to)
        TextView mToTv;
        @BindView(R.id.iv_confirmation_read)
        ImageView mExpectConfirmationRead;
        private Context context;

        MessageViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public Context getContext() {
            return context;
        }

        @Override
        public void bind(Object object) {

            Message2 message = (Message2) object;
            // Example: with 5 recipients expecting confirmation and 3 confirmed, the row shows the
            // awaiting-confirmation text with 3 and 5 and the attention icon; with 5 of 5 it shows
            // "confirmed" and the green seen icon.
            int count = message.getTotalRecipientsCount();
            int confirmed = message.getConfirmedCount();
            int read = message.getReadCount();
            boolean confirmation = message.isExpectingConfirmations();

            if (confirmation) {
                if (count == confirmed) {
                    mConfirmedCountTv.setText(R.string.confirmed);
                    mConfirmedCountTv.setTextColor(ContextCompat.getColor(context, R.color.confirmation_complete_count_color));
                    mExpectConfirmationRead.setImageResource(R.drawable.ic_seen_green);
                } else {
                    mConfirmedCountTv.setText(context.getString(R.string.awaiting_confirmation_count, confirmed, count));
                    mConfirmedCountTv.setTextColor(ContextCompat.getColor(context, R.color.confirm_count_color));
                    mExpectConfirmationRead.setImageResource(R.drawable.ic_attention);
                }
            } else {
                // Without confirmations, the status comes from reads: all read gives "read" with
                // the blue icon, none read gives "sent", and 2 of 5 gives the partial-read text;
                // the last two share one colour.
                if (count == read) {
                    mConfirmedCountTv.setText(R.string.read);
                    mExpectConfirmationRead.setImageResource(R.drawable.ic_seen_blue);
                    mConfirmedCountTv.setTextColor(ContextCompat.getColor(context, R.color.read_count_color));
                } else {
                    if (read == 0) {
                        mConfirmedCountTv.setText(R.string.sent);
                        mExpectConfirmationRead.setImageResource(R.drawable.ic_no_seen_grey);
                    } else {
                        mConfirmedCountTv.setText(context.getString(R.string.partially_read_count, read, count));
                        mExpectConfirmationRead.setImageResource(R.drawable.ic_seen_grey);
                    }
                    mConfirmedCountTv.setTextColor(ContextCompat.getColor(context, R.color.read_partially_count_color));
                }
            }

            List<Worker> workers = message.getTo();
            String names = "";
            // The recipient list must hold at least one entry, since the first one decides the
            // mode; a BULK recipient carries a JSON search filter in its name, and that filter is
            // turned into a readable summary.
            if (workers.get(0).getType() == Worker.ResourceType.BULK) {
                WorkerSearchFilter workerSearchFilter = AppUtils.parseJson(workers.get(0).getName());
                names = AppUtils.buildFilterSummary(new EmployeeSearch(workerSearchFilter), false, context);
            } else {
                // At most five names are joined with ", "; for example, seven recipients show only
                // the first five.
                int lengthToCheck = workers.size() > 5 ? 5 : workers.size();
                names = "";
                for (int i = 0; i < lengthToCheck; i++) {
                    if (names.isEmpty()) {
                        names += (workers.get(i).getName());
                    } else {
                        names += (", " + workers.get(i).getName());
                    }
                }
            }
            names = names.replace(" ,$", "");
            mNamesTv.setText(names);

            String times = AppUtils.formatMessageTime(message.getCreatedOn(), Integer.MAX_VALUE);
            // Sent rows show the time in upper case; preview rows show it as formatMessageTime
            // returns it.
            mTimeTv.setText(times.toUpperCase());

            // Subject and body are joined with a hyphen; for example, "Shift" and "See you at 9"
            // give "Shift-See you at 9".
            String body = message.getSubject() + "-" + message.getBody();
            mBodyTv.setText(body);

            // The tag lets the shared item click listener get the message from the clicked view.
            itemView.setTag(message);

            // Sent rows always use the unread colour; their read state is shown only through the
            // status line.
            applyUnreadColor(this);
        }
    }

    /**
     * Row for an inbox or trash message: sender, time, subject and body, an optional selection
     * checkbox, and a read or unread colour.
     */
    class MessagePreviewViewHolder extends BaseViewHolder {

        @BindView(R.id.cb_select)
        CheckBox mSelectCb;
        @BindView(R.id.tv_names)
        TextView mNamesTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_body)
        TextView mBodyTv;
        @BindView(R.id.iv_confirmation_read)
        ImageView mExpectConfirmationIv;
        @BindView(R.id.tv_to)
        TextView mFromTv;
        private Context context;

        MessagePreviewViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        public Context getContext() {
            return context;
        }

        /**
         * Left empty because onBindViewHolder calls bindMessage, which also needs the message
         * type.
         */
        @Override
        public void bind(Object object) {
        }

        public void bindMessage(Message2 message, MessageType messageType) {

            if (messageType == MessageType.INBOX_MESSAGE) {
                // An inbox message that still awaits the user's confirmation shows the
                // confirmation icon instead of a checkbox, so it cannot be selected, which matches
                // the select-all rule.
                if (message.isExpectingConfirmations() && !message.isConfirmed()) {
                    mExpectConfirmationIv.setVisibility(View.VISIBLE);
                    mSelectCb.setVisibility(View.INVISIBLE);
                } else {
                    // In select mode, an active select-all also checks rows that are bound later,
                    // for example after more messages load.
                    if (loadMoreEnabled) {
                        if (allSelected) {
                            message.setChecked(true);
                        }
                        updateSelection(message);
                    } else {
                        mExpectConfirmationIv.setVisibility(View.INVISIBLE);
                        mSelectCb.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (loadMoreEnabled) {
                    if (allSelected) {
                        message.setChecked(true);
                    }
                    updateSelection(message);
                } else {
                    mExpectConfirmationIv.setVisibility(View.INVISIBLE);
                    mSelectCb.setVisibility(View.INVISIBLE);
                }
            }

            // The tv_to view shows the abbreviated "from" label, and the sender's name goes into
            // the names view.
            String sender = message.getFrom();
            mFromTv.setText(R.string.from_abbreviated);
            mNamesTv.setText(sender);

            String times = AppUtils.formatMessageTime(message.getCreatedOn(), Integer.MAX_VALUE);
            mTimeTv.setText(times);

            String body = message.getSubject() + "-" + message.getBody();
            mBodyTv.setText(body);

            itemView.setTag(message);

            // Both colour branches run so that a recycled holder never keeps the previous
            // message's colour.
            if (message.isRead()) {
                applyReadColor(this);
            } else {
                applyUnreadColor(this);
            }
        }

        /**
         * Shows the checkbox, stores the message in its tag for onMessageSelectClick, and sets the
         * checked state both ways, since a recycled checkbox may still hold another row's state.
         */
        private void updateSelection(Message2 message) {
            mExpectConfirmationIv.setVisibility(View.INVISIBLE);
            mSelectCb.setVisibility(View.VISIBLE);
            mSelectCb.setTag(message);

            if (message.isChecked()) {
                mSelectCb.setChecked(true);
            } else {
                mSelectCb.setChecked(false);
            }
        }
    }

    /**
     * Holder for the select-all header row; its checkbox listener is attached in
     * onCreateViewHolder.
     */
    static class EditMessageViewHolder extends BaseViewHolder {

        @BindView(R.id.cb_select_all)
        CheckBox mSelectAllCb;

        EditMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object object) {

        }
    }

    /**
     * Holder for the load-more row; its count text is filled in by onBindViewHolder, and its link
     * is wired at creation.
     */
    static class MessagePreviewLoadMoreViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_load_more)
        TextView mLoadMoreTv;
        @BindView(R.id.tv_message_count)
        TextView mMessageCountTv;

        MessagePreviewLoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object object) {
        }
    }

    public void onSelectModeChanged(boolean editMode) {

    }

    public void onSelectAllChanged(boolean selected) {

    }
}
