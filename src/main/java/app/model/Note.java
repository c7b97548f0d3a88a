/*
 * Holds a note's id and description as a Realm model object. Each public getter and setter goes
 * through a matching realmGet$ or realmSet$ accessor, which reads or writes the field directly.
 */
package app.model;

import io.realm.RealmObject;

public class Note extends RealmObject {

    private String id;

    private String description;

    public Note() {
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * The realmGet$ and realmSet$ accessors are the only methods that touch the fields.
     */
    public String realmGet$description() {
        return this.description;
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

}
