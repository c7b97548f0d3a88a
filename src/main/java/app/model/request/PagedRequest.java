/*
 * Base for paged requests: adds skip and take counts, both 0 until set, to the API key.
 */
package app.model.request;

public class PagedRequest extends ApiRequestBase
{
    private int skip;
    private int take;

    /**
     * Accessors are final, so subclasses inherit them unchanged and cannot override them.
     */
    public final int getSkip()
    {
        return skip;
    }

    public final int getTake()
    {
        return take;
    }

    public final void setSkip(int skip)
    {
        this.skip = skip;
    }

    public final void setTake(int take)
    {
        this.take = take;
    }
}
