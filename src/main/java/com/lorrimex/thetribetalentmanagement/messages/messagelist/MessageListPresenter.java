/*
 * Contract between MessageListFragment and a folder's presenter: paged loading, the unread count,
 * edit and open actions, and the folder type.
 */
package com.lorrimex.thetribetalentmanagement.messages.messagelist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

public interface MessageListPresenter {
    void loadMessages(boolean refresh);

    void loadMessageCount();

    boolean isEditable();

    void openEditScreen();

    void openMessage(Object item);

    MessageType getMessageType();

    void showEmptyState();
}
