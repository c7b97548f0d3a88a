// Stand-in for RealmRecyclerView's RealmBasedRecyclerViewAdapter (realm-recyclerview is JitPack-only and built on Realm's native code): an adapter over RealmResults that redraws when they change.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmBasedRecyclerViewAdapter<T extends RealmModel, VH extends RealmViewHolder>
        extends RecyclerView.Adapter<RealmViewHolder> {

    protected final LayoutInflater inflater;
    protected final Context context;
    protected RealmResults<T> realmResults;
    private final boolean animateResults;
    private final RealmChangeListener<RealmResults<T>> listener;

    public RealmBasedRecyclerViewAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate,
                                         boolean animateResults) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.animateResults = animateResults;
        this.realmResults = realmResults;
        // Every change redraws the whole list, even when animateResults is set; the library then
        // animates only the rows that were inserted or removed.
        this.listener = automaticUpdate ? results -> notifyDataSetChanged() : null;
        if (listener != null && realmResults != null) {
            realmResults.addChangeListener(listener);
        }
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @Override
    public RealmViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateRealmViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RealmViewHolder holder, int position) {
        onBindRealmViewHolder((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults == null ? 0 : realmResults.size();
    }
}
