/*
 * Request body describing a shift template: job and crew ids, a name, numeric start and end values
 * and a time zone string.
 */
package app.model.request;

public class ShiftTemplateRequest extends ApiRequestBase
{
    private int jobId;
    private String name;
    /**
     * Start and end are stored exactly as given; this class does not compare them or relate them
     * to timeZone.
     */
    private int shiftStart;
    private int shiftEnd;
    /**
     * Kept as a string; no conversion or validation happens in this class.
     */
    private String timeZone;
    private int crewId;

    public int getCrewId()
    {
        return crewId;
    }

    public int getJobId()
    {
        return jobId;
    }

    public String getName()
    {
        return name;
    }

    public int getShiftEnd()
    {
        return shiftEnd;
    }

    public int getShiftStart()
    {
        return shiftStart;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }

    public void setJobId(int jobId)
    {
        this.jobId = jobId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setShiftEnd(int shiftEnd)
    {
        this.shiftEnd = shiftEnd;
    }

    public void setShiftStart(int shiftStart)
    {
        this.shiftStart = shiftStart;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }
}
