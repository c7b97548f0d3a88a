/*
 * Paged request with a text query, built with query, skip and take in one call.
 */
package app.model.request;

public final class PagedQueryRequest extends PagedRequest
{
    private String query;

    /**
     * For example, new PagedQueryRequest("smith", 20, 10) gives getSkip() 20 and getTake() 10.
     */
    public PagedQueryRequest(String query, int skip, int take)
    {
        this.query = query;
        setSkip(skip);
        setTake(take);
    }

    public final String getQuery()
    {
        return query;
    }

    public final void setQuery(String query)
    {
        this.query = query;
    }
}
