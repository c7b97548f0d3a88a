/*
 * Contract the edit screen uses to load message pages, move the selection and read the folder
 * type.
 */
package com.lorrimex.thetribetalentmanagement.messages.editmessageslist;

import com.lorrimex.thetribetalentmanagement.messages.MessageType;

public interface MessagesPresenter {
    void loadPage(boolean isRefreshing);
    void moveSelectedMessages();
    MessageType getMessageType();
}
