// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Filters the stored objects of one class by field values (read by reflection) and sorts them. */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        realm.checkOpen();
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /**
     * Matching runs once, at this call, and the list is handed over as it stands; a real Realm
     * RealmResults is live and follows later writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches());
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    /** Matches sorted by the field; nulls come first when ascending and last when descending. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        final Field field = RealmStore.field(clazz, fieldName);
        final boolean descending = sortOrder == Sort.DESCENDING;
        List<E> list = matches();
        Collections.sort(list, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Object va = RealmStore.get(field, a);
                Object vb = RealmStore.get(field, b);
                int c;
                if (va == null || vb == null) {
                    c = va == null ? (vb == null ? 0 : -1) : 1;
                } else {
                    c = ((Comparable) va).compareTo(vb);
                }
                return descending ? -c : c;
            }
        });
        return new RealmResults<>(realm, list);
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> list = matches();
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        realm.checkOpen();
        List<E> result = new ArrayList<>();
        for (RealmModel o : realm.store().objectsOf(clazz)) {
            boolean ok = true;
            for (int i = 0; i < fields.size() && ok; i++) {
                ok = RealmStore.valuesEqual(RealmStore.get(fields.get(i), o), values.get(i));
            }
            if (ok) {
                result.add((E) o);
            }
        }
        return result;
    }
}
