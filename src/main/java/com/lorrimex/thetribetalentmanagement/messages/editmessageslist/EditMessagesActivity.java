/*
 * Lists one folder's messages for bulk selection and moving, and loads more pages as the user
 * scrolls. onCreate picks an inbox or trash presenter from the intent's message type and builds
 * the adapters. It then either asks the presenter for the first page or shows the messages passed
 * in the intent. Results come back through showMessages or showError, which both clear the loading
 * flag that gates page requests. A successful move ends in onMessagesMoved, which returns a
 * refresh flag and closes the screen.
 */
package com.lorrimex.thetribetalentmanagement.messages.editmessageslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.messages.MessageAdapter;
import com.lorrimex.thetribetalentmanagement.messages.MessageType;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;

import app.model.Message2;
import app.site.crewdata.MessagesResponse;
import app.site.crewdata.StatusResponse;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import io.reactivex.functions.Predicate;

import java.util.List;

public class EditMessagesActivity extends BaseActionbarActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        MessagesView, MessageAdapter.SelectionListener
{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_move)
    TextView mMoveToTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MessagesPresenter presenter;
    private MessageAdapter messageAdapter;
    private LoadingWrapperAdapter headerAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * loading blocks new page requests while one is in flight; reachedEnd blocks them once the
     * presenter reports no more messages.
     */
    private boolean loading = false;
    private boolean reachedEnd = false;


    /**
     * Adds the attached child count to the first visible position and compares the sum with the
     * item count. For example, 6 children, first visible position 14 and 20 items give 20 >= 20,
     * so the next page is requested. The scroll event itself is not read.
     */
    private boolean isNearEnd(RecyclerViewScrollEvent scrollEvent) {
        int firstVisibleItem = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.findFirstVisibleItemPosition();

        return (firstVisibleItem + visibleItemCount >= totalItemCount);
    }

    /**
     * Lets scroll events through only while no page is loading and the end has not been reached.
     */
    private boolean isIdle(RecyclerViewScrollEvent scrollEvent) {
        return !loading && !reachedEnd;

    }
    private void loadMessages(boolean init) {
        // Set before the request, so scroll events that arrive in the meantime are dropped by
        // isIdle.
        loading = true;
        headerAdapter.setLoadingOnView(true, mRecyclerView);
        presenter.loadPage(init);
    }

    private void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        messageAdapter = new MessageAdapter(presenter.getMessageType());
        // The RecyclerView shows the wrapper, so data-change notices go to headerAdapter rather
        // than messageAdapter.
        headerAdapter = new LoadingWrapperAdapter(messageAdapter);
        messageAdapter.setItemClickListener(this);
        messageAdapter.setLoadMoreEnabled(true);
        messageAdapter.setSelectionListener(this);
        mRecyclerView.setAdapter(headerAdapter);

        // isIdle is checked first, so isNearEnd is only evaluated when a load could actually
        // start.
        RxRecyclerView.scrollEvents(mRecyclerView).filter((Predicate<RecyclerViewScrollEvent>) this::isIdle)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isNearEnd)
                .subscribe(scrollEvent -> loadMessages(false));

        MessageType messageType = presenter.getMessageType();
        // SENT_MESSAGE matches neither branch and keeps the layout's own text, icon and title.
        if(messageType == MessageType.INBOX_MESSAGE){
            mMoveToTv.setText(getString(R.string.move_to_trash));
            mMoveToTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_trash,0,0,0);
            setTitle(getString(R.string.edit_inbox));
        }
        else if(messageType == MessageType.TRASH_MESSAGE){
            mMoveToTv.setText(getString(R.string.move_to_inbox));
            mMoveToTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_inbox,0,0,0);
            setTitle(getString(R.string.edit_trash));
        }

        // Stays disabled until the presenter enables it through onSelectionChanged.
        mMoveToTv.setEnabled(false);
    }

    @OnClick(R.id.tv_move)
    public void moveMessages()
    {
        presenter.moveSelectedMessages();
    }

    @Override
    public void onClick(View v)
    {
        // This activity is the message adapter's item click listener, so a tap on its load-more
        // view arrives here.
        if(v.getId() == R.id.tv_load_more)
            loadMessages(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message);

        Intent intent = getIntent();
        MessageType messageType = (MessageType) intent.getSerializableExtra("message_type");
        MessagesResponse data = intent.getParcelableExtra("messages_data");

        ButterKnife.bind(this);

        if (getSupportActionBar() == null)
            throw new RuntimeException("ActionBar can't be null for EditMessageActivity");

        presenter = createPresenter(messageType, data);
        setupViews();


        // With no passed messages, the first page is fetched from offset 0; passed messages are
        // shown as they are and no request is made.
        if((data == null || data.getMessages().size() == 0) && presenter != null)
        {
            loadMessages(true);
        }
        else if(data != null)
        {
            messageAdapter.setMessages(data.getMessages());
            messageAdapter.setTotalCount(data.getTotalCount());
            headerAdapter.notifyDataSetChanged();

            // The list scrolls to one past the position from the intent, so 4 becomes 5, and the
            // scroll is posted to run after onCreate returns.
            int current_position = intent.getIntExtra("current_position", 0) + 1;
            new Handler().post(() -> mRecyclerView.scrollToPosition(current_position));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private MessagesPresenter createPresenter(MessageType messageType, MessagesResponse data) {
        // Only the inbox and trash types get a presenter; any other type yields null.
        switch (messageType){
            case INBOX_MESSAGE:
                return new InboxMessagesPresenter(this, getUserService(), messageType, data);
            case TRASH_MESSAGE:
                return new TrashMessagesPresenter(this, getUserService(), messageType, data);
        }

        return null;
    }

    @Override
    public void showNetworkError(Throwable error) {
        Snackbar.make(mSwipeRefreshLayout, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void onRefresh() {
        loadMessages(true);
    }

    @Override
    public void showMessages(List<Message2> messages, int totalCount, boolean hasMore) {

        loading = false;
        // While hasMore is false, paging stays off until a later showMessages or showError sets
        // the flag again.
        reachedEnd = !hasMore;
        headerAdapter.setLoadingDelayed(false);
        mSwipeRefreshLayout.setRefreshing(false);

        messageAdapter.setTotalCount(totalCount);
        messageAdapter.setHasMore(hasMore);
        messageAdapter.setMessages(messages);
        headerAdapter.notifyDataSetChanged();

        if(messageAdapter.getItemCount() == 1){
            mMoveToTv.setVisibility(View.GONE);
        }
        else {
            mMoveToTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable error) {
        // Clearing reachedEnd after a failure lets a later scroll near the end retry the page.
        reachedEnd = false;
        loading = false;
        headerAdapter.setLoadingDelayed(false);
        mSwipeRefreshLayout.setRefreshing(false);
        Snackbar.make(mSwipeRefreshLayout, getString(R.string.internet_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onMessagesMoved(StatusResponse status) {
        Intent intent = new Intent();
        // The caller receives RESULT_OK with refresh_page set to true.
        intent.putExtra("refresh_page", true);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectionChanged(boolean enabled) {
        // Every row is rebound on each selection change, and then the move button follows the
        // flag.
        headerAdapter.notifyDataSetChanged();
        mMoveToTv.setEnabled(enabled);
    }
}
