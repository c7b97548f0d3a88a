// Stand-in for AwesomeValidation (not served by the registry): keeps (field, regex, message) rules and checks them, setting or clearing the field's error.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        // The style is stored but never read; every failed rule sets the field's error, as the
        // library's BASIC style does.
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        fields.add(editText);
        patterns.add(Pattern.compile(regex));
        messages.add(errMsg);
    }

    /** Checks every rule; a field whose text does not match gets the rule's message as its error. */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            CharSequence text = field.getText();
            if (!patterns.get(i).matcher(text == null ? "" : text).matches()) {
                field.setError(messages.get(i));
                valid = false;
            }
        }
        return valid;
    }

    /** Removes the errors shown on the validated fields. */
    public void clear() {
        for (EditText field : fields) {
            field.setError(null);
        }
    }
}
