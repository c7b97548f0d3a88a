/*
 * Shows a sign-out confirmation for a crew member, filled from arguments with the id, name,
 * profile image URL and shift time. It switches between a normal self sign-out and an alternate
 * one that needs a typed timekeeper declaration. The listener comes from newInstance, or else from
 * a parent fragment or activity that implements SignOutListener. It gets onSignOut with the mode
 * and typed text, onAlternateSignOut when the alternate mode opens, and onCancel when the dialog
 * is cancelled. onCreateView runs after onCreateDialog and adds a layout listener that lifts the
 * content while the visible window frame is shorter.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

public class SignOutDialog extends DialogFragment {

    private String userId;
    private String userName, timekeeperDeclaration, selfDeclaration;
    private String profileImageUrl, shiftTime;
    /**
     * Starts in normal mode. It is toggled by the alternate sign-out link and sent with onSignOut.
     */
    private Boolean isNormalSignOut = true;
    private LinearLayout normalMessageContainer, alternateMessageContainer;
    private TextView alternateSignOutText;
    private Button signOutButton;
    private EditText timekeeperDeclarationInput;
    private View rootView;
    private SignOutListener listener;

    /**
     * windowFrame is measured once in onCreateView as the baseline. visibleFrame is measured again
     * on every layout pass and compared with it.
     */
    private Rect windowFrame = new Rect();
    private Rect visibleFrame = new Rect();
    private int keyboardOffset;

    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener != null) {
            listener.onCancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // A recreated dialog has no listener, so it takes the host that implements the interface.
        if (listener == null) {
            if (getParentFragment() instanceof SignOutListener) {
                listener = (SignOutListener) getParentFragment();
            } else if (getActivity() instanceof SignOutListener) {
                listener = (SignOutListener) getActivity();
            }
        }
        Bundle args = getArguments();

        if (args != null) {
            userId = args.getString("id");
            userName = args.getString("name");
            profileImageUrl = args.getString("profile_image_url");
            shiftTime = args.getString("shift_time");
            // Both declarations are built here from string resources with the user's name, so
            // onCreateDialog can show them.
            selfDeclaration = String.format(getString(R.string.sign_out_declaration), userName);
            timekeeperDeclaration = String.format(getString(R.string.alternate_sign_out_declaration), userName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is available here because the dialog has already been created. This first
        // reading becomes the full-height baseline.
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        // Replaces the rootView set in onCreateDialog with the window's content view, which is the
        // view the layout listener moves.
        rootView = getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

            if(visibleFrame.bottom < windowFrame.bottom) {
                // Example: baseline top 0 and bottom 1920, visible bottom 1100, button height 120
                // and default_padding 16 give 1920 - 1100 - 0 - 120 - 32 = 668, so the content
                // moves up 668 pixels.
                keyboardOffset = windowFrame.bottom - visibleFrame.bottom - windowFrame.top
                        - signOutButton.getHeight() - getResources().getInteger(R.integer.default_padding) * 2;
                rootView.setY(-keyboardOffset);
            }else {
                // Once the visible frame reaches the baseline bottom again, the content returns to
                // its place.
                rootView.setY(0);
            }
        });


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The listener lives only in a field, so a recreated dialog loses it and onCreate looks it up
     * from the host instead.
     */
    public static SignOutDialog newInstance(Bundle args, SignOutListener listener) {
        SignOutDialog signOutDialog = new SignOutDialog();
        signOutDialog.listener = listener;
        signOutDialog.setArguments(args);
        return signOutDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_sign_out, null, false);

        ImageView profileImage = (ImageView) dialogView.findViewById(R.id.craftsmen_profile_image);
        // A null or blank URL loads the placeholder directly. Otherwise the URL gets a width
        // parameter from the image view, and the placeholder shows while loading or on error.
        if(profileImageUrl != null && !profileImageUrl.trim().equalsIgnoreCase("")) {
            Picasso.get().load(AppUtils.addWidthParam(profileImageUrl, (float) profileImage.getWidth())).placeholder(R.drawable.icon_profilephotoplaceholder)
                    .error(R.drawable.icon_profilephotoplaceholder).into(profileImage);
        } else {
            Picasso.get().load(R.drawable.icon_profilephotoplaceholder).into(profileImage);
        }

        TextView textView = (TextView) dialogView.findViewById(R.id.craftsmen_name);
        textView.setText(userName);

        textView = (TextView) dialogView.findViewById(R.id.craftsmen_id);
        textView.setText(userId);

        textView = (TextView) dialogView.findViewById(R.id.tv_shift_time);
        textView.setText(shiftTime);

        textView = (TextView) dialogView.findViewById(R.id.tv_self_declaration);
        textView.setText(selfDeclaration);

        textView = (TextView) dialogView.findViewById(R.id.tv_timekeeper_declaration);
        textView.setText(timekeeperDeclaration);

        rootView = dialogView.getRootView();
        timekeeperDeclarationInput = (EditText) dialogView.findViewById(R.id.et_timekeeper_declaration);
        normalMessageContainer = (LinearLayout) dialogView.findViewById(R.id.normal_sign_out_message_container);
        alternateMessageContainer = (LinearLayout) dialogView.findViewById(R.id.alternate_sign_out_message_container);
        alternateSignOutText = (TextView) dialogView.findViewById(R.id.tv_alternate_sign_out);
        signOutButton = (Button) dialogView.findViewById(R.id.btn_sign_out);

        timekeeperDeclarationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables sign-out only for text that is not blank after trimming, e.g. "   "
                // keeps it disabled.
                if(!TextUtils.isEmpty(s.toString().trim())) {
                    signOutButton.setEnabled(true);
                }else {
                    signOutButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alternateSignOutText.setOnClickListener(clickListener);
        signOutButton.setOnClickListener(clickListener);


        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setView(dialogView);
        return aBuilder.create();
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_sign_out:
                if (listener != null) {
                    // The typed text is sent in both modes. In normal mode it is empty, because
                    // switching back clears it.
                    listener.onSignOut(isNormalSignOut, timekeeperDeclarationInput.getText().toString());
                }
                dismiss();
                break;
            case R.id.tv_alternate_sign_out:
                // The mode only toggles when a listener exists. Without one the link does nothing.
                if (listener != null) {
                    if (isNormalSignOut) {
                        normalMessageContainer.setVisibility(View.GONE);
                        alternateMessageContainer.setVisibility(View.VISIBLE);
                        alternateSignOutText.setText(R.string.normal_sign_out);
                        isNormalSignOut = false;
                        // Disabled until the timekeeper declaration is typed, at which point the
                        // text watcher enables it.
                        signOutButton.setEnabled(false);
                        // The listener receives the input field itself rather than its text.
                        listener.onAlternateSignOut(timekeeperDeclarationInput);
                    } else {
                        normalMessageContainer.setVisibility(View.VISIBLE);
                        alternateMessageContainer.setVisibility(View.GONE);
                        alternateSignOutText.setText(R.string.alternate_sign_out);
                        // Clearing the text fires the watcher, which disables the button, so it
                        // has to be re-enabled after this line.
                        timekeeperDeclarationInput.setText("");
                        signOutButton.setEnabled(true);
                        isNormalSignOut = true;
                    }
                }
                break;
        }
    };

    public interface SignOutListener {
        void onSignOut(boolean isNormalSignOut, String timekeeperApproval);
        void onCancel();
        void onAlternateSignOut(EditText timekeeperMessageInput);
    }
}
