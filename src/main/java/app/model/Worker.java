/*
 * Describes a resource shown as a worker entry, with a typed kind, id, display name, user details,
 * image and a count; toString gives a display label.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Worker {
    private String apacheId;
    private int count;
    private int id;
    private String imageUrl;
    private String name;
    private ResourceType type;
    private String userName;

    /**
     * SerializedName makes Gson read and write the capitalised JSON names, so "Crew" maps to CREW.
     * A name that matches no constant leaves type null.
     */
    public enum ResourceType {
        @SerializedName("User")
        USER,
        @SerializedName("Job")
        JOB,
        @SerializedName("Site")
        SITE,
        @SerializedName("Crew")
        CREW,
        @SerializedName("Bulk")
        BULK
    }

    public String getApacheId() {
        return this.apacheId;
    }

    public int getCount() {
        return this.count;
    }

    public int getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public ResourceType getType() {
        return this.type;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setApacheId(String apacheId) {
        this.apacheId = apacheId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ResourceType type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Falls back to the numeric id when name is null: a null name with id 42 gives "42". An
        // empty name is returned as it is, which gives an empty label.
        if (this.name == null) {
            return String.valueOf(this.id);
        }
        return this.name;
    }
}
