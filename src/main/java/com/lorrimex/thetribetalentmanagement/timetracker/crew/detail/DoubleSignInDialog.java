/*
 * Shows a confirmation dialog when a time entry is rejected as a double sign-in, and reports the
 * user's choice back to a listener. The listener is passed in newInstance and kept in a field
 * rather than in the arguments Bundle. onCreate copies the Bundle values into fields and
 * onCreateDialog renders them. The two clickable views and onCancel each notify the listener
 * before the dialog closes.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class DoubleSignInDialog extends DialogFragment {

    /**
     * Set only through newInstance and never stored in the arguments, so every call site checks it
     * for null before use.
     */
    private DoubleSignInListener listener;
    private String id;
    private String name;
    private String query;
    private String queryCreatedBy;
    private Date queryCreatedAt;
    private String profileImageUrl;
    private String message;

    public static DoubleSignInDialog newInstance(Bundle bundle, DoubleSignInListener listener) {
        DoubleSignInDialog fragment = new DoubleSignInDialog();
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null)
            listener.onDoubleSignInCancelled();

        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The whole read is skipped when there are no arguments, and any key missing from the
        // Bundle leaves its field null.
        if (args != null) {
            id = args.getString("id");
            query = args.getString("query");
            queryCreatedBy = args.getString("query_created_by");
            // The creation time travels as a Serializable Date and is cast back here.
            queryCreatedAt = (Date) args.getSerializable("query_created_at");
            name = args.getString("name");
            profileImageUrl = args.getString("profile_image_url");
            message = args.getString("message");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_double_signin, null, false);

        ImageView ivProfilePic = (ImageView) view.findViewById(R.id.craftsmen_profile_image);
        // No load starts for a null or empty URL, so the layout's own image stays in place.
        if(!TextUtils.isEmpty(profileImageUrl)) {
            // A width parameter taken from the view's current width is added to the URL, and the
            // placeholder shows both while loading and when the load fails.
            Picasso.get().load(AppUtils.addWidthParam(profileImageUrl, ivProfilePic.getWidth())).placeholder(R.drawable.icon_profilephotoplaceholder)
                    .error(R.drawable.icon_profilephotoplaceholder).into(ivProfilePic);
        }
        ((TextView) view.findViewById(R.id.craftsmen_name)).setText(name);
        ((TextView) view.findViewById(R.id.craftsmen_id)).setText(id);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        Button btSignIn = (Button) view.findViewById(R.id.btn_sign_out_sign_in);
        TextView tvCurrentTask = ((TextView) view.findViewById(R.id.tv_sign_out_current_task));
        // Confirming hands back the stored id and query fields so the host can resubmit the same
        // member, and then closes the dialog.
        btSignIn.setOnClickListener(v -> {
            if (listener != null)
                listener.onDoubleSignInConfirmed(id, query, queryCreatedBy, queryCreatedAt);

            dismiss();
        });
        // The current-task text works as the decline action and is reported to the listener the
        // same way as a cancel.
        tvCurrentTask.setOnClickListener(v ->  {
            if (listener != null)
                listener.onDoubleSignInCancelled();

            dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    /**
     * Confirmed carries the member's id and query fields, while cancelled carries nothing, so the
     * host must keep any other state it needs itself.
     */
    public interface DoubleSignInListener {
        void onDoubleSignInConfirmed(String apacheId, String query, String queryCreatedBy, Date queryCreatedAt);
        void onDoubleSignInCancelled();
    }
}
