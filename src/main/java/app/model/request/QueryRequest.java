/*
 * Request body carrying one query string, set in the constructor and with no setter.
 */
package app.model.request;

public class QueryRequest extends ApiRequestBase
{
    String query;

    public QueryRequest(String query)
    {
        this.query = query;
    }

    public String getQuery()
    {
        return query;
    }
}
