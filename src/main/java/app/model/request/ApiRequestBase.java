/*
 * Base for request bodies: holds a fixed API key string that subclasses inherit, readable but with
 * no setter.
 */
package app.model.request;

public class ApiRequestBase
{
    String apiKey = "APIKey-ANDROID";

    public String getApiKey()
    {
        return apiKey;
    }
}
