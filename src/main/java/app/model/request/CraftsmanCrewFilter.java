/*
 * Request body pairing a craftsman's apacheId string with a numeric crew id; crewId is 0 until
 * set.
 */
package app.model.request;

public class CraftsmanCrewFilter extends ApiRequestBase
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
