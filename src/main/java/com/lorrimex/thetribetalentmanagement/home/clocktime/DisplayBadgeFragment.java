/*
 * Shows the user's badge as a QR code sized to the screen, with an instruction line beside it.
 * onCreateView binds the views and sizes the image view and the text from the shorter screen side.
 * It then draws the code from the signed-in user's QR badge string into a bitmap. The screen is
 * logged to analytics each time the pager makes this tab visible.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import timber.log.Timber;

public class DisplayBadgeFragment extends BaseFragment {
    /**
     * Sent to AnalyticsTracker.trackNavigation whenever the tab becomes visible to the user.
     */
    private String screenName = ".clocktime.qrCode";

    @BindView(R.id.badgeImageView)                ImageView badgeImageView;
    @BindView(R.id.instructionTextView)           TextView instructionTextView;

    private void generateQrCode(float width) {
        // width arrives in dp. Converting it to px gives the side of both the encoded matrix and
        // the bitmap, so the two match pixel for pixel.
        int size = AppUtils.dpToPx(width, getActivity());
        String qrStringHash = ApacheApp.getInstance().getSessionManager().getUser().getQRBadgeString();
        MultiFormatWriter qrWriter = new MultiFormatWriter();
        try {
            // Requesting size by size makes the writer scale the code, margin included, to fill
            // that square.
            BitMatrix bitMatrix = qrWriter.encode(qrStringHash,
                    BarcodeFormat.QR_CODE, size, size);

            Bitmap qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Set modules are drawn black and all others transparent, so whatever is
                    // behind the image view shows through.
                    qrCode.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT);
                }
            }
            // CENTER draws the bitmap without scaling, so the modules keep the sharp edges they
            // were drawn with.
            badgeImageView.setScaleType(ImageView.ScaleType.CENTER);
            badgeImageView.setImageBitmap(qrCode);

        } catch(WriterException ex) {
            // On failure the user sees a toast, and the image view keeps whatever it showed
            // before.
            Toast.makeText(getActivity(), "Failed to generate QR Code", Toast.LENGTH_SHORT).show();
            Timber.e("Failed to generate QR code: " + ex.getStackTrace());
        }
    }

    private void setBadgeSize(float size) {
        ViewGroup.LayoutParams params = badgeImageView.getLayoutParams();
        // Width and height get the same value, which keeps the badge square.
        params.height = params.width = (int) size;
        badgeImageView.setLayoutParams(params);
    }

    private void setInstructionWidth(float size) {
        ViewGroup.LayoutParams params = instructionTextView.getLayoutParams();
        params.width = (int) size;
        instructionTextView.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display_badge, container, false);
        ButterKnife.bind(this, view);

        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);

        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;

        // For example, a 1080 by 1920 px screen gives minDimeneion 1080, qrWidth 648 and
        // imageWidth 810.
        int minDimeneion = screenWidth > screenHeight ? screenHeight : screenWidth;
        float qrWidth = minDimeneion * 0.60f;
        // qrWidth is 80% of imageWidth, so the image view is larger than the instruction text is
        // wide.
        float imageWidth = qrWidth / 0.80f;
        setBadgeSize(imageWidth);
        setInstructionWidth(qrWidth);

        // imageWidth goes to dp and back to px inside generateQrCode, so the bitmap comes out
        // about imageWidth px wide, for example about 810, and fits the square view.
        generateQrCode(AppUtils.pxToDp((int) imageWidth, getActivity()));

        instructionTextView.setText(R.string.display_badge_instruction);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this when this page becomes current or stops being current; only
        // becoming visible is tracked.
        if (isVisibleToUser) {
            AnalyticsTracker.instance.trackNavigation(screenName);
        }
    }
}
