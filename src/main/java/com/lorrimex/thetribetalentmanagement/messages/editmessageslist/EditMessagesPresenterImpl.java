/*
 * Pages one folder's messages into a list and moves the checked ones to trash through the API. The
 * constructor seeds the list from a response it is given, and loadPage appends or replaces pages
 * of ten. moveSelectedMessages sends the ids it picks from that same list. Load results go to
 * showMessages or showError on the view, and move results go to onMessagesMoved or
 * showNetworkError.
 */
package com.lorrimex.thetribetalentmanagement.messages.editmessageslist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

import app.api.ApiRepository;
import app.model.Message2;
import app.model.request.MoveMessagesRequest;
import app.site.crewdata.MessagesResponse;
import app.site.crewdata.StatusResponse;

import java.util.ArrayList;
import java.util.List;

public class EditMessagesPresenterImpl implements MessagesPresenter {

    private MessagesView               view;
    private final ApiRepository        api;
    private MessageType                messageType;
    List<Message2> messages;
    boolean                         refresh;

    EditMessagesPresenterImpl(MessagesView view, final ApiRepository api, MessageType messageType,
                              MessagesResponse messagesResponse) {
        this.view = view;
        this.api = api;
        this.messageType = messageType;
        // A null response starts an empty list; otherwise the response's own list is held, and
        // later loads add to it or clear it.
        this.messages = messagesResponse == null ? new ArrayList<>() : messagesResponse.getMessages();
    }

    @Override
    public void loadPage(boolean refresh) {
        // Kept in a field because onMessagesLoaded reads it when the response arrives, so the
        // latest call decides whether the list is replaced or extended.
        this.refresh = refresh;
        api
                .getMessages(messageType.getApiReferenceKey(), refresh ? 0 : messages.size(), 10)
                .subscribe(this::onMessagesLoaded, this::showLoadError);
    }

    @Override
    public void moveSelectedMessages() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Only checked messages that need no confirmation, or are already confirmed, are moved
        for (Message2 item : messages) {
            // Messages whose id is 0 are skipped as well.
            if (item.isChecked() && item.getId() != 0 && (!item.isExpectingConfirmations() || item.isConfirmed())) {
                ids.add(item.getId());
            }
        }
        MoveMessagesRequest moveAlertsRequest = new MoveMessagesRequest(ids);
        api
                .moveMessagesToTrash(moveAlertsRequest)
                .subscribe(this::onActionSuccess, this::showActionError);
    }

    void onMessagesLoaded(MessagesResponse response) {
        if (refresh) messages.clear();
        messages.addAll(response.getMessages());
        // hasMore stays true while fewer messages are held than the server total, e.g. 20 held of
        // 25 gives true.
        view.showMessages(messages, response.getTotalCount(), messages.size() < response.getTotalCount());
    }

    void showActionError(Throwable e) {

        view.showNetworkError(e);
    }

    void showLoadError(Throwable e) {

        view.showError(e);
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    void onActionSuccess(StatusResponse response) {
        view.onMessagesMoved(response);
    }
}
