/*
 * Represents a level as a Realm object holding an id, a name and an icon string, none of them
 * validated. Public getters and setters only forward to realmGet$ and realmSet$ accessors that
 * read or write the fields directly, so all access to a level's data runs through those accessors.
 */
package app.model;

import io.realm.RealmObject;

public class Level extends RealmObject {
    String id;
    String name;
    String icon;

    public Level() {
    }


    public String getIcon() {
        return realmGet$icon();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String realmGet$icon() {
        return icon;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
