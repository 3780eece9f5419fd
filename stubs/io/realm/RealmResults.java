// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The managed objects a query found, in query order (taken when the query ran). Reading it after its
 * Realm was closed throws.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        // A snapshot of the matches when the query ran; later writes don't change it, unlike
        // Realm, whose results update live.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int location) {
        realm.checkOpen();
        return items.get(location);
    }

    @Override
    public int size() {
        realm.checkOpen();
        return items.size();
    }

    /** Deletes every object in these results from the store (needs a write transaction). */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        RealmStore store = realm.store();
        store.checkWriting();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            store.remove(item);
        }
        items.clear();
        return true;
    }
}
