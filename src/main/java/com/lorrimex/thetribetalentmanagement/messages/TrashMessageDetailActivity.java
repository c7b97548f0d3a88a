/*
 * Shows a single message from the trash folder. onCreate reads the message id from the intent,
 * shows a progress dialog and requests the message with the trash key. A result goes to
 * bindMessage and a failure goes to showError, and both close the dialog. bindMessage fills the
 * text views and hands the attachment URLs to the carousel, whose taps come back to onItemClick
 * and open the image full screen. The mDestroyed flag, set in onDestroy, stops late results from
 * touching views after the activity is gone.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.ui.widget.FullScreenImageActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.Message2;

import java.util.ArrayList;
import java.util.List;

public class TrashMessageDetailActivity extends BaseActionbarActivity
        implements AttachmentCarouselView.ItemClickListener
{
    @BindView(R.id.label_to)
    View labelTo;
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
    @BindView(R.id.ll_confirm)
    LinearLayout mConfirmLl;
    @BindView(R.id.attachment_carousel)
    AttachmentCarouselView mAttachmentCarouselView;

    private ProgressDialog progressDialog;
    /**
     * Checked by both subscribe callbacks, so a response that arrives after onDestroy is dropped.
     */
    private boolean mDestroyed;

    private void bindMessage(Message2 message)
    {
        // An empty or missing subject falls back to the no_subject string for the title, while the
        // subject view below still gets the raw value.
        if (TextUtils.isEmpty(message.getSubject()))
            setTitle(getString(R.string.no_subject));
        else
            setTitle(message.getSubject());

        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if(message.isExpectingConfirmations()) {
            mConfirmLl.setVisibility(View.VISIBLE);
        }
        else {
            mConfirmLl.setVisibility(View.GONE);
        }

        // The recipient always shows the "me" string rather than a name taken from the message.
        mDisplayNameToTv.setText(R.string.me);
        mDisplayNameFromTv.setText(message.getFrom());
        mSubjectTv.setText(message.getSubject());
        mTimeTv.setText(AppUtils.formatIsoTimeWithZone(message.getCreatedOn()));
        mBodyTv.setText(message.getBody());
        // Runs after setText because it turns the URLs, email addresses, phone numbers and map
        // addresses already in the body into links.
        Linkify.addLinks(mBodyTv, Linkify.ALL);

        // Each attachment URL becomes a FilterOption holding that URL as its value, which is the
        // form the carousel accepts.
        List<FilterOption> list = new ArrayList<>();
        for (String url: message.getAttachmentUrls())
        {
            list.add(new FilterOption(url));
        }
        mAttachmentCarouselView.addAttachments(list);
    }

    private void showError(Throwable error)
    {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        Snackbar.make(mDisplayNameToTv, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trash_message_detail);
        ButterKnife.bind(this);

        if (getSupportActionBar() == null)
            throw new RuntimeException("ActionBar cannot be null for InboxMessageDetailActivity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The id defaults to 0 when the extra is absent.
        int messageId = getIntent().getIntExtra("message_id", 0);
        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_loading));
        mAttachmentCarouselView.setClickListener(this);

        getUserService().getMessage(messageId, MessageType.TRASH_MESSAGE.getApiReferenceKey())
                .subscribe(m -> { if (!mDestroyed) bindMessage(m); },
                        error -> { if (!mDestroyed) showError(error); });
    }

    @Override
    protected void onDestroy()
    {
        mDestroyed = true;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int position)
    {
        FilterOption option = mAttachmentCarouselView.getAttachment(position);
        // A null attachment for the tapped position ends the click without opening anything.
        if (option == null) return;
        Intent intent = new Intent(getBaseContext(), FullScreenImageActivity.class);
        // The full-screen activity receives the attachment URL under the "IMAGE URL" key.
        intent.putExtra("IMAGE URL", option.getValue());
        startActivity(intent);
    }
}
