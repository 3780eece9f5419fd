// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory data of one configuration (by name), kept while the application (its files dir, see Realm.init) stays the same: a list of stored
 * objects per class. One write transaction at a time (a lock held from begin to commit/cancel, the way
 * Realm serialises writers); a transaction remembers the field values at its start so cancel can undo it.
 * Fields are read and written by reflection (all non-static, non-transient fields below RealmObject).
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private Realm writer;
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<RealmModel, Object[]> savedValues;
    private final IdentityHashMap<RealmModel, Boolean> managed = new IdentityHashMap<>();

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    static synchronized void forgetAll() {
        STORES.clear();
    }

    // ---- transactions ----

    void begin(Realm realm) {
        if (lock.isHeldByCurrentThread() && writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        lock.lock();
        writer = realm;
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmModel o : e.getValue()) {
                savedValues.put(o, readFields(o));
            }
        }
    }

    boolean isWriting(Realm realm) {
        return lock.isHeldByCurrentThread() && writer == realm;
    }

    void commit(Realm realm) {
        checkWriter(realm);
        end();
    }

    void cancel(Realm realm) {
        checkWriter(realm);
        for (List<RealmModel> list : tables.values()) {
            for (RealmModel o : list) {
                if (!savedValues.containsKey(o)) {
                    setManaged(o, false);
                }
            }
        }
        tables.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> e : savedTables.entrySet()) {
            tables.put(e.getKey(), e.getValue());
            for (RealmModel o : e.getValue()) {
                writeFields(o, savedValues.get(o));
                setManaged(o, true);
            }
        }
        end();
    }

    private void end() {
        writer = null;
        savedTables = null;
        savedValues = null;
        lock.unlock();
    }

    private void checkWriter(Realm realm) {
        if (!isWriting(realm)) {
            throw new IllegalStateException("Not in a write transaction");
        }
    }

    void checkWriting() {
        if (!lock.isHeldByCurrentThread() || writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- writes (inside a transaction) ----

    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copy(E object, boolean update) {
        checkWriting();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (managed.containsKey(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        if (update && pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        if (pk != null) {
            Object key = get(pk, object);
            for (RealmModel existing : table(clazz)) {
                if (valuesEqual(get(pk, existing), key)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key);
                    }
                    // Updates the stored instance in place, so every reference to it on any thread
                    // sees the new values at once, before commit, unlike Realm, where other
                    // threads see them only after commit.
                    writeFields(existing, readFields(object));
                    return (E) existing;
                }
            }
        }
        E copy = (E) newInstance(clazz);
        // Field values are copied shallowly: a field holding another model or a list keeps the
        // same reference rather than a managed copy, unlike Realm, which copies linked objects
        // too.
        writeFields(copy, readFields(object));
        table(clazz).add(copy);
        setManaged(copy, true);
        return copy;
    }

    void remove(RealmModel object) {
        List<RealmModel> list = tables.get(object.getClass());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == object) {
                    list.remove(i);
                    break;
                }
            }
        }
        // A deleted object keeps its field values and can still be read, unlike Realm, where
        // reading a deleted object throws.
        setManaged(object, false);
    }

    void removeAll(Class<?> clazz) {
        List<RealmModel> list = tables.remove(clazz);
        if (list != null) {
            for (RealmModel o : list) {
                setManaged(o, false);
            }
        }
    }

    // ---- reads ----

    List<RealmModel> objectsOf(Class<?> clazz) {
        // Readers wait while another thread holds a write transaction, unlike Realm, whose readers
        // never block on a writer.
        lock.lock();
        try {
            List<RealmModel> list = tables.get(clazz);
            return list == null ? new ArrayList<RealmModel>() : new ArrayList<>(list);
        } finally {
            lock.unlock();
        }
    }

    // ---- reflection helpers ----

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> list = tables.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            tables.put(clazz, list);
        }
        return list;
    }

    private void setManaged(RealmModel o, boolean isManaged) {
        if (isManaged) {
            managed.put(o, Boolean.TRUE);
        } else {
            managed.remove(o);
        }
        if (o instanceof RealmObject) {
            ((RealmObject) o).store = isManaged ? this : null;
            ((RealmObject) o).deleted = !isManaged;
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] readFields(Object o) {
        List<Field> fs = fields(o.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(fs.get(i), o);
        }
        return values;
    }

    private static void writeFields(Object o, Object[] values) {
        List<Field> fs = fields(o.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fs.get(i).set(o, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a no-argument constructor: " + clazz, e);
        }
    }

    /** Equality where integral numbers of different box types compare by value. */
    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number
                && !(a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }
}
