/*
 * Carries the same shift template fields as ShiftTemplateRequest except the job id: name, crew id,
 * numeric start and end values and a time zone string.
 */
package app.model.request;

public class ShiftTemplateSummary extends ApiRequestBase
{
    private String name;
    /**
     * Stored exactly as given; any meaning of the numbers, and any ordering between start and end,
     * is left to the code that reads them.
     */
    private int shiftStart;
    private int shiftEnd;
    private String timeZone;
    private int crewId;

    public int getCrewId()
    {
        return crewId;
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
