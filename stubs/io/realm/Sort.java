// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
