/*
 * Shows a trophy notification as a window-sized dialog activity built from three string extras: a
 * message, a trophy id and a URL-encoded image URL. A missing id closes the activity at once. The
 * "view trophy" action opens the trophy detail screen for that id and closes this one. Any other
 * click closes it. Static getters expose the extra keys for callers that build the intent.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class TrophyNotificationActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * These key strings must match what senders use. The getters below return them so both sides
     * share one source.
     */
    private static String notificationMessageKey = "NotificationMessage";
    private static String trophyIdKey = "TrophyId";
    private static String imageUrlKey = "ImageUrl";
    private int trophyId;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.dialog_trophy_notification);

        String notificationMessage = getIntent().getStringExtra(notificationMessageKey);
        String userTrophyId = getIntent().getStringExtra(trophyIdKey);
        String imageUrl;

        // An empty or absent image extra leaves imageUrl null. Otherwise it is URL-decoded from
        // UTF-8.
        if (TextUtils.isEmpty(getIntent().getStringExtra(imageUrlKey))) {
            imageUrl = null;
        } else {
            try {
                imageUrl = URLDecoder.decode(getIntent().getStringExtra(imageUrlKey), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch exists only
                // to satisfy the checked exception.
                throw rethrow(e);
            }
        }

        if (userTrophyId == null) {
            finish();
            return;
        }
        // Integer.parseInt throws NumberFormatException if the id extra is not a plain integer,
        // such as an empty string.
        this.trophyId = Integer.parseInt(userTrophyId);

        ((TextView) findViewById(R.id.tv_action_view_trophy)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_action_dismiss)).setOnClickListener(this);


        // The image view is not laid out in onCreate, so the load waits until it has a width.
        ImageView trophyImage = findViewById(R.id.iv_trophy);
        // If the image fails to load, the app's trophy icon drawable is shown instead.
        trophyImage.post(() -> Picasso.get().load(AppUtils.addWidthParam(imageUrl, trophyImage.getWidth()))
                .error(R.drawable.icn_trophies)
                .into(trophyImage));
        ((TextView) findViewById(R.id.tv_message)).setText(notificationMessage);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // horizontalMargin is a fraction of the screen width, so dividing by widthPixels turns 100
        // pixels into that fraction. On a screen 1080 pixels wide this is about 0.093.
        lp.horizontalMargin = 100f / getResources().getDisplayMetrics().widthPixels;

        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // The detail screen receives the id as an int under "TrophyId", and this activity finishes
        // so it does not stay on the back stack.
        if (view != null && view.getId() == R.id.tv_action_view_trophy) {
            Intent picDetails = new Intent(this, TrophyDetailActivity.class);
            picDetails.putExtra("TrophyId", trophyId);
            startActivity(picDetails);
            finish();
        } else {
            finish();
        }
    }

    public static final String getImageUrlKey() {
        return imageUrlKey;
    }

    public static final String getNotificationMessageKey() {
        return notificationMessageKey;
    }

    public static final String getTrophyIdKey() {
        return trophyIdKey;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates unchanged. The declared
        // RuntimeException return only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    static public final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored, and this just runs the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A single shared instance, created when the class loads.
     */
    public static final TrophyNotificationActivity.Companion Companion = new Companion(null);
}
