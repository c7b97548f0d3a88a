/*
 * Mutable request body describing a document type: image URLs for front and back, a category code,
 * an expiry date kept as text, flags for custom and deleted, a user name, and the ids of checked
 * levels. Every field has a plain getter and setter; only id, possibleDocumentId and
 * checkedLevelIds start with non-null values.
 */
package app.model.request;

import java.util.ArrayList;
import java.util.List;

public class DocumentType extends ApiRequestBase
{
    private String backImageUrl;
    private int category;
    /**
     * Held as a String, not a date type, so any formatting is the caller's job.
     */
    private String expirationDateUtc;
    private String frontImageUrl;
    /**
     * Boxed Integer starting at 0 rather than null; setId(null) is accepted and getId() then
     * returns null, and possibleDocumentId behaves the same way.
     */
    private Integer id = 0;
    private boolean isCustom;
    private boolean isDeleted;
    private Integer possibleDocumentId = 0;
    private String name;
    private String userName;
    /**
     * Starts as an empty ArrayList from the constructor, so getCheckedLevelIds() returns a list
     * callers can add to directly unless setCheckedLevelIds has replaced it with null.
     */
    private List<Integer> checkedLevelIds;

    public DocumentType()
    {
        checkedLevelIds = new ArrayList<>();
    }

    public String getBackImageUrl()
    {
        return backImageUrl;
    }

    public int getCategory()
    {
        return category;
    }

    public List<Integer> getCheckedLevelIds()
    {
        return checkedLevelIds;
    }

    public String getExpirationDateUtc()
    {
        return expirationDateUtc;
    }

    public String getFrontImageUrl()
    {
        return frontImageUrl;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Integer getPossibleDocumentId()
    {
        return possibleDocumentId;
    }

    public String getUserName()
    {
        return userName;
    }

    public boolean isCustom()
    {
        return isCustom;
    }

    public boolean isDeleted()
    {
        return isDeleted;
    }

    public void setBackImageUrl(String backImageUrl)
    {
        this.backImageUrl = backImageUrl;
    }

    public void setCategory(int category)
    {
        this.category = category;
    }

    public void setCheckedLevelIds(List<Integer> checkedLevelIds)
    {
        this.checkedLevelIds = checkedLevelIds;
    }

    public void setCustom(boolean custom)
    {
        isCustom = custom;
    }

    public void setDeleted(boolean deleted)
    {
        isDeleted = deleted;
    }

    public void setExpirationDateUtc(String expirationDateUtc)
    {
        this.expirationDateUtc = expirationDateUtc;
    }

    public void setFrontImageUrl(String frontImageUrl)
    {
        this.frontImageUrl = frontImageUrl;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPossibleDocumentId(Integer possibleDocumentId)
    {
        this.possibleDocumentId = possibleDocumentId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
