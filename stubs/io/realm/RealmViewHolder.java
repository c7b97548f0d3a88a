// Stand-in for RealmRecyclerView's RealmViewHolder (realm-recyclerview is JitPack-only and built on Realm's native code): a plain RecyclerView holder.
package io.realm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RealmViewHolder extends RecyclerView.ViewHolder {

    public RealmViewHolder(View itemView) {
        super(itemView);
    }
}
