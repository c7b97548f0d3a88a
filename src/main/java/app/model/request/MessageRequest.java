/*
 * Request body carrying one message id, set once in the constructor and never changed, since there
 * is no setter.
 */
package app.model.request;

public class MessageRequest extends ApiRequestBase
{
    private int messageId;

    public MessageRequest(int messageId)
    {
        this.messageId = messageId;
    }

    public int getMessageId()
    {
        return messageId;
    }
}
