/*
 * A mutable request holding a crew's new shift window. Both Dates are stored as passed, not
 * copied, and nothing checks that start comes before end.
 */
package app.model.request;

import java.util.Date;

/**
 * New shift start and end times for a crew.
 */
public class CrewShiftTimeRequest extends ApiRequestBase
{
    private Date start;
    private Date end;

    public Date getStart()
    {
        return start;
    }

    public void setStart(Date start)
    {
        this.start = start;
    }

    public Date getEnd()
    {
        return end;
    }

    public void setEnd(Date end)
    {
        this.end = end;
    }
}
