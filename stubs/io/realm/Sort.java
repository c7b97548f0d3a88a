// Stand-in for Realm Java (needs Android native code that can't run here): sort direction.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
