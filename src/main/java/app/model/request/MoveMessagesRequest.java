/*
 * The list reference is stored as passed, not copied, so changes made to that list after
 * construction show up in the request.
 */
package app.model.request;

import java.util.List;

/**
 * The ids of the messages to move to the trash or back to the inbox.
 */
public class MoveMessagesRequest extends ApiRequestBase
{
    private List<Integer> messageIds;

    public MoveMessagesRequest(List<Integer> messageIds)
    {
        this.messageIds = messageIds;
    }

    public List<Integer> getMessageIds()
    {
        return messageIds;
    }
}
