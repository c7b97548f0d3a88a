// Stand-in for Realm Java (needs Android native code that can't run here): copy options (accepted, no effect in memory).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
