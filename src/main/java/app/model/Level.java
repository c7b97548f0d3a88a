package app.model;

import io.realm.RealmObject;
import io.realm.a1;

/**
 * Realm model for a level. Accessors route through realmGet$/realmSet$ like the other models.
 */
public class Level extends RealmObject implements a1 {
    /**
     * No primary-key annotation here, so this class does not stop two Levels sharing an id.
     */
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

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
