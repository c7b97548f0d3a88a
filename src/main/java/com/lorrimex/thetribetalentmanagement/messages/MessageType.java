/*
 * Message folders, each holding the key string passed to the API calls that fetch messages from
 * that folder.
 */
package com.lorrimex.thetribetalentmanagement.messages;

public enum MessageType
{
    INBOX_MESSAGE("Inbox"), SENT_MESSAGE("Sent"), TRASH_MESSAGE("Trash");
    private String apiReferenceKey;
    MessageType(String key)
    {
        apiReferenceKey = key;
    }

    public String getApiReferenceKey()
    {
        return apiReferenceKey;
    }

}
