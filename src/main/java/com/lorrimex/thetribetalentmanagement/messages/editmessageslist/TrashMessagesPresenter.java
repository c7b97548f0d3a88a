/*
 * Presents the trash folder for editing. loadPage asks the repository for a page of messages under
 * the folder's API key, and onPageLoaded merges that page into the held list before handing it to
 * the view with the total and whether more remain. moveSelectedMessages gathers the checked ids
 * from the same list and sends them in one move request, and its result or error goes back to the
 * view. The isRefreshing flag that loadPage sets decides, in the callback, whether the list is
 * replaced or extended.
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

/**
 * Backs the edit screen for the trash folder: pages through the trash and moves the checked
 * messages back to the inbox.
 */
public class TrashMessagesPresenter implements MessagesPresenter {
    /**
     * The held list is shared by paging and moving, and its size is the offset of the next page.
     */
    List<Message2> messages;
    /**
     * Read later by onPageLoaded, so it holds the init value of the latest loadPage call.
     */
    boolean isRefreshing;
    private ApiRepository repository;
    private MessageType messageType;
    private MessagesView view;

    TrashMessagesPresenter(MessagesView view, ApiRepository api,
                           MessageType messageType, MessagesResponse data) {
        this.view = view;
        repository = api;
        this.messageType = messageType;
        // Starts from the passed messages as the first page, or from an empty list.
        this.messages = data == null ? new ArrayList<>() : data.getMessages();
    }

    @Override
    public void loadPage(boolean init) {
        isRefreshing = init;
        // Pages of 10; a refresh starts at offset 0, otherwise at the count already held.
        repository.getMessages(messageType.getApiReferenceKey(), init ? 0 : messages.size(), 10)
                  .subscribe(this::onPageLoaded, this::onLoadError);
    }

    @Override
    public void moveSelectedMessages() {
        ArrayList<Integer> messageIds = new ArrayList<>();
        for (Message2 message : messages) {
            // Only checked messages with a non-zero id are moved back to the inbox.
            if (message.isChecked() && message.getId() != 0) {
                messageIds.add(message.getId());
            }
        }

        // The request is still sent when nothing is checked, with an empty id list.
        MoveMessagesRequest data = new MoveMessagesRequest(messageIds);

        repository.moveMessagesToInbox(data)
                  .subscribe(this::onMoveSuccess, this::onMoveError);
    }

    @Override
    public MessageType getMessageType() {
        return messageType;
    }

    void onMoveSuccess(StatusResponse status) {
        view.onMessagesMoved(status);
    }

    void onPageLoaded(MessagesResponse response) {
        // A refresh replaces the held list; a further page is appended.
        if (isRefreshing) messages.clear();
        messages.addAll(response.getMessages());
        // More remain while the held count is below the total; for example, 10 held of 25 means
        // another page can be asked for.
        view.showMessages(messages, response.getTotalCount(), messages.size() < response.getTotalCount());
    }

    void onMoveError(Throwable t) {
        view.showNetworkError(t);
    }

    void onLoadError(Throwable t) {
        view.showError(t);
    }
}
