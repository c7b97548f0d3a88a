/*
 * Shows one message folder as a paged, pull-to-refresh list and routes user actions to a presenter
 * chosen from the "message_type" argument. onCreateView builds the presenter and the list, and
 * onActivityCreated sets the folder's empty text and requests the first page. After that,
 * scrolling to the bottom, the load-more row, swipe, retry, returned results and bus events ask
 * for further or fresh pages. The presenter answers through showMessages or showError, which clear
 * the loading flag and set endReached, the two flags that gate scroll paging. Message and edit
 * screens start from the parent fragment, except trash details.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dummy.DummyRecord;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.messages.InboxMessageDetailActivity;
import com.lorrimex.thetribetalentmanagement.messages.MessageAdapter;
import com.lorrimex.thetribetalentmanagement.messages.MessageType;
import com.lorrimex.thetribetalentmanagement.messages.SentMessageDetailActivity;
import com.lorrimex.thetribetalentmanagement.messages.TrashMessageDetailActivity;
import com.lorrimex.thetribetalentmanagement.messages.editmessageslist.EditMessagesActivity;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import app.model.Message2;
import app.site.crewdata.MessagesResponse;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MessageListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageListView, View.OnClickListener {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView       mRecyclerView;
    @BindView(R.id.tv_empty_screen)
    TextView           mEmptyScreenTv;
    @BindView(R.id.error)
    View               mErrorView;

    /**
     * True from requestPage until the presenter calls back, so scrolling does not stack requests.
     */
    private boolean          loading      = false;
    /**
     * Set when the last response had no more pages; an error resets it so paging can resume.
     */
    private boolean          endReached   = false;
    private MessageAdapter   adapter;
    private LoadingWrapperAdapter loadMoreAdapter;
    private LinearLayoutManager   layoutManager;
    private MessageListPresenter  presenter;

    /**
     * Maps the three folder types to their presenters; a null or any other type yields null.
     */
    private MessageListPresenter createPresenter(MessageType messageType) {
        if (messageType == null) return null;
        MessageListPresenter presenter;
        switch (messageType) {
            case INBOX_MESSAGE:
                presenter = new InboxMessageListPresenter(this, getUserService(), messageType);
                break;
            case SENT_MESSAGE:
                presenter = new SentMessageListPresenter(this, getUserService(), messageType);
                break;
            case TRASH_MESSAGE:
                presenter = new TrashMessageListPresenter(this, getUserService(), messageType);
                break;
            default:
                presenter = null;
                break;
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            MessageType messageType = (MessageType) args.getSerializable("message_type");
            // The rest of the fragment calls the presenter, so it must be created with a
            // "message_type" argument naming one of the three folders.
            presenter = createPresenter(messageType);
        }
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * True when the attached child count plus the first visible position reaches the item count,
     * e.g. 5 children starting at position 15 of 20 items gives true.
     */
    private boolean isAtBottom(RecyclerViewScrollEvent scrollEvent) {
        int firstVisibleItem = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
        return firstVisibleItem + visibleItemCount >= totalItemCount;

    }

    private boolean canLoadMore(RecyclerViewScrollEvent scrollEvent) {
        return !loading && !endReached;
    }

    private void requestPage(boolean refresh) {
        // Set before the call so scroll events that follow are filtered out until showMessages or
        // showError arrives.
        loading = true;
        loadMoreAdapter.setLoadingOnView(true, mRecyclerView);
        presenter.loadMessages(refresh);

    }

    private void setupViews() {
        setHasOptionsMenu(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The wrapper, not the message adapter, is attached to the list; requestPage and the
        // callbacks switch its loading state.
        adapter = new MessageAdapter(presenter.getMessageType());
        loadMoreAdapter = new LoadingWrapperAdapter(adapter);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(loadMoreAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load the next page once the list is scrolled to the bottom and more pages remain
        RxRecyclerView.scrollEvents(mRecyclerView)
                .filter(this::canLoadMore)
                .filter(this::isAtBottom)
                .subscribe(event -> requestPage(false));


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty text is set before the first request so it is ready when showMessages reveals
        // it.
        presenter.showEmptyState();
        requestPage(true);

    }

    @Override
    public void showEmptyState() {
        switch (presenter.getMessageType()) {
            case INBOX_MESSAGE:
                mEmptyScreenTv.setText(getString(R.string.inbox_is_empty));
                break;
            case SENT_MESSAGE:
                mEmptyScreenTv.setText(getString(R.string.sent_folder_empty));
                break;
            case TRASH_MESSAGE:
                mEmptyScreenTv.setText(getString(R.string.trash_empty_screen));
                // The trash folder also starts the adapter in select mode.
                adapter.onSelectModeChanged(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from here until onDestroy, so onMessageRead can fire while the view is
        // gone.
        bus.register(this);

    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned intent with "refresh_page" set reloads from the first page and shows the
        // spinner.
        if (data!=null && data.getBooleanExtra("refresh_page", false)) {
            mSwipeRefreshLayout.setRefreshing(true);
            requestPage(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only editable folders, inbox and trash, get the edit menu.
        if (presenter.isEditable()) {
            inflater.inflate(R.menu.menu_message, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            presenter.openEditScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The load-more row asks for the next page; any other clicked view with a tag opens that
        // message, and the tag must be a Message2.
        if (v.getId() == R.id.tv_load_more) {
            mSwipeRefreshLayout.setRefreshing(true);
            requestPage(false);

        } else {
            if (v.getTag() != null) {
                presenter.openMessage(v.getTag());
            }
        }
    }

    @Override
    public void openMessage(int messageId) {
        switch (presenter.getMessageType()) {
            case INBOX_MESSAGE:
                Intent inboxMessageIntent = new Intent(getActivity(), InboxMessageDetailActivity.class);
                inboxMessageIntent.putExtra("message_id", messageId);
                // Inbox and sent details are started from the parent fragment with request code
                // 10002, so the result goes to that fragment; without a parent nothing opens.
                if (getParentFragment() != null)
                    getParentFragment().startActivityForResult(inboxMessageIntent, 10002);
                break;
            case SENT_MESSAGE:
                Intent sentMessageIntent = new Intent(getActivity(), SentMessageDetailActivity.class);
                sentMessageIntent.putExtra("message_id", messageId);
                if (getParentFragment() != null)
                    getParentFragment().startActivityForResult(sentMessageIntent, 10002);
                break;
            case TRASH_MESSAGE:
                Intent trashMessagesIntent = new Intent(getActivity(), TrashMessageDetailActivity.class);
                trashMessagesIntent.putExtra("message_id", messageId);
                // Trash details are started without waiting for a result.
                startActivity(trashMessagesIntent);
                break;
        }
    }

    @Override
    public void showCount(int count) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateMessageCount(count);
        }
        // A count of 0 gives the plain title; a count of 3 gives the same text followed by "(3)".
        String title = count == 0 ? getString(R.string.messages) : getString(R.string.messages) + "(" + count + ")";
        // When present, the parent fragment must be an ApacheFragment or the cast throws.
        if (getParentFragment() != null && getParentFragment().getActivity() != null) {
            ((ApacheFragment) getParentFragment()).setActionBarTitle(title, getParentFragment().getActivity());
        }
    }

    @Override
    public void showCountError(Throwable e) {

    }

    @Override
    public void onRefresh() {
        requestPage(true);
    }

    @Override
    public void showMessages(List<Message2> messages, int totalCount, boolean hasMore) {
        loading = false;
        // When no pages remain, scroll paging stops until a later response reports more or an
        // error clears the flag.
        endReached = !(hasMore);
        loadMoreAdapter.setLoadingDelayed(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mErrorView.setVisibility(View.GONE);
        adapter.onSelectAllChanged(hasMore);
        adapter.setTotalCount(totalCount);
        adapter.setMessages(messages);
        loadMoreAdapter.notifyDataSetChanged();
        // The list is only made visible again here; an empty result leaves its visibility as it
        // was.
        if (messages.size() > 0) {
            //Content is loaded

            mEmptyScreenTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            //No Messages
            mEmptyScreenTv.setVisibility(View.VISIBLE);
            if (getActivity()!=null)
                getActivity().invalidateOptionsMenu();

        }
        // The unread count is fetched again after every page that loads.
        presenter.loadMessageCount();
    }

    @Override
    public void openEditScreen(List<Message2> messages) {
        // The loaded list and total are packed into one response passed as an extra, with the
        // first fully visible position, which is -1 when there is none.
        MessagesResponse messagesResponse = new MessagesResponse();
        messagesResponse.setMessages(messages);
        messagesResponse.setTotalCount(adapter.getTotalCount());
        int currentPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        Intent intent = new Intent(getActivity(), EditMessagesActivity.class);
        intent.putExtra("message_type", presenter.getMessageType());
        intent.putExtra("messages_data", messagesResponse);
        intent.putExtra("current_position", currentPosition);
        if (getParentFragment() != null)
            getParentFragment().startActivityForResult(intent, 10003);
    }

    @Override
    public void showError(Throwable e) {
        loading = false;
        // Clearing endReached lets a later scroll try again once loading is false.
        endReached = false;
        loadMoreAdapter.setLoadingDelayed(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mErrorView.setVisibility(View.VISIBLE);
        mEmptyScreenTv.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Wired to the retry view by the binding class; it hides the error and reloads from the first
     * page.
     */
    @OnClick(R.id.retry)
    public void onRetryClick(View view) {
        mErrorView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        requestPage(true);

    }

    @Subscribe
    public void onMessageRead(DummyRecord dummyRecord) {
        // Reloads only while the fragment is added, since it stays registered on the bus from
        // onCreate to onDestroy.
        if (isAdded()){
            requestPage(true);
        }

    }
}
