/*
 * Request body carrying a single apacheId string plus the inherited API key.
 */
package app.model.request;

public class ApacheIdRequest extends ApiRequestBase
{
    String apacheId;

    public String getApacheId()
    {
        return apacheId;
    }

    public void setApacheId(String apacheId)
    {
        this.apacheId = apacheId;
    }

}
