/*
 * Wraps a single String in a Realm object so it can be stored like any other Realm model.
 */
package app.model;

import io.realm.RealmObject;

public class StringItem extends RealmObject {

    private String string;

    public StringItem(){}

    public String getString() {
        return string;
    }

    public void setString(String s) {
        this.string = s;
    }
}
