package com.lorrimex.thetribetalentmanagement.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.apachescore.ApacheScoreAdapter;
import com.lorrimex.thetribetalentmanagement.profile.urls.ProfileUrlAdapter;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model.Rating;
import app.model.ReviewEvaluationHistory;
import app.model.WorkdayProfileUrls;

/** The profile's lists: what they tell their view when their rows change. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends BackendTest {

    @Test
    @Config(qualifiers = "h2000dp")   // every row on screen
    public void apacheScoreListAnnouncesAddedAndRemovedReviews() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApacheScoreAdapter adapter = new ApacheScoreAdapter(new ApacheScoreAdapter.ItemTouchListener() {
            @Override public void onItemClick(Object item) { }
            @Override public void onLoadMoreClick() { }
        }, () -> { }, (Rating rating) -> { });
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start + "+" + count); }
        });

        adapter.addReviews(reviews(3));
        idle();
        adapter.addReviews(reviews(3));   // past five: the second page
        adapter.setLoadMoreVisible(false);
        idle();
        assertEquals(List.of("inserted 4+3"), told);
        assertEquals(8, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(7).findViewById(R.id.btn_load_more).getVisibility());

        adapter.clearReviews();   // as on a resume
        idle();
        assertEquals(List.of("inserted 4+3", "removed 1+6"), told);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void profileUrlListShowsTheRefreshedList() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileUrlAdapter adapter = new ProfileUrlAdapter(screen, R.layout.profile_url_item, urls(1), url -> { });
        ListView list = new ListView(screen);
        list.setAdapter(adapter);
        screen.setContentView(list);
        idle();

        adapter.setUrls(urls(3));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Link 3", ((TextView) list.getChildAt(2).findViewById(R.id.txt_url)).getText().toString());

        adapter.setUrls(urls(2));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(2, list.getChildCount());
        adapter.setUrls(null);   // a profile without URLs
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(0, list.getChildCount());
    }

    private static List<ReviewEvaluationHistory> reviews(int count) {
        List<ReviewEvaluationHistory> reviews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            reviews.add(new ReviewEvaluationHistory(i, "2024-03-0" + (i + 1) + "T10:00:00", "Craftsman", 4.5f, "Ann Lee"));
        }
        return reviews;
    }

    private static List<WorkdayProfileUrls> urls(int count) {
        List<WorkdayProfileUrls> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add(new WorkdayProfileUrls("Link" + i, "https://example.com/" + i, "", "Link " + i));
        }
        return urls;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
