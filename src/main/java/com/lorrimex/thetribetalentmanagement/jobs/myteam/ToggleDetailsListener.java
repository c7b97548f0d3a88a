/*
 * Click handler that flips a row's buttons area between GONE and VISIBLE; any state other than
 * GONE, INVISIBLE included, switches it to GONE.
 */
package com.lorrimex.thetribetalentmanagement.jobs.myteam;

import android.view.View;

final class ToggleDetailsListener implements View.OnClickListener {
    final TeamAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getButtonsArea().getVisibility() == View.GONE) {
            holder.getButtonsArea().setVisibility(View.VISIBLE);
        } else {
            holder.getButtonsArea().setVisibility(View.GONE);
        }
    }

    ToggleDetailsListener(TeamAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
