/*
 * Orders craftsman adjustments by last name, ignoring case, with null or empty last names first;
 * for example, the last names empty, smith and Adams sort as empty, Adams, smith.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.text.TextUtils;

import app.model.CraftsmanAdjustment;

import java.util.Comparator;

class CraftsmanLastNameComparator implements Comparator<CraftsmanAdjustment> {

    @Override
    public int compare(CraftsmanAdjustment craftsmanAdjustment, CraftsmanAdjustment t1) {
        if (TextUtils.isEmpty(craftsmanAdjustment.getCraftsmanLastName()) && TextUtils.isEmpty(t1.getCraftsmanLastName())) {
            return 0;
        }
        if (TextUtils.isEmpty(craftsmanAdjustment.getCraftsmanLastName())) {
            return -1;
        }
        if (TextUtils.isEmpty(t1.getCraftsmanLastName())) {
            return 1;
        }
        // Both names are non-empty here, so the comparison cannot meet a null.
        return craftsmanAdjustment.getCraftsmanLastName().compareToIgnoreCase(t1.getCraftsmanLastName());
    }
}
