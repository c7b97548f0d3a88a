/*
 * A vertical layout with a horizontal image list of FilterOption attachments, which uploads each
 * new local image and reports upload progress. addAttachment puts the item in the adapter at once
 * and, if the item has no stored value, sends the file named by its label through apiService. A
 * successful upload writes the returned file location into that same FilterOption object, and a
 * failed one removes the item and shows a snackbar. After each add, success or failure, the state
 * listener is told whether the adapter still has pending items.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.ui.widget.SpaceItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import app.api.ApiRepository;
import app.site.crewdata.AzureFileInfo;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AttachmentCarouselView extends LinearLayout implements ImageAdapter.OnImageClickListener {

    /**
     * Filled by the app component in init; addAttachment needs it for uploads.
     */
    @Inject
    ApiRepository apiService;

    private ImageAdapter adapter;

    private ItemClickListener clickListener;

    private StateChangeListener stateChangeListener;

    /**
     * Image size handed to the adapter once in init; the setters below change only these fields,
     * not an adapter that already exists.
     */
    private int imageWidth = 112;
    private int imageHeight = 80;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    public interface ItemClickListener {

        void onItemClick(int position);
    }

    public interface StateChangeListener {

        void onStateChanged(boolean uploadInProgress);
    }

    public AttachmentCarouselView(Context context) {
        super(context);

        init(context);
    }

    public AttachmentCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public AttachmentCarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public AttachmentCarouselView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        // Injection runs first, so apiService is set before any attachment can be added, and the
        // layout is inflated before ButterKnife.bind so that recycler_view exists to be bound.
        ApacheApp.getInstance().getAppComponent().injectAttachmentCarouselView(this);

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_attachment_carousel, this);

        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ImageAdapter(context, this, imageWidth, imageHeight);
        recyclerView.setAdapter(adapter);

        // Adds spacing of 8 between the horizontal items.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(8);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void onAttachmentUploaded(FilterOption attachment, AzureFileInfo fileInfo) {
        List<FilterOption> images = adapter.getImages();
        for (int i = 0; i < images.size(); i++) {
            FilterOption imageAttachment = images.get(i);
            // Matches by identity with ==, so only the very FilterOption passed to addAttachment
            // is updated, and an equal copy would not match.
            if (attachment == imageAttachment) {
                imageAttachment.setValue(fileInfo.getAzureFileLocation());
                adapter.refreshImage(imageAttachment);
                break;
            }
        }

        notifyStateChanged();
    }

    private synchronized void onAttachmentUploadFailed(FilterOption attachment, Throwable throwable) {
        List<FilterOption> images = adapter.getImages();

        for (int i = 0; i < images.size(); i++) {
            FilterOption imageAttachment = images.get(i);

            if (attachment == imageAttachment) {
                // The failed image is taken out of the carousel; the first matching reference in
                // the list is the one removed.
                removeAttachment(i);
                adapter.refreshImage(imageAttachment);
                break;
            }
        }

        notifyStateChanged();

        Snackbar.make(this, R.string.could_not_save_image, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Does nothing when there is no listener; otherwise it passes true while the adapter reports
     * pending items.
     */
    private void notifyStateChanged() {
        if (stateChangeListener == null) return;

        stateChangeListener.onStateChanged(adapter.hasPendingItems());
    }

    @Override
    public void onImageClick(int position) {
        if (clickListener == null) return;

        clickListener.onItemClick(position);
    }

    public void addAttachments(List<FilterOption> attachments) {
        for (FilterOption attachment : attachments) {
            addAttachment(attachment);
        }
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public StateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Synchronized on this view, as are removeAttachment and onAttachmentUploadFailed, so adds and
     * removals made from different threads do not interleave.
     */
    public synchronized void addAttachment(final FilterOption attachment) {
        adapter.addImage(attachment);

        // Notified right after adding, so the listener already sees the new item's state before
        // any upload result arrives.
        notifyStateChanged();

        // Only attachments without a stored location still need uploading
        if (!attachment.hasValue()) {
            File file = new File(attachment.getLabel());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            apiService.uploadFile(part)
            .subscribe(fileInfo -> {
                        onAttachmentUploaded(attachment, fileInfo);
                    },
                    throwable -> {
                onAttachmentUploadFailed(attachment, throwable);
            });
        }
    }

    List<String> getAttachmentPaths() {
        return adapter.getImageUrls();
    }

    public FilterOption getAttachment(int position) {
        // Returns null instead of throwing for an out-of-range position: with three images,
        // positions 0 to 2 are valid, and 3 or -1 give null.
        if (position < 0 || position >= adapter.getItemCount()) return null;

        return adapter.getImages().get(position);
    }

    public synchronized void removeAttachment(int position) {
        adapter.removeAt(position);
    }

    boolean hasPendingUploads() {
        return adapter.hasPendingItems();
    }
}
