/*
 * Request body carrying a single numeric crew id plus the inherited API key.
 */
package app.model.request;

public class CrewIdRequest extends ApiRequestBase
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
