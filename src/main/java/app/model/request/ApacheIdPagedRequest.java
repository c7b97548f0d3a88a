/*
 * Paged request that adds one apacheId string to the inherited skip, take and API key fields.
 */
package app.model.request;

public class ApacheIdPagedRequest extends PagedRequest
{
    private String apacheId;

    public String getApacheId()
    {
        return apacheId;
    }

    public void setApacheId(String apacheId)
    {
        this.apacheId = apacheId;
    }
}
