/*
 * Loads sent messages in pages of ten into a list it keeps, fetches the unread message count, and
 * passes results or errors to the view. Loading with refresh clears the list when the response
 * arrives; otherwise the next page is requested from the current list size. Sent messages are not
 * editable, so the view shows no edit menu.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

import app.api.ApiRepository;
import app.model.Message2;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.MessagesResponse;

import java.util.ArrayList;

public class SentMessageListPresenter implements MessageListPresenter {





    private MessageListView          view;
    private final ApiRepository     api;
    private MessageType                 messageType;
    final ArrayList<Message2> messages;
    boolean                          refresh;

    SentMessageListPresenter(MessageListView view, final ApiRepository api, MessageType messageType) {
        this.view = view;
        this.api = api;
        this.messageType = messageType;
        this.messages = new ArrayList<>();


    }

    void onCountLoaded(ItemCountResponse response) {
        view.showCount(response.getCount());
    }

    @Override
    public void loadMessageCount() {
        // Uses the same unread count call as the other folders, so the view's title shows that
        // count here too.
        api.getUnreadMessageCount().subscribe(this::onCountLoaded, this::showCountError);
    }

    @Override
    public void openEditScreen() {
        view.openEditScreen(messages);

    }

    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    @Override
    public void loadMessages(boolean refresh) {
        this.refresh = refresh;
        // A refresh asks from offset 0; otherwise, with 20 held, it asks from offset 20 for up to
        // 10 more.
        api.getMessages(messageType.getApiReferenceKey(), refresh ? 0 : messages.size(), 10).subscribe(this::onMessagesLoaded, this::showLoadError);
    }

    void showCountError(Throwable e) {
        view.showCountError(e);
    }

    void onMessagesLoaded(MessagesResponse response) {
        if (refresh) messages.clear();
        messages.addAll(response.getMessages());
        // With 30 held of 30, hasMore is false and the view stops paging on scroll.
        view.showMessages(messages, response.getTotalCount(), messages.size() < response.getTotalCount());
    }

    void showLoadError(Throwable e) {
        view.showError(e);
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void openMessage(Object item) {
        view.openMessage(((Message2) item).getId());
    }

}
