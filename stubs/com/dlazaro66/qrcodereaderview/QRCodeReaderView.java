// Stand-in for QRCodeReaderView (a camera device; no camera here): a plain View; a run hands a scanned text in through simulateRead, which reaches the listener while decoding is on and the camera started.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private boolean decodingEnabled = true;
    private boolean cameraRunning;
    private boolean frontCamera;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        decodingEnabled = enabled;
    }

    public void startCamera() {
        // Only a flag is set here, and simulateRead checks it; the library's startCamera opens the
        // camera and starts its preview.
        cameraRunning = true;
    }

    public void stopCamera() {
        cameraRunning = false;
    }

    /** Turns from the back camera to the front one and back again. */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * Hands in a scanned code as the camera would, with the code's corner points in this view's
     * coordinates; returns whether the listener received it.
     */
    public boolean simulateRead(String text, PointF[] points) {
        if (!cameraRunning || !decodingEnabled || listener == null) {
            return false;
        }
        listener.onQRCodeRead(text, points);
        return true;
    }
}
