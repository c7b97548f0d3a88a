/*
 * Describes a project category as a Realm object that links to a list of Level records, a list of
 * StringItem entries, and a front and a back ImageRef. It also holds a name, an int category code,
 * an icon and two string ids. Every public getter and setter delegates to a realmGet$ or realmSet$
 * accessor that reads or writes the private field, so those accessors are the single path to the
 * data. The isCustom and isDeleted flags are only stored here; nothing in this class acts on them.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProjectCategory extends RealmObject {
    /**
     * realmGet$levels returns this as a raw RealmList and getLevels hands it back as
     * RealmList<Level>, so callers' element reads work only while the list holds nothing but Level
     * objects.
     */
    private RealmList<Level> levels;
    /**
     * Kept apart from levels and typed as StringItem rather than Level; nothing here keeps it in
     * step with the levels list.
     */
    private RealmList<StringItem> checkedLevelIds;

    private String name;

    /**
     * Plain int with no range check; any value passed to setCategory is stored as is.
     */
    private int category;
    private String ravenId;
    /**
     * Front and back images are references to ImageRef objects; either may be null, since the
     * fields start unset and the setters accept any value.
     */
    private ImageRef frontImage;
    private ImageRef backImage;
    private boolean isCustom;
    private boolean isDeleted;
    private String possibleDocumentId;
    private String icon;

    public ProjectCategory() {
    }

    public ImageRef getBackImage() {
        return realmGet$backImage();
    }

    public int getCategory() {
        return realmGet$category();
    }

    public RealmList<StringItem> getCheckedLevelIds() {
        return realmGet$checkedLevelIds();
    }

    public ImageRef getFrontImage() {
        return realmGet$frontImage();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public RealmList<Level> getLevels() {
        return realmGet$levels();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPossibleDocumentId() {
        return realmGet$possibleDocumentId();
    }

    public String getRavenId() {
        return realmGet$ravenId();
    }

    public boolean isCustom() {
        return realmGet$isCustom();
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    public void setBackImage(ImageRef backImage) {
        realmSet$backImage(backImage);
    }

    public void setCategory(int category) {
        realmSet$category(category);
    }

    public void setCheckedLevelIds(RealmList<StringItem> checkedLevelIds) {
        realmSet$checkedLevelIds(checkedLevelIds);
    }

    /**
     * The boolean setters are named setCustom and setDeleted, while the fields and raw accessors
     * keep the is prefix.
     */
    public void setCustom(boolean custom) {
        realmSet$isCustom(custom);
    }

    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    public void setFrontImage(ImageRef frontImage) {
        realmSet$frontImage(frontImage);
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setLevels(RealmList<Level> levels) {
        realmSet$levels(levels);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPossibleDocumentId(String possibleDocumentId) {
        realmSet$possibleDocumentId(possibleDocumentId);
    }

    public void setRavenId(String ravenId) {
        realmSet$ravenId(ravenId);
    }

    public ImageRef realmGet$backImage() {
        return backImage;
    }

    public int realmGet$category() {
        return category;
    }

    public RealmList realmGet$checkedLevelIds() {
        return checkedLevelIds;
    }

    public ImageRef realmGet$frontImage() {
        return frontImage;
    }

    public String realmGet$icon() {
        return icon;
    }

    public boolean realmGet$isCustom() {
        return isCustom;
    }

    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    public RealmList realmGet$levels() {
        return levels;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$possibleDocumentId() {
        return possibleDocumentId;
    }

    public String realmGet$ravenId() {
        return ravenId;
    }

    public void realmSet$backImage(ImageRef backImage) {
        this.backImage = backImage;
    }

    public void realmSet$category(int category) {
        this.category = category;
    }

    public void realmSet$checkedLevelIds(RealmList checkedLevelIds) {
        this.checkedLevelIds = checkedLevelIds;
    }

    public void realmSet$frontImage(ImageRef frontImage) {
        this.frontImage = frontImage;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$isCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void realmSet$levels(RealmList levels) {
        this.levels = levels;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$possibleDocumentId(String possibleDocumentId) {
        this.possibleDocumentId = possibleDocumentId;
    }

    /**
     * The parameter is named projectCategoryId, but the value goes into ravenId, the same field
     * that getRavenId returns.
     */
    public void realmSet$ravenId(String projectCategoryId) {
        this.ravenId = projectCategoryId;
    }
}
