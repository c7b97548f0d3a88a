/*
 * Adds a crew id to whatever CrewRequestBase carries, so the crew being updated can be named.
 */
package app.model.request;

public class CrewUpdateRequest extends CrewRequestBase
{
    private int crewId;

    public int getCrewId()
    {
        return crewId;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }
}
