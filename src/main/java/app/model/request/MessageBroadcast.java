/*
 * Request body for a message sent to workers picked by a WorkerSearchFilter, with subject, body
 * and two flags asking for email and SMS delivery.
 */
package app.model.request;

public class MessageBroadcast extends ApiRequestBase
{
    private String body;

    /**
     * Null until setFilter is called; the stored object is the caller's own, so later edits to it
     * change this request too.
     */
    private WorkerSearchFilter filter;

    private String subject;

    /**
     * Both delivery flags default to false, so neither channel is asked for unless set.
     */
    private boolean attemptToSendEmails;

    private boolean attemptToSendSms;

    public String getBody()
    {
        return body;
    }

    public WorkerSearchFilter getFilter()
    {
        return filter;
    }

    public String getSubject()
    {
        return subject;
    }

    public boolean isAttemptToSendEmails()
    {
        return attemptToSendEmails;
    }

    public boolean isAttemptToSendSms()
    {
        return attemptToSendSms;
    }

    public void setAttemptToSendEmails(boolean attemptToSendEmails)
    {
        this.attemptToSendEmails = attemptToSendEmails;
    }

    public void setAttemptToSendSms(boolean attemptToSendSms)
    {
        this.attemptToSendSms = attemptToSendSms;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setFilter(WorkerSearchFilter filter)
    {
        this.filter = filter;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }
}
