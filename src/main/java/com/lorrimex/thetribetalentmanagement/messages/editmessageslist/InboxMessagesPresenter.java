/*
 * Loads inbox pages of ten and moves selected messages to the trash, and reports the results to a
 * MessagesView. The messages list collects every loaded page. loadPage asks for the next page at
 * an offset equal to the list's size, and on a refresh the list is cleared when the response
 * arrives.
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

public class InboxMessagesPresenter implements MessagesPresenter {
    List<Message2> messages;
    boolean isRefreshing;
    private ApiRepository repository;
    private MessageType messageType;
    private MessagesView view;

    InboxMessagesPresenter(MessagesView view, ApiRepository api,
                           MessageType messageType, MessagesResponse data){
        this.view = view;
        repository = api;
        this.messageType = messageType;
        this.messages = data == null ? new ArrayList<>() : data.getMessages();
    }

    @Override
    public void loadPage(boolean init) {
        isRefreshing = init;
        // The offset is 0 on refresh and the number already held otherwise, so holding 20 asks for
        // at most ten items starting at 20.
        repository.getMessages(messageType.getApiReferenceKey(), init ? 0:messages.size(), 10)
                  .subscribe(this::onPageLoaded, this::onLoadError);
    }

    @Override
    public void moveSelectedMessages() {
        ArrayList<Integer> messageIds = new ArrayList<>();

        for (Message2 message : messages) {
            // Only checked messages with a nonzero id are sent, and a checked message that awaits
            // confirmation but is not yet confirmed is left out.
            if(message.isChecked() && message.getId() != 0){
                if (message.isExpectingConfirmations() && !message.isConfirmed())
                    continue;
                messageIds.add(message.getId());
            }

        }

        // The request is sent even when no message qualified.
        MoveMessagesRequest data = new MoveMessagesRequest(messageIds);

        repository.moveMessagesToTrash(data)
                .subscribe(this::onMoveSuccess, this::onMoveError);
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    void onMoveSuccess(StatusResponse status){
        view.onMessagesMoved(status);
    }

    void onPageLoaded(MessagesResponse response) {
        if (isRefreshing) messages.clear();
        messages.addAll(response.getMessages());
        // hasMore compares the held count with the server total: 30 held of 45 gives true, and 45
        // of 45 gives false.
        view.showMessages(messages, response.getTotalCount(), messages.size() < response.getTotalCount());
    }

    void onMoveError(Throwable t){
        view.showNetworkError(t);
    }

    void onLoadError(Throwable t) {
        view.showError(t);
    }
}
