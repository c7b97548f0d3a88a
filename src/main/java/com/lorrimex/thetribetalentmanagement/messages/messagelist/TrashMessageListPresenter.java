/*
 * Loads trashed messages in pages of ten into a list it keeps, fetches the unread message count,
 * and passes results or errors to the view. A refresh clears the list when its response arrives;
 * other loads ask for the page after the current list size. Trash is editable, so the view offers
 * the edit screen. The view's empty-state setup also puts its adapter into select mode for this
 * folder.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

import app.api.ApiRepository;
import app.model.Message2;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.MessagesResponse;

import java.util.ArrayList;

public class TrashMessageListPresenter implements MessageListPresenter {





    private MessageListView          view;
    private final ApiRepository     api;
    private MessageType                 messageType;
    final ArrayList<Message2> messages;
    boolean                          refresh;

    TrashMessageListPresenter(MessageListView view, final ApiRepository api, MessageType messageType) {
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
        // Read back in onMessagesLoaded, so the latest call decides whether the list is replaced
        // or extended.
        this.refresh = refresh;
        api
                .getMessages(messageType.getApiReferenceKey(), refresh ? 0 : messages.size(), 10)
                .subscribe(this::onMessagesLoaded, this::showLoadError);
    }

    void showCountError(Throwable e) {
        view.showCountError(e);
    }

    void onMessagesLoaded(MessagesResponse response) {
        if (refresh) messages.clear();
        messages.addAll(response.getMessages());
        // hasMore compares the messages held with the server total: 10 held of 25 gives true.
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
        return true;
    }

    @Override
    public void openMessage(Object item) {
        // The item must be a Message2, or the cast throws.
        view.openMessage(((Message2) item).getId());
    }

}
