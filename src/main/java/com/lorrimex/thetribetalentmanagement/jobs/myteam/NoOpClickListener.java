/*
 * A shared dialog click listener that does nothing, so its button just lets the dialog close.
 */
package com.lorrimex.thetribetalentmanagement.jobs.myteam;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
