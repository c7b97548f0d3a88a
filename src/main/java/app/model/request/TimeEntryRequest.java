/*
 * Adds a date range to the user-name request. Both ends are preformatted strings, so the caller
 * must already produce the format the backend expects.
 */
package app.model.request;

/**
 * A user's time entries between two dates, given as formatted text.
 */
public class TimeEntryRequest extends UserNameRequest
{
    private String startDate;
    private String endDate;

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }
}
