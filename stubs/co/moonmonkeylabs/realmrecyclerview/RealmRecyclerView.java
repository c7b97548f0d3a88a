// Stand-in for RealmRecyclerView (JitPack-only, built on Realm's native code): a pull-to-refresh frame around a private RecyclerView.
package co.moonmonkeylabs.realmrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmBasedRecyclerViewAdapter;

public class RealmRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private OnRefreshListener onRefreshListener;

    public RealmRecyclerView(Context context) {
        this(context, null);
    }

    public RealmRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealmRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // A vertical LinearLayoutManager is always used and attrs are ignored, unlike the library,
        // which chooses the layout type and refreshability from rrv layout attributes.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    public void setAdapter(RealmBasedRecyclerViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        swipeRefreshLayout.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }
}
