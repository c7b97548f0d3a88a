/*
 * Stores an image reference as a Realm object with three strings: id, URL and name, none of them
 * checked. Each public getter and setter only delegates to its realmGet$ or realmSet$ accessor,
 * which reads or writes the field, so changing an accessor changes what the public method does.
 */
package app.model;

import io.realm.RealmObject;

public class ImageRef extends RealmObject {
    String id;
    String imageURL;
    String name;

    public ImageRef() {
    }

    public String getId() {
        return realmGet$id();
    }

    public String getImageURL() {
        return realmGet$imageURL();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setImageURL(String imageURL) {
        realmSet$imageURL(imageURL);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$imageURL() {
        return imageURL;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$imageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
