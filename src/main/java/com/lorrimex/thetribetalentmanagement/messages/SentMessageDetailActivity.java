/*
 * Shows one message the user has sent: its header, body, attachments and per-recipient read or
 * confirmation lists, and lets the sender change a recipient's confirmation. onCreate reads the
 * message id from the intent and calls loadMessage. On success, displayMessage stores recipient
 * counts and lists from RecipientStats in fields, fills the header through bindMessageDetails,
 * then builds both lists through refreshConfirmationLists. Tapping a row checkbox calls
 * updateConfirmation. On success the lists are cleared and the message reloaded; on failure they
 * are cleared and rebuilt from the stored fields. Leaving through back or the up button returns a
 * refresh_page flag, which turns true once a change has succeeded.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.FullScreenImageActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.RecipientStats;
import com.google.android.material.snackbar.Snackbar;

import app.model.EmployeeSearch;
import app.model.Message2;
import app.model.Recipients;
import app.model.Worker;
import app.model.request.MessageRecipient;
import app.model.request.WorkerSearchFilter;
import app.site.crewdata.StatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the carousel click callback so that onItemClick can open a tapped attachment full
 * screen.
 */
public class SentMessageDetailActivity extends BaseActionbarActivity implements AttachmentCarouselView.ItemClickListener {

    @BindView(R.id.ll_confirmation_list)
    LinearLayout mConfirmationListLl;

    @BindView(R.id.ll_awaiting_confirmation_list)
    LinearLayout mAwaitingConfirmationListLl;

    @BindView(R.id.tv_display_name_to)
    TextView mDisplayNameToTv;

    @BindView(R.id.container_to)
    View containerTo;

    @BindView(R.id.container_recipients_to)
    View conatainerRecipientsTo;

    @BindView(R.id.recipients_tv)
    TextView recipientsTextView;

    @BindView(R.id.tv_display_name_from)
    TextView mDisplayNameFromTv;

    @BindView(R.id.tv_designation)
    TextView mDesignationTv;

    @BindView(R.id.tv_subject)
    TextView mSubjectTv;

    @BindView(R.id.tv_time)
    TextView mTimeTv;

    @BindView(R.id.tv_body)
    TextView mBodyTv;

    @BindView(R.id.ll_sent_confirmation_count)
    LinearLayout mConfirmationCountLl;

    @BindView(R.id.tv_confirmed_count)
    TextView mConfirmationCountTv;

    @BindView(R.id.iv_confirmation_read)
    ImageView mExpectConfirmationIv;

    @BindView(R.id.label_from)
    View labelFrom;

    @BindView(R.id.attachment_carousel)
    AttachmentCarouselView mAttachmentCarouselView;

    /**
     * Set only when the first To entry is a bulk filter; onClickRecipientsBulk rebuilds the bulk
     * summary from it.
     */
    private EmployeeSearch bulkRecipients;
    /**
     * Both recipient toggles share this flag, so a tap on either view flips full-name mode for
     * both summaries.
     */
    private boolean showFullNames = false;

    @BindView(R.id.message_divider)
    View messageDivider;

    /**
     * Recipient lists and counts stored by displayMessage. refreshConfirmationLists and
     * showSendError rebuild the rows from them without a new request. Which list fills which
     * section depends on expectingConfirmations.
     */
    List<Recipients> readConfirmedRecipients;
    List<Recipients> confirmedRecipients;
    List<Recipients> awaitingRecipients;
    List<Recipients> unreadRecipients;
    private List<Worker> toRecipients;

    boolean expectingConfirmations;
    /**
     * Holds RecipientStats.countAll, the number of every recipient, and is passed as the total to
     * every section title.
     */
    int confirmedCount = 0;
    int confirmedTotal = 0;
    int readCount = 0;
    int readTotal = 0;
    int unreadCount = 0;
    /**
     * Taken from the message_id intent extra, 0 when that extra is absent, and sent with every
     * load and confirmation request.
     */
    private int messageId;
    /**
     * Becomes true after a successful confirmation change, is never reset here, and is returned to
     * the caller on exit.
     */
    private boolean refreshPage;

    /**
     * Success handler of loadMessage. The fields and expectingConfirmations must be set before
     * refreshConfirmationLists runs, because the row builders read both.
     */
    private void displayMessage(Message2 message) {

        // The values pair as follows: readConfirmedRecipients takes the unconfirmed list with
        // readTotal as its count; confirmedRecipients takes the confirmed list with
        // confirmedTotal; awaitingRecipients takes the unread list with unreadCount;
        // unreadRecipients takes the read list with readCount. confirmedCount is the total of all
        // recipients.
        confirmedCount = RecipientStats.INSTANCE.countAll(message.getRecipients());
        confirmedTotal = RecipientStats.INSTANCE.countConfirmed(message.getRecipients());
        readCount = RecipientStats.INSTANCE.countRead(message.getRecipients());
        readTotal = RecipientStats.INSTANCE.countUnconfirmed(message.getRecipients());
        unreadCount = RecipientStats.INSTANCE.countUnread(message.getRecipients());
        readConfirmedRecipients = RecipientStats.INSTANCE.getUnconfirmed(message.getRecipients());
        confirmedRecipients = RecipientStats.INSTANCE.getConfirmed(message.getRecipients());
        awaitingRecipients = RecipientStats.INSTANCE.getUnread(message.getRecipients());
        unreadRecipients = RecipientStats.INSTANCE.getRead(message.getRecipients());
        expectingConfirmations = message.isExpectingConfirmations();
        dismissProgress();
        // A null or empty subject gets the no_subject title instead.
        if(TextUtils.isEmpty(message.getSubject()))
            setTitle(getString(R.string.no_subject));
        else
            setTitle(message.getSubject());
        bindMessageDetails(message);
        refreshConfirmationLists();
    }

    /**
     * Fills the header: a status line chosen from the counts, then the To line, sender, subject,
     * time, body and attachments. With confirmations expected, all confirmed shows confirmed in
     * green; anything less shows awaiting confirmation. Without them, all read shows read, none
     * read shows sent, and any mix shows partially read. For example, 5 recipients with 2 read and
     * no confirmation expected shows partially read with the grey seen icon.
     */
    private void bindMessageDetails(Message2 message) {

        int countRecipients = RecipientStats.INSTANCE.countAll(message.getRecipients());
        int countConfirmed = RecipientStats.INSTANCE.countConfirmed(message.getRecipients());
        int countRead = RecipientStats.INSTANCE.countRead(message.getRecipients());

        mConfirmationCountLl.setVisibility(View.VISIBLE);
        messageDivider.setVisibility(View.GONE);

        if (message.isExpectingConfirmations()) {
            if (countRecipients == countConfirmed) {
                mConfirmationCountTv.setText(R.string.confirmed);
                mConfirmationCountTv.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.confirmation_complete_count_color));
                mExpectConfirmationIv.setImageResource(R.drawable.ic_seen_green);
            } else {
                mConfirmationCountTv.setText(getBaseContext().getString(R.string.awaiting_confirmation));
                mConfirmationCountTv.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.confirm_count_color));
                mExpectConfirmationIv.setImageResource(R.drawable.ic_attention);
            }
        } else {
            // Equal counts take this branch, including when both are zero.
            if (countRecipients == countRead) {
                mConfirmationCountTv.setText(R.string.read);
                mExpectConfirmationIv.setImageResource(R.drawable.ic_seen_blue);
                mConfirmationCountTv.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.read_count_color));
            } else {
                if (countRead == 0) {
                    mConfirmationCountTv.setText(R.string.sent);
                    mExpectConfirmationIv.setImageResource(R.drawable.ic_no_seen_grey);
                } else {
                    mConfirmationCountTv.setText(getBaseContext().getString(R.string.partially_read));
                    mExpectConfirmationIv.setImageResource(R.drawable.ic_seen_grey);
                }
                // The sent and partially read cases share this colour.
                mConfirmationCountTv.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.read_partially_count_color));
            }
        }

        // A bulk send is recognised from the first entry's type alone. That entry's name holds the
        // search filter as JSON, which is parsed into an EmployeeSearch for the summary.
        List<Worker> recipients = message.getTo();

        // Bulk recipient filter
        if (recipients.size() > 0 && recipients.get(0).getType() == Worker.ResourceType.BULK) {
            WorkerSearchFilter bulkFilter = AppUtils.parseJson(recipients.get(0).getName());
            bulkRecipients = new EmployeeSearch(bulkFilter);
            String bulkFilterSummary = AppUtils.buildFilterSummary(bulkRecipients, showFullNames, this);
            conatainerRecipientsTo.setVisibility(View.VISIBLE);
            containerTo.setVisibility(View.GONE);
            recipientsTextView.setText(bulkFilterSummary);
        } else {
            // Stored so that onClickRecipients can summarise again later; the local on the next
            // line shadows this field.
            toRecipients = recipients;
            String toRecipients = AppUtils.summarizeNames(recipients, showFullNames, this);
            conatainerRecipientsTo.setVisibility(View.GONE);
            containerTo.setVisibility(View.VISIBLE);
            // Clears any bulk summary left in the hidden view.
            recipientsTextView.setText("");
            mDisplayNameToTv.setText(toRecipients);
        }
        mDisplayNameFromTv.setText(R.string.me);
        mSubjectTv.setText(message.getSubject());
        mTimeTv.setText(AppUtils.formatIsoTimeWithZone(message.getCreatedOn()));
        mBodyTv.setText(message.getBody());
        // Linkify runs after setText so that links in the body, such as URLs, emails and phone
        // numbers, become clickable.
        Linkify.addLinks(mBodyTv, Linkify.ALL);

        // Each attachment URL is wrapped in a FilterOption; onItemClick later passes its getValue
        // to the full-screen viewer.
        List<FilterOption> attachments = new ArrayList<>();
        for(String attachment: message.getAttachmentUrls()) {
            attachments.add(new FilterOption(attachment));
        }
        mAttachmentCarouselView.addAttachments(attachments);
    }

    /**
     * Error handler of loadMessage. It hides progress and shows a dialog only when ErrorMessages
     * returns a text; a null text leaves the screen with no message.
     */
    private void showLoadError(Throwable error) {
        dismissProgress();
        // Show error
        String message = ErrorMessages.fromThrowable(error);
        if(message != null) {
            ConfirmationDialog dialog = ConfirmationDialog.newInstanceWithCode(null, message, false, 10001);
            dialog.show(getSupportFragmentManager(), "Error");
        }
    }

    /**
     * Fetches the message as a sent message. It is also called after each successful confirmation
     * change, so the list layouts must be cleared first or the rows would be appended twice.
     */
    private void loadMessage() {
        // Start progress
        showProgress(getString(R.string.loading), false);

        SentMessageDetailActivity activity = this;
        getUserService().getMessage(messageId, MessageType.SENT_MESSAGE.getApiReferenceKey()).subscribe((message) -> {
            activity.displayMessage(message);
        }, (error) -> {
            activity.showLoadError(error);
        });
    }

    /**
     * Builds both sections from the stored fields without clearing, so callers clear the layouts
     * first. Example with confirmations expected, 5 recipients and 2 confirmed: the awaiting title
     * gets the unconfirmed count and 5, and the confirmed title gets 2 and 5.
     */
    private void refreshConfirmationLists() {

        if (expectingConfirmations) {
            addAwaitingSection(readConfirmedRecipients, readTotal, confirmedCount);
            addConfirmedSection(confirmedRecipients, confirmedTotal, confirmedCount);
        } else {
            addAwaitingSection(awaitingRecipients, unreadCount, confirmedCount);
            addConfirmedSection(unreadRecipients, readCount, confirmedCount);
        }
    }

    private void sendEmail(String emailId){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + emailId));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the mailto intent, so nothing happens.
        }
    }

    /**
     * Opens a tel: URI with ACTION_VIEW; an empty number does nothing.
     */
    private void dialPhone(String phoneNumber) {

        if(!phoneNumber.equals("")){
            Intent phoneIntent = new Intent(Intent.ACTION_VIEW);
            phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(phoneIntent);
        }
    }

    /**
     * The result is set before super finishes the activity, so the caller receives refresh_page.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("refresh_page", refreshPage);
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
        finish();
    }

    /**
     * Bound to the individual To line. It toggles full names and summarises the stored
     * toRecipients list again.
     */
    @OnClick(R.id.tv_display_name_to)
    public void onClickRecipients(TextView recipient) {
        showFullNames = !showFullNames;
        String toRecipients = AppUtils.summarizeNames(this.toRecipients, showFullNames, this);
        mDisplayNameToTv.setText(toRecipients);
    }

    /**
     * Bound to the bulk summary. It toggles full names and rebuilds the summary from
     * bulkRecipients.
     */
    @OnClick(R.id.recipients_tv)
    public void onClickRecipientsBulk(TextView recipient) {
        showFullNames = !showFullNames;
        String bulkFilterSummary = AppUtils.buildFilterSummary(bulkRecipients, showFullNames, this);
        recipientsTextView.setText(bulkFilterSummary);
    }

    /**
     * Views must be bound before loadMessage runs, because the load handlers write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_message_detail);
        ButterKnife.bind(this);

        // Setup toolbar
        if (getSupportActionBar() == null) {
            // The up button needs an action bar, so a missing one fails at once.
            throw new RuntimeException("ActionBar cannot be null for SentMessageDetailActivity");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        messageId = getIntent().getIntExtra("message_id", 0);
        mAttachmentCarouselView.setClickListener(this);
        loadMessage();
    }

    /**
     * The up button returns the same refresh_page result as back, then finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent data = new Intent();
            data.putExtra("refresh_page", refreshPage);
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates a title into the confirmed layout. Rows are inserted at index 1, so this title must
     * sit at index 0. The format gets the section count, then the total of all recipients, e.g. 2
     * and 5 for two confirmed out of five.
     */
    private void addConfirmedCountTitle(int confirmedCount, int confirmedTotal ) {

        LayoutInflater inflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflter.inflate(R.layout.layout_confirmation_title, null);

        TextView tvPoint = (TextView) convertView.findViewById(R.id.tv_confirmation);
        if (expectingConfirmations)
            tvPoint.setText(String.format(getString(R.string.confirmed_count),confirmedCount,confirmedTotal));
        else
            tvPoint.setText(String.format(getString(R.string.awaiting_read),confirmedCount,confirmedTotal));

        mConfirmationListLl.addView(convertView);
    }

    /**
     * Error handler for confirmation changes. The tapped checkbox has already toggled, so both
     * layouts are cleared and rebuilt from the stored data, which resets every checkbox to its
     * last loaded state.
     */
    private void showSendError(Throwable error) {
        dismissProgress();
        Snackbar.make(mDisplayNameToTv, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
        mAwaitingConfirmationListLl.removeAllViews();
        mConfirmationListLl.removeAllViews();
        refreshConfirmationLists();
    }

    /**
     * Does nothing when the carousel has no attachment at that position.
     */
    @Override
    public void onItemClick(int position) {
        FilterOption attachment = mAttachmentCarouselView.getAttachment(position);
        if(attachment == null)
            return;
        Intent intent = new Intent(getBaseContext(), FullScreenImageActivity.class);
        intent.putExtra("IMAGE URL", attachment.getValue());
        startActivity(intent);
    }

    /**
     * isChecked is the row's state before the tap. True comes from a confirmed row, which is moved
     * back to awaiting confirmation; false comes from an awaiting row, which gets confirmed. The
     * String parameter carries the recipient id and shadows the int field, so this.messageId
     * supplies the message id for the request. Both paths share the same success and error
     * handlers.
     */
    private void updateConfirmation(boolean isChecked, String messageId) {
    if(isChecked) {
        // Start send progress
        showProgress(getString(R.string.please_wait), false);

        // API call to withdraw the recipient's confirmation
        SentMessageDetailActivity activity = this;
        getUserService().markMessageAsAwaitingConfirmation(new MessageRecipient(this.messageId, messageId)).subscribe((status) -> {
            activity.onConfirmationSuccess(status);
        }, (error) -> {
            activity.showSendError(error);
        });
    } else {
        // Start send progress
        showProgress(getString(R.string.please_wait), false);

        // API call to confirm for the recipient
        SentMessageDetailActivity activity = this;
        getUserService().markMessageAsConfirmedForRecipient(new MessageRecipient(this.messageId, messageId)).subscribe((status) -> {
            activity.onConfirmationSuccess(status);
        }, (error) -> {
            activity.showSendError(error);
        });
    }
   }

    /**
     * A null or empty list adds nothing, not even a title. Otherwise the title goes first, then
     * the rows. Each row is inserted at index 1, so a list A, B, C shows as title, C, B, A.
     */
    private void addAwaitingSection(List<Recipients> mRecipientListNames, int totalCount, int confirmedCount) {

        if(mRecipientListNames == null || mRecipientListNames.size()==0)
            return;

        // Count section
        addAwaitingCountTitle(totalCount, confirmedCount);

        for (Recipients recipient : mRecipientListNames) {
            addAwaitingRecipientRow(recipient);
        }
    }

    /**
     * Builds one row for the awaiting section. With confirmations expected, the row shows an
     * unchecked checkbox whose tap confirms the recipient. Otherwise it shows the unread text and
     * no checkbox.
     */
    private void addAwaitingRecipientRow(Recipients recipient) {
        LayoutInflater inflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflter.inflate(R.layout.layout_confirmation_names, null);

        ImageView expectedConfirmationIv = (ImageView) convertView.findViewById(R.id.iv_confirmation_read);
        CheckBox changeConfirmationCb = (CheckBox) convertView.findViewById(R.id.cb_change_confirmation);
        TextView readDateTv = (TextView) convertView.findViewById(R.id.txt_read_date);
        TextView confirmedDateTv = (TextView) convertView.findViewById(R.id.txt_confirmed_date);

        if (expectingConfirmations) {
            changeConfirmationCb.setOnClickListener((view) -> {
                updateConfirmation(false, recipient.getId());
            });
            changeConfirmationCb.setChecked(false);
            expectedConfirmationIv.setVisibility(View.GONE);
            changeConfirmationCb.setVisibility(View.VISIBLE);
            readDateTv.setVisibility(View.GONE);
            confirmedDateTv.setText(R.string.message_unread);
        } else {
            readDateTv.setText(R.string.message_unread);
            confirmedDateTv.setVisibility(View.GONE);
            changeConfirmationCb.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            expectedConfirmationIv.setVisibility(View.INVISIBLE);
        }

        ImageView callIv = (ImageView) convertView.findViewById(R.id.iv_call);
        TextView nameRecipientTv = (TextView) convertView.findViewById(R.id.tv_name);
        nameRecipientTv.setText(recipient.getName());
        // The call icon responds only when a phone number exists. Otherwise it is hidden, keeps
        // its space and has its listener removed.
        if(TextUtils.isEmpty(recipient.getPhoneNumber())) {
            callIv.setVisibility(View.INVISIBLE);
            callIv.setOnClickListener(null);
        } else {
            callIv.setVisibility(View.VISIBLE);
            callIv.setTag(recipient);
            callIv.setOnClickListener((view) -> dialPhone(recipient.getPhoneNumber()));
        }
        TextView phoneRecipientTv = (TextView) convertView.findViewById(R.id.txt_phone);
        phoneRecipientTv.setVisibility(View.GONE);


        TextView emailRecipientTv = (TextView) convertView.findViewById(R.id.txt_email);
        emailRecipientTv.setOnClickListener((view) -> sendEmail(recipient.getEmail()));

        // The menu icon toggles the row's menu container between visible and gone.
        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_menu);
        final View rl = convertView.findViewById(R.id.menu_container);


        iv.setOnClickListener((view) -> {

            if(rl.getVisibility() == View.GONE)
                rl.setVisibility(View.VISIBLE);
            else
                rl.setVisibility(View.GONE);
        });

        // Index 1 places the row right after the section title.
        mAwaitingConfirmationListLl.addView(convertView, 1);
    }

    /**
     * Follows the same rules as addAwaitingSection, for the confirmed layout. With confirmations
     * expected it lists confirmed recipients; otherwise it lists the read ones.
     */
    private void addConfirmedSection(List<Recipients> mRecipientListNames, int count, int totalCount) {

        if(mRecipientListNames == null || mRecipientListNames.size()==0)
            return;

        // Count section
        addConfirmedCountTitle(count, totalCount);

        for (Recipients recipient : mRecipientListNames) {
            addConfirmedRecipientRow(recipient);
        }
    }

    /**
     * The first format argument is the section count, the second the total of all recipients.
     */
    private void addAwaitingCountTitle(int confirmedCount, int confirmedTotal) {

        LayoutInflater inflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflter.inflate(R.layout.layout_confirmation_title, null);

        TextView confirmedTv = (TextView) convertView.findViewById(R.id.tv_confirmation);
        if (expectingConfirmations)
            confirmedTv.setText(String.format(getString(R.string.awaiting_confirmation_of), confirmedCount, confirmedTotal));
        else
            confirmedTv.setText(String.format(getString(R.string.unread),confirmedCount,confirmedTotal));

        mAwaitingConfirmationListLl.addView(convertView);
    }

    /**
     * Builds a row for the confirmed section showing read and confirmed times. With confirmations
     * expected, the checkbox starts checked and a tap moves the recipient back to awaiting.
     * Otherwise the confirmed time and checkbox are hidden and the read icon is shown.
     */
    private void addConfirmedRecipientRow(Recipients recipient) {

        LayoutInflater inflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflter.inflate(R.layout.layout_confirmation_names, null);

        ImageView expectedConfirmationIv = (ImageView) convertView.findViewById(R.id.iv_confirmation_read);
        CheckBox changeConfirmationCb = (CheckBox) convertView.findViewById(R.id.cb_change_confirmation);
        TextView readDateTv = (TextView) convertView.findViewById(R.id.txt_read_date);
        TextView confirmedDateTv = (TextView) convertView.findViewById(R.id.txt_confirmed_date);

        readDateTv.setText(getBaseContext().getString(R.string.message_read, AppUtils.formatIsoTimeWithZone(recipient.getReadOn())));

        confirmedDateTv.setText(getBaseContext().getString(R.string.message_confirmed, AppUtils.formatIsoTimeWithZone(recipient.getConfirmedOn())));

        if (expectingConfirmations) {
            changeConfirmationCb.setOnClickListener((view) -> {
                updateConfirmation(true,recipient.getId());
            });
            changeConfirmationCb.setChecked(true);
            changeConfirmationCb.setVisibility(View.VISIBLE);
        }
        else{
            confirmedDateTv.setVisibility(View.GONE);
            changeConfirmationCb.setVisibility(View.GONE);
            expectedConfirmationIv.setVisibility(View.VISIBLE);
        }

        ImageView callIv = (ImageView) convertView.findViewById(R.id.iv_call);
        // The call icon is hidden in these rows; calling goes through the phone text set up below.
        callIv.setVisibility(View.GONE);

        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_menu);
        final View rl = convertView.findViewById(R.id.menu_container);

        iv.setOnClickListener((view) -> {

            if(rl.getVisibility() == View.GONE)
                rl.setVisibility(View.VISIBLE);
            else
                rl.setVisibility(View.GONE);
        });

        TextView phoneRecipientTv = (TextView) convertView.findViewById(R.id.txt_phone);
        phoneRecipientTv.setOnClickListener((view) -> dialPhone(recipient.getPhoneNumber()));

        TextView emailRecipientTv = (TextView) convertView.findViewById(R.id.txt_email);
        emailRecipientTv.setOnClickListener((view) -> sendEmail(recipient.getEmail()));

        TextView nameRecipientTv = (TextView) convertView.findViewById(R.id.tv_name);
        nameRecipientTv.setText(recipient.getName());

        // Inserted after the title at index 0, so rows appear in reverse list order.
        mConfirmationListLl.addView(convertView, 1);
    }

    /**
     * Marks that the caller should refresh and clears both layouts so the rebuild does not
     * duplicate rows. It then reloads to get fresh counts and lists.
     */
    private void onConfirmationSuccess(StatusResponse response) {
        // Stop send progress
        dismissProgress();
        refreshPage = true;

        mAwaitingConfirmationListLl.removeAllViews();
        mConfirmationListLl.removeAllViews();

        loadMessage();
    }
}
