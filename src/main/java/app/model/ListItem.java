/*
 * Contract for a row in a sectioned list: three text lines, extra text, contact details, an icon
 * id, a header flag and the section's starting position.
 */
package app.model;

import android.content.Context;

public interface ListItem {
    String getEmail();

    int getIconResource();

    String getLine1();

    String getLine2();

    String getLine3(Context context);

    String getOtherText(Context context);

    String getPaystubImageURL();

    String getPhoneNumber();

    int getSectionFirstPosition();

    boolean isHeader();

    void setSectionFirstPosition(int sectionFirstPosition);
}
