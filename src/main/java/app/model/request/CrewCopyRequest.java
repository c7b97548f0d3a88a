/*
 * Request body describing a crew copy: the source crew id, a name for the new crew, the job id it
 * goes to, and member ids to leave out.
 */
package app.model.request;

public class CrewCopyRequest extends ApiRequestBase
{
    private int crewId;
    private String newCrewName;
    private int targetJobId;
    /**
     * Null until set; the setter stores the caller's array itself, so later changes to that array
     * show up here.
     */
    private int[] excludedMemberIds;

    public int getCrewId()
    {
        return crewId;
    }

    public int[] getExcludedMemberIds()
    {
        return excludedMemberIds;
    }

    public String getNewCrewName()
    {
        return newCrewName;
    }

    public int getTargetJobId()
    {
        return targetJobId;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }

    public void setExcludedMemberIds(int[] excludedMemberIds)
    {
        this.excludedMemberIds = excludedMemberIds;
    }

    public void setNewCrewName(String newCrewName)
    {
        this.newCrewName = newCrewName;
    }

    public void setTargetJobId(int targetJobId)
    {
        this.targetJobId = targetJobId;
    }
}
