// Stand-in for Realm Java (needs Android native code that can't run here): told of each committed change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
