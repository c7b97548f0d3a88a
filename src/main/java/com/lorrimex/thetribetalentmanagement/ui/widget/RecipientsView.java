/*
 * A token input for choosing Worker recipients, where each comma-separated entry becomes a token
 * that shows the worker's name followed by a comma. Filtering is delayed: each performFiltering
 * call replaces the pending message in RecipientsHandler, and only after 750 ms with no further
 * call does publishFilterResults run the real filtering and show the progress view.
 * onFilterComplete then hides the progress view and shows the done view. Both views are optional
 * and are supplied by the host.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.Worker;
import com.tokenautocomplete.TokenCompleteTextView;

import java.lang.ref.WeakReference;

public class RecipientsView extends TokenCompleteTextView<Worker> {
    /**
     * Created during field initialisation, so it is tied to the looper of the thread that
     * constructs the view; it refers to the view only weakly.
     */
    private final RecipientsHandler handler = new RecipientsHandler(this);
    View progressView;
    View doneView;

    public RecipientsView(Context context) {
        super(context);
        setupTokenizer();
    }

    public RecipientsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTokenizer();
    }

    public RecipientsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTokenizer();
    }

    /**
     * The token view is inflated against the parent for its layout parameters but is not attached
     * to it.
     */
    @Override
    protected View getViewForObject(Worker contact) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        TextView address = view.findViewById(R.id.name);
        String address_name = contact.getName();
        address.setText(address_name + ",");
        return view;
    }

    /**
     * Free text that matches no suggestion becomes a Worker that carries only that text as its
     * name.
     */
    @Override
    protected Worker defaultObject(String autoCompleteText) {
        Worker contact = new Worker();
        contact.setName(autoCompleteText);
        return contact;
    }

    private void setupTokenizer() {
        this.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }


    /**
     * Runs the deferred filtering through the superclass; an empty constraint is still filtered
     * but leaves the progress and done views untouched.
     */
    public void publishFilterResults(CharSequence constraint, int seq) {
        super.performFiltering(constraint, seq);
        if (TextUtils.isEmpty(constraint)) return;

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }

        if (doneView != null) {
            doneView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilterComplete(int count) {
        super.onFilterComplete(count);

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        if (doneView != null) {
            doneView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back while the suggestion popup is showing: the key is consumed only if this call
        // actually hid the soft keyboard; otherwise normal handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPopupShowing()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.hideSoftInputFromWindow(findFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS)) {
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    // delays filtering until typing pauses
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Only the latest keystroke survives: for example, three letters typed 200 ms apart
        // schedule one filter, 750 ms after the third.
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0, keyCode, 0, text), 750);
    }

    /**
     * Puts a recipient among the view's tokens unless it is there already, as a token typed in
     * as free text is by the time its listener runs.
     */
    public void addRecipient(Worker recipient) {
        // contains relies on Worker's equals, so a recipient already present under that equality
        // is skipped.
        if (!getObjects().contains(recipient)) {
            addObject(recipient);
        }
    }

    public void setDoneView(View doneView) {
        this.doneView = doneView;
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public static class RecipientsHandler extends Handler {
        private final WeakReference<RecipientsView> viewRef;

        public RecipientsHandler(RecipientsView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            RecipientsView view = viewRef.get();
            // If the view has already been collected, the message is dropped.
            if (view != null) {
                view.publishFilterResults((CharSequence) msg.obj, msg.arg1);
            }
        }
    }
}
