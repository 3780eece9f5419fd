// Replacement for Realm (native library can't load here): only the members the app calls.
package io.realm;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An in-memory object store kept for the process (per configuration name). Writes happen in a transaction
 * (one writer at a time; cancel undoes it); copyToRealm returns the stored (managed) copy, and queries
 * return the stored objects, so changing them inside a transaction changes the store. Each thread gets its
 * cached instance of a configuration, counted: close() closes it only when every getInstance has been
 * closed. A closed instance refuses every further call.
 */
public class Realm implements Closeable {

    private static final String TAG = "Realm";
    private static RealmConfiguration defaultConfiguration;
    private static String filesDir;
    private static ExecutorService asyncExecutor;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final RealmConfiguration configuration;
    /**
     * Data lives only in memory for the process, so nothing survives a restart, unlike Realm,
     * which keeps it in a file named by the configuration.
     */
    private final RealmStore store;
    private volatile boolean closed;
    private final Map<String, Realm> threadInstances;
    private int references;

    private Realm(RealmConfiguration configuration, Map<String, Realm> threadInstances) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
        this.threadInstances = threadInstances;
    }

    /** The thread's open instance of the configuration (a new one if it has none), with one more reference. */
    private static Realm instance(RealmConfiguration configuration) {
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        String name = configuration.getRealmFileName();
        Realm realm = instances.get(name);
        if (realm == null || realm.closed || realm.store != RealmStore.forName(name)) {
            realm = new Realm(configuration, instances);
            instances.put(name, realm);
        }
        realm.references++;
        return realm;
    }

    /** Must be called once (usually from Application.onCreate) before getDefaultInstance. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        // the data belongs to the application's files: another application starts with none
        String files = String.valueOf(context.getFilesDir());
        if (!files.equals(filesDir)) {
            filesDir = files;
            RealmStore.forgetAll();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return instance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return instance(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    // ---- transactions ----

    /** Waits for any other writer, then starts a write transaction on this instance. */
    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        store.commit(this);
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        checkOpen();
        store.cancel(this);
    }

    public boolean isInTransaction() {
        return !closed && store.isWriting(this);
    }

    /** Runs the transaction and commits it; if it throws, the changes are undone and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction on a background thread with its own instance; a failure is logged and undone. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration config = configuration;
        // This form takes no callbacks and gives back nothing to cancel or watch the job, unlike
        // Realm, whose executeTransactionAsync returns a RealmAsyncTask.
        asyncExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Realm bgRealm = Realm.getInstance(config);
                try {
                    bgRealm.executeTransaction(transaction);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Async transaction failed", e);
                } finally {
                    bgRealm.close();
                }
            }
        });
    }

    private static synchronized ExecutorService asyncExecutor() {
        if (asyncExecutor == null) {
            asyncExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "RealmAsyncTransaction");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return asyncExecutor;
    }

    // ---- writes ----

    /** Stores a copy of the object and returns that managed copy; an existing primary key is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return store.copy(object, false);
    }

    /** Like copyToRealm, but an object with the same primary key is overwritten with the given values. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.copy(object, true);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.checkWriting();
        store.removeAll(clazz);
    }

    // ---- reads ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    RealmStore store() {
        return store;
    }

    /**
     * Only closing is checked, so an instance used from a thread other than the one that opened it
     * passes here, unlike Realm, which throws an IllegalStateException for access from the wrong
     * thread.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Closes this instance once its last reference is closed (an open transaction is undone); the data stays. */
    @Override
    public void close() {
        if (closed || --references > 0) {
            return;
        }
        if (threadInstances.get(configuration.getRealmFileName()) == this) {
            threadInstances.remove(configuration.getRealmFileName());
        }
        if (store.isWriting(this)) {
            store.cancel(this);
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
