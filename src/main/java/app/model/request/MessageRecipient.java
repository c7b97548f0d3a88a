/*
 * Request body linking a message id to one recipient user id.
 */
package app.model.request;

public class MessageRecipient extends ApiRequestBase
{
    private int messageId;

    private String recipientUserId;

    /**
     * Only constructor; there is no no-argument form, so both values are needed to build one.
     */
    public MessageRecipient(int messageId, String recipientUserId)
    {
        this.messageId = messageId;
        this.recipientUserId = recipientUserId;
    }

    public int getMessageId()
    {
        return messageId;
    }

    public String getRecipientUserId()
    {
        return recipientUserId;
    }

    public void setMessageId(int messageId)
    {
        this.messageId = messageId;
    }

    public void setRecipientUserId(String recipientUserId)
    {
        this.recipientUserId = recipientUserId;
    }
}
