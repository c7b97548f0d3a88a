// Stand-in for kbeanie multipicker (not served by the registry): pick* starts the system picker or camera, submit() turns what comes back into chosen images.
package com.kbeanie.multipicker.api.entity;

/** An image the user picked, copied to a local file. */
public class ChosenImage {
    private String originalPath;
    private String mimeType;
    private String displayName;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String thumbnailPath;
    private String thumbnailSmallPath;

    /** The larger thumbnail's file, when one was made. */
    public String getThumbnailPath() {
        // The picker in this stub never sets it, while multipicker makes thumbnails by default.
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /** The small thumbnail's file, when one was made. */
    public String getThumbnailSmallPath() {
        return thumbnailSmallPath;
    }

    public void setThumbnailSmallPath(String thumbnailSmallPath) {
        this.thumbnailSmallPath = thumbnailSmallPath;
    }
}
