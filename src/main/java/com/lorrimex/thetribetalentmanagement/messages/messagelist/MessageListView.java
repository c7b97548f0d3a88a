/*
 * Callbacks that the folder presenters use to give MessageListFragment pages, the unread count,
 * errors, and requests to open a message or the edit screen.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import app.model.Message2;

import java.util.List;

public interface MessageListView {

    void showMessages(List<Message2> data, int totalCount, boolean hasMore);

    void showError(Throwable e);

    void showCountError(Throwable e);

    void openMessage(int id);

    void openEditScreen(List<Message2> messages);

    void showCount(int count);

    void showEmptyState();
}
