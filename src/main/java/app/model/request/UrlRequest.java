/*
 * Request body carrying one URL string plus the inherited API key.
 */
package app.model.request;

public class UrlRequest extends ApiRequestBase
{
    String url;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
