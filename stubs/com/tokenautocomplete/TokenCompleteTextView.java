// Stand-in for TokenAutoComplete (3.0.2 is built on android.support and won't link with AndroidX; 4.0.0-beta05 not served): a MultiAutoCompleteTextView that turns picked suggestions into token views.
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each picked suggestion (or, with the tokenizer enabled, each piece of typed text ended by a
 * split character) becomes a token: an object of type T drawn as the view getViewForObject gives.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatMultiAutoCompleteTextView {

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);
    }

    private final List<T> objects = new ArrayList<>();
    private TokenListener<T> listener;
    private boolean tokenizerEnabled = true;
    private Object selectedObject;
    private Tokenizer tokenizer;
    private final TokenWatcher watcher = new TokenWatcher();

    public TokenCompleteTextView(Context context) {
        super(context);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view drawn for a token. */
    protected abstract View getViewForObject(T object);

    /** The token made from typed text that matches no suggestion. */
    protected abstract T defaultObject(String completionText);

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    /** With the tokenizer off, only picked suggestions become tokens. */
    public void setTokenizerEnabled(boolean enabled) {
        tokenizerEnabled = enabled;
    }

    public List<T> getObjects() {
        return new ArrayList<>(objects);
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = selectedItem;
        return super.convertSelectionToString(selectedItem);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void replaceText(CharSequence text) {
        T object = selectedObject != null ? (T) selectedObject : defaultObject(text.toString());
        selectedObject = null;
        Editable editable = getText();
        int end = getSelectionEnd();
        int start = end;
        if (getTokenizerOrNull() != null) {
            start = getTokenizerOrNull().findTokenStart(editable, end);
        }
        clearComposingText();
        editable.replace(start, end, tokenText(object));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!tokenizerEnabled || lengthAfter != 1 || start + 1 > text.length()) {
            return;
        }
        char c = text.charAt(start);
        if ((c == ',' || c == ';') && getTokenizerOrNull() != null) {
            Editable editable = getText();
            int tokenStart = getTokenizerOrNull().findTokenStart(editable, start);
            String typed = editable.subSequence(tokenStart, start).toString().trim();
            if (!typed.isEmpty()) {
                T object = defaultObject(typed);
                post(() -> getText().replace(tokenStart, Math.min(start + 1, getText().length()), tokenText(object)));
            }
        }
    }

    /** Adds a token at the end of the text. */
    public void addObject(T object) {
        Editable editable = getText();
        editable.append(tokenText(object));
    }

    /** Removes every token holding this object. */
    public void removeObject(T object) {
        Editable editable = getText();
        for (TokenSpan span : editable.getSpans(0, editable.length(), TokenSpan.class)) {
            if (span.object == object || (span.object != null && span.object.equals(object))) {
                editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));
            }
        }
    }

    @Override
    public void setTokenizer(Tokenizer t) {
        super.setTokenizer(t);
        tokenizer = t;
    }

    private Tokenizer getTokenizerOrNull() {
        return tokenizer;
    }

    private CharSequence tokenText(T object) {
        ensureWatcher();
        View view = getViewForObject(object);
        SpannableStringBuilder token = new SpannableStringBuilder(String.valueOf(object) + ", ");
        token.setSpan(new TokenSpan(this, view, object), 0, token.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return token;
    }

    private void ensureWatcher() {
        Editable editable = getText();
        if (editable.getSpans(0, editable.length(), TokenWatcher.class).length == 0) {
            editable.setSpan(watcher, 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /** Keeps the list of objects in step with the token spans and tells the listener. */
    private class TokenWatcher implements SpanWatcher {
        @Override
        @SuppressWarnings("unchecked")
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            if (what instanceof TokenSpan) {
                T object = (T) ((TokenSpan) what).object;
                objects.add(object);
                if (listener != null) {
                    listener.onTokenAdded(object);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            if (what instanceof TokenSpan) {
                T object = (T) ((TokenSpan) what).object;
                objects.remove(object);
                if (listener != null) {
                    listener.onTokenRemoved(object);
                }
            }
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        }
    }

    /** Draws a token's view in place of its text. */
    private static class TokenSpan extends ReplacementSpan {
        final View owner;
        final View view;
        final Object object;

        TokenSpan(View owner, View view, Object object) {
            this.owner = owner;
            this.view = view;
            this.object = object;
        }

        private void layoutView() {
            int maxWidth = Math.max(0, owner.getWidth() - owner.getPaddingLeft() - owner.getPaddingRight());
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            layoutView();
            if (fm != null) {
                int height = view.getMeasuredHeight();
                int need = height - (fm.descent - fm.ascent);
                if (need > 0) {
                    fm.ascent -= need / 2;
                    fm.descent += need - need / 2;
                    fm.top = fm.ascent;
                    fm.bottom = fm.descent;
                }
            }
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            layoutView();
            canvas.save();
            canvas.translate(x, top + (bottom - top - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
