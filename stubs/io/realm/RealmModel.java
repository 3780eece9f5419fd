// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

/** Marker for classes the store can keep. */
public interface RealmModel {
}
