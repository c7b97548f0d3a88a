// Stand-in for Realm Java (needs Android native code that can't run here): marker of storable classes.
package io.realm;

public interface RealmModel {
}
