/*
 * Callbacks through which a presenter gives the edit screen loaded pages, load and move errors,
 * and move completion.
 */
package com.lorrimex.thetribetalentmanagement.messages.editmessageslist;

import app.model.Message2;
import app.site.crewdata.StatusResponse;

import java.util.List;

public interface MessagesView {
    void showMessages(List<Message2> messages, int totalCount, boolean hasMore);
    void showError(Throwable t);
    void onMessagesMoved(StatusResponse status);
    void showNetworkError(Throwable error);
}
