// Stand-in for Realm Java (needs Android native code that can't run here): the generated proxies' interface;
// no class implements it here, as objects are kept in memory as they are.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
