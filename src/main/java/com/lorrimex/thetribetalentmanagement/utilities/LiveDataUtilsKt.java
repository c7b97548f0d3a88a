/*
 * Helpers for a live-data on/off setting. One shows a short toast naming the new state. The other
 * builds a fixed list of RoleItem values that differ only in their second constructor argument: 3,
 * 5 and 6 when enabled, and a single item with 2 when disabled.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.widget.Toast;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.RoleItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LiveDataUtilsKt {
    public static final void showLiveDataToast(Context context, boolean enabled) {
        if (enabled) {
            Toast.makeText(context, context.getString(R.string.live_data_enabled), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.live_data_disabled), Toast.LENGTH_SHORT).show();
        }
    }

    public static final List<RoleItem> createLiveDataItems(boolean enabled) {
        return enabled ? CollectionsKt.listOf(new RoleItem("", 3, false, "", "", null, false), new RoleItem("", 5, false, "", "", null, false), new RoleItem("", 6, false, "", "", null, false)) : CollectionsKt.listOf(new RoleItem("", 2, false, "", "", null, false));
    }
}
