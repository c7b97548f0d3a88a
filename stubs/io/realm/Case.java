// Stand-in for Realm Java (needs Android native code that can't run here): string comparison mode.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
