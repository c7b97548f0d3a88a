/*
 * Loads the inbox in pages of ten into a list it keeps, asks for the unread count, and hands
 * results or errors to the view. A refresh clears the list when its response arrives; otherwise
 * the next page starts at the current list size. The inbox is editable, so the view offers the
 * edit screen with the loaded list.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

import app.api.ApiRepository;
import app.model.Message2;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.MessagesResponse;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageListPresenter implements MessageListPresenter {




    private MessageListView view;
    private ApiRepository   api;
    private MessageType messageType;
    List<Message2> messages;
    boolean             refresh;

    InboxMessageListPresenter(MessageListView view, final ApiRepository api, MessageType messageType) {
        this.view = view;
        this.api = api;
        this.messageType = messageType;
        this.messages = new ArrayList<>();
    }

    @Override
    public void loadMessages(boolean refresh) {
        this.refresh = refresh;
        // The offset is 0 on refresh, else the number already held: with 10 held the call asks
        // from offset 10 for up to 10 more.
        api.getMessages(messageType.getApiReferenceKey(), refresh ? 0 : messages.size(), 10).subscribe(this::onMessagesLoaded, this::showLoadError);
    }

    @Override
    public void loadMessageCount() {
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

    void showCountError(Throwable e) {
        view.showCountError(e);
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void openMessage(Object item) {
        // The item must be a Message2 or the cast throws; only its id reaches the view.
        view.openMessage(((Message2)item).getId());
    }

    void onCountLoaded(ItemCountResponse response) {
        view.showCount(response.getCount());
    }

    void onMessagesLoaded(MessagesResponse response) {
        if (refresh) messages.clear();
        messages.addAll(response.getMessages());
        // The last argument tells the view whether more pages remain.
        view.showMessages(messages, response.getTotalCount(), messages.size() < response.getTotalCount());
    }

    void showLoadError(Throwable e) {
        view.showError(e);
    }
}
