/*
 * Loads one inbox message by the ID passed in the launching Intent, shows it, and lets the user
 * confirm or trash it. onCreate starts the fetch behind a progress dialog; bindMessage fills the
 * views, marks an unread message as read, and stores the message so onCreateOptionsMenu can decide
 * whether to show the menu. The progressDialog field is shared: each request replaces it, and
 * every success or error callback dismisses it. Whenever the activity closes it returns RESULT_OK
 * with a "refresh_page" flag, which is true after a confirm or delete succeeds.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.dummy.DummyRecord;
import com.lorrimex.thetribetalentmanagement.ui.widget.FullScreenImageActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.Message2;
import app.model.request.MoveMessagesRequest;
import app.model.request.MessageRequest;
import app.site.crewdata.StatusResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a message loaded using its message ID.
 * If a message is unread at the time of loading, it is marked as "read" for the logged in user.
 *
 * Used for {@link MessageType#INBOX_MESSAGE}
 */
public class InboxMessageDetailActivity extends BaseActionbarActivity implements AttachmentCarouselView.ItemClickListener{

    @BindView(R.id.tv_display_name_to)
    TextView mDisplayNameToTv;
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
    @BindView(R.id.ll_confirmation)
    LinearLayout mConfirmationLl;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R.id.iv_confirmation)
    ImageView mConfirmationIv;
    @BindView(R.id.tv_confirmation_msg)
    TextView mConfirmationMsgTv;
    @BindView(R.id.attachment_carousel)
    AttachmentCarouselView mAttachmentCarouselView;
    @BindView(R.id.label_to)
    View labelTo;

    /**
     * Holds whichever dialog was shown last, so each callback dismisses only the dialog for the
     * most recent request.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the "message_id" extra; it is 0 when the extra is missing, and that 0 is then sent
     * in every request.
     */
    private int messageId;
    /**
     * Set only by a successful confirm; finishWithResult passes it back to the caller as
     * "refresh_page".
     */
    private boolean refreshOnExit;
    /**
     * Stays null until the load succeeds, and onCreateOptionsMenu treats null as "show the menu".
     */
    private Message2 message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_message_detail);
        ButterKnife.bind(this);

        // The up button and the hidden title below need the action bar, so the activity fails
        // straight away if its theme provides none.
        if (getSupportActionBar() == null) {
            throw new RuntimeException("ActionBar cannot be null for InboxMessageDetailActivity");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        messageId = getIntent().getIntExtra("message_id", 0);
        // This dialog is dismissed by bindMessage on success or by onLoadError on failure.
        progressDialog = ProgressDialog.show(InboxMessageDetailActivity.this, "", getString(R.string.progress_loading));
        mAttachmentCarouselView.setClickListener(this);

        getUserService()
                .getMessage(messageId, MessageType.INBOX_MESSAGE.getApiReferenceKey())
                .subscribe(this::bindMessage, this::onLoadError);
    }

    /**
     * Runs when the message arrives; the message must be stored before invalidateOptionsMenu so
     * the menu is rebuilt from it.
     */
    private void bindMessage(Message2 message) {
        this.message = message;

        // Update the menu
        invalidateOptionsMenu();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // If message is not read, read it already.
        if (!message.isRead()) {
            // Only unread messages trigger the extra request; if it fails the user sees the
            // generic network Snackbar.
            getUserService()
                    .markMessageAsRead(new MessageRequest(messageId))
                    .subscribe(this::onReadSuccess, this::onGenericError);
        }

        // Show confirmation if required.
        if (message.isExpectingConfirmations()) {
            mConfirmationLl.setVisibility(View.VISIBLE);
            // A message that was confirmed earlier gets the same look that onConfirmSuccess
            // applies after a confirm in this screen.
            if (message.isConfirmed()) {
                mConfirmationIv.setVisibility(View.INVISIBLE);
                mConfirmationMsgTv.setVisibility(View.INVISIBLE);
                mConfirmTv.setText(getString(R.string.confirmed));
                mConfirmTv.setTextColor(ContextCompat.getColor(this, R.color.primary));
                mConfirmTv.setClickable(false);
            } else {
                mConfirmationIv.setVisibility(View.VISIBLE);
                mConfirmationMsgTv.setVisibility(View.VISIBLE);
            }
        } else {
            mConfirmationLl.setVisibility(View.GONE);
        }

        // Set view data.
        if (TextUtils.isEmpty(message.getSubject())) {
            setTitle(getString(R.string.no_subject));
        } else {
            setTitle(message.getSubject());
        }

        mDisplayNameToTv.setText(R.string.me);
        mDisplayNameFromTv.setText(message.getFrom());
        mSubjectTv.setText(message.getSubject());
        mTimeTv.setText(AppUtils.formatIsoTimeWithZone(message.getCreatedOn()));
        mBodyTv.setText(message.getBody());
        // Runs after setText because Linkify works on the text the view already holds, turning
        // web, email, phone and map text into links.
        Linkify.addLinks(mBodyTv, Linkify.ALL);

        // Set attachments
        ArrayList<FilterOption> attachments = new ArrayList<>();
        // Each URL is wrapped in a FilterOption, whose value is read back as the image URL in
        // onItemClick.
        for(String url : message.getAttachmentUrls()){
            attachments.add(new FilterOption(url));
        }
        mAttachmentCarouselView.addAttachments(attachments);
    }

    /**
     * Called by the carousel with the tapped position; the full-screen viewer gets the URL under
     * the "IMAGE URL" key.
     */
    @Override
    public void onItemClick(int position) {
        // Open the full screen image for the attachment clicked
        FilterOption attachment = mAttachmentCarouselView.getAttachment(position);
        // Returns without opening anything when the carousel has no attachment for that position.
        if (attachment == null) {
            return;
        }

        Intent mIntent = new Intent(getBaseContext(), FullScreenImageActivity.class);
        mIntent.putExtra("IMAGE URL", attachment.getValue());
        startActivity(mIntent);
    }

    /**
     * Handles failures from both mark-as-read and confirm. The activity stays open and the
     * Snackbar is anchored to a view that is always in the layout.
     */
    private void onGenericError(Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Snackbar.make(mDisplayNameToTv, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Mark the message as confirmed and tell the activity to refresh on exit.
     */
    @OnClick(R.id.tv_confirm)
    public void clickConfirm(View view) {
        // The request is started before the dialog is shown; onConfirmSuccess or onGenericError
        // dismisses it.
        getUserService()
                .markMessageAsConfirmed(new MessageRequest(messageId))
                .subscribe(this::onConfirmSuccess, this::onGenericError);

        progressDialog = ProgressDialog.show(InboxMessageDetailActivity.this, "", getString(R.string.progress_confirming));
    }

    /**
     * Switches the confirm area to its confirmed state and updates message. invalidateOptionsMenu
     * then makes the hidden menu appear, because the message now counts as confirmed.
     */
    private void onConfirmSuccess(StatusResponse statusResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mConfirmTv.setText(getString(R.string.confirmed));
        mConfirmTv.setTextColor(ContextCompat.getColor(this, R.color.primary));
        mConfirmTv.setClickable(false);
        mConfirmationIv.setVisibility(View.INVISIBLE);
        mConfirmationMsgTv.setVisibility(View.INVISIBLE);
        message.setConfirmed(true);
        refreshOnExit = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity window if a request
        // is still running at teardown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is hidden only while a confirmation is expected and not yet given. For example,
        // expecting=true and confirmed=false hides it; expecting=false, or both true, shows it; a
        // message that has not loaded yet also shows it.
        if(message == null || (message.isExpectingConfirmations() && message.isConfirmed()) || !message.isExpectingConfirmations()){
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_inbox_detail, menu);
        }

        // Returns true even when nothing was inflated, so a later invalidateOptionsMenu can still
        // add the items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the screen the same way back does, returning the refresh flag.
        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        }

        if (id == R.id.action_delete) {
            // Moves only this message to trash, sent as a one-element list of IDs.
            getUserService()
                    .moveMessagesToTrash(new MoveMessagesRequest(new ArrayList<>(Arrays.asList(messageId))))
                    .subscribe(this::onDeleteSuccess, this::onDeleteError);
            progressDialog = ProgressDialog.show(InboxMessageDetailActivity.this, "", getString(R.string.progress_loading));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After a delete the caller is always told to refresh, whatever refreshOnExit holds.
     */
    private void onDeleteSuccess(StatusResponse statusResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("refresh_page", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * On failure the activity stays open, and this Snackbar is shown longer than the other error
     * messages.
     */
    private void onDeleteError(Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Snackbar.make(mDisplayNameToTv, getString(R.string.internet_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed(){
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * The result code is always RESULT_OK; only the "refresh_page" flag tells the caller whether
     * anything changed.
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("refresh_page", refreshOnExit);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Publishes an empty DummyRecord event once the server has recorded the read.
     */
    private void onReadSuccess(StatusResponse statusResponse) {
        EventPublisher.publish(new DummyRecord());
    }

    private void onLoadError(Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Snackbar.make(mDisplayNameToTv, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
    }
}
