// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

/**
 * Base class of stored models. An object handed back by the store (copyToRealm, queries) is managed:
 * changing it inside a transaction changes the stored object.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Setting a field of a managed object is a plain write, allowed even outside a transaction,
     * unlike Realm, which throws there.
     */
    transient RealmStore store;
    transient boolean deleted;

    public RealmObject() {
    }

    /** True for an object the store handed back and has not deleted. */
    public final boolean isManaged() {
        return store != null;
    }

    /** False once a managed object has been deleted; an unmanaged object is always valid. */
    public final boolean isValid() {
        return !deleted;
    }

    /** Removes this managed object from the store; needs a write transaction. */
    public final void deleteFromRealm() {
        RealmStore s = store;
        if (s == null) {
            throw new IllegalStateException(deleted
                    ? "Object has already been deleted" : "Object is not managed by Realm");
        }
        s.checkWriting();
        s.remove(this);
    }
}
