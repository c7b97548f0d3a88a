/*
 * Paged request naming a craft by numeric id and the SortOrder to apply, on top of skip and take.
 */
package app.model.request;

import app.model.enums.SortOrder;

public class CraftSortQuery extends PagedRequest
{
    int craftId;

    /**
     * Null unless setSortBy is called.
     */
    SortOrder sortBy;

    public int getCraftId()
    {
        return craftId;
    }

    public SortOrder getSortBy()
    {
        return sortBy;
    }

    public void setCraftId(int craftId)
    {
        this.craftId = craftId;
    }

    public void setSortBy(SortOrder sortBy)
    {
        this.sortBy = sortBy;
    }
}
