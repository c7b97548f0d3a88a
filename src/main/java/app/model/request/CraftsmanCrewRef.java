/*
 * Request body with the same two fields as CraftsmanCrewFilter: a craftsman apacheId string and a
 * crew id that defaults to 0.
 */
package app.model.request;

public class CraftsmanCrewRef extends ApiRequestBase
{
    String craftsmanApacheId;
    int crewId;

    public String getCraftsmanApacheId()
    {
        return craftsmanApacheId;
    }

    public int getCrewId()
    {
        return crewId;
    }

    public void setCraftsmanApacheId(String craftsmanApacheId)
    {
        this.craftsmanApacheId = craftsmanApacheId;
    }

    public void setCrewId(int crewId)
    {
        this.crewId = crewId;
    }
}
