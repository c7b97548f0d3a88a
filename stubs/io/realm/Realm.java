// Stand-in for Realm Java (needs Android native code that can't run here): keeps each configuration's
// objects in memory, with transactions that can be cancelled, queries and change listeners.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps objects only in memory, in a Store shared by every instance opened with the same file
 * name, so data lasts until the process ends; Realm Java writes each configuration's objects to
 * its file on disk.
 */
public class Realm implements Closeable {

    static final String DEFAULT_REALM_NAME = "default.realm";

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** The module holding every model class. */
    public static Object getDefaultModule() {
        return new DefaultRealmModule();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * Returns a new instance on every call, all sharing one Store; Realm Java hands back the same
     * cached instance per thread and configuration and counts how often it was opened.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new Store();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        checkOpen();
        return store.inTransaction;
    }

    /** Removes every object of every class. */
    public void deleteAll() {
        checkOpen();
        store.checkInTransaction();
        for (List<Object> table : store.tables.values()) {
            for (Object object : table) {
                ((RealmObject) object).store = null;
            }
            table.clear();
        }
    }

    /**
     * The flags are ignored; in Realm Java, CHECK_SAME_VALUES_BEFORE_SET makes the copy write only
     * the fields whose values differ from the stored ones.
     */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkOpen();
        store.checkInTransaction();
        return store.manage(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealm(object, flags));
        }
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkOpen();
        store.checkInTransaction();
        return store.manage(object, true, new IdentityHashMap<>());
    }

    /** Updates an object with a primary key; one without a key is inserted. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.checkInTransaction();
        store.manage(object, Store.primaryKey(object.getClass()) != null, new IdentityHashMap<>());
    }

    /**
     * Copies any object, managed or not; Realm Java throws IllegalArgumentException unless it gets
     * a valid managed object.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return Store.detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            copies.add(Store.detach(object, done));
        }
        return copies;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only marks this instance closed and leaves the shared Store and its objects in place; in
        // Realm Java, closing drops one reference and the underlying Realm is released when the
        // last instance on that thread closes.
        closed = true;
    }

    Store store() {
        return store;
    }

    /**
     * Checks only the closed flag; Realm Java also throws when an instance is used from a thread
     * other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @RealmModule(allClasses = true)
    private static class DefaultRealmModule {
    }

    /** The objects of one configuration, a table per class. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
        boolean inTransaction;
        private Map<Class<?>, List<Object>> savedTables;
        private IdentityHashMap<Object, Map<Field, Object>> savedValues;

        synchronized <E> List<E> objects(Class<E> clazz) {
            List<E> found = new ArrayList<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                if (clazz.isAssignableFrom(table.getKey())) {
                    for (Object object : table.getValue()) {
                        found.add(clazz.cast(object));
                    }
                }
            }
            return found;
        }

        boolean contains(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table != null) {
                for (Object stored : table) {
                    if (stored == object) {
                        return true;
                    }
                }
            }
            return false;
        }

        void remove(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table != null) {
                for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                    }
                }
            }
            ((RealmObject) object).store = null;
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        void register(RealmResults<?> result) {
            results.add(new WeakReference<>(result));
        }

        synchronized void begin() {
            // The Store is shared by all instances and threads, so a second begin from any of them
            // throws here; in Realm Java a begin on another thread waits for the write lock
            // instead.
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (Object object : table.getValue()) {
                    Map<Field, Object> values = new LinkedHashMap<>();
                    for (Field field : fields(object.getClass())) {
                        Object value = get(field, object);
                        values.put(field, value instanceof List ? new ArrayList<>((List<?>) value) : value);
                    }
                    savedValues.put(object, values);
                }
            }
            inTransaction = true;
        }

        void commit() {
            synchronized (this) {
                if (!inTransaction) {
                    throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
                }
                inTransaction = false;
                savedTables = null;
                savedValues = null;
            }
            notifyResults();
        }

        @SuppressWarnings("unchecked")
        void cancel() {
            synchronized (this) {
                if (!inTransaction) {
                    throw new IllegalStateException("Can't cancel a non-existing write transaction.");
                }
                for (List<Object> table : tables.values()) {
                    for (Object object : table) {
                        ((RealmObject) object).store = null;
                    }
                }
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<Object, Map<Field, Object>> saved : savedValues.entrySet()) {
                    ((RealmObject) saved.getKey()).store = this;
                    for (Map.Entry<Field, Object> value : saved.getValue().entrySet()) {
                        Object old = value.getValue();
                        Object current = get(value.getKey(), saved.getKey());
                        if (old instanceof List && current instanceof List && current != null) {
                            ((List<Object>) current).clear();
                            ((List<Object>) current).addAll((List<Object>) old);
                        } else {
                            set(value.getKey(), saved.getKey(), old);
                        }
                    }
                }
                inTransaction = false;
                savedTables = null;
                savedValues = null;
            }
            notifyResults();
        }

        private void notifyResults() {
            List<RealmResults<?>> live = new ArrayList<>();
            for (Iterator<WeakReference<RealmResults<?>>> it = results.iterator(); it.hasNext(); ) {
                RealmResults<?> result = it.next().get();
                if (result == null) {
                    it.remove();
                } else {
                    live.add(result);
                }
            }
            for (RealmResults<?> result : live) {
                result.refresh();
            }
            for (RealmResults<?> result : live) {
                result.notifyListeners();
            }
        }

        /** Stores a copy of {@code object} (and of the models it holds), or updates the stored one with its primary key. */
        @SuppressWarnings("unchecked")
        <E> E manage(E object, boolean update, IdentityHashMap<Object, Object> done) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            if (object instanceof RealmObject && ((RealmObject) object).store == this) {
                return object;
            }
            if (done.containsKey(object)) {
                return (E) done.get(object);
            }
            Class<?> clazz = object.getClass();
            Field primaryKey = primaryKey(clazz);
            if (update && primaryKey == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            Object target = null;
            if (primaryKey != null) {
                Object key = get(primaryKey, object);
                for (Object stored : table(clazz)) {
                    if (Objects.equals(get(primaryKey, stored), key)) {
                        if (!update) {
                            throw new RealmException("Primary key value already exists: " + key + " ('" + clazz.getSimpleName() + "')");
                        }
                        target = stored;
                        break;
                    }
                }
            }
            if (target == null) {
                target = newInstance(clazz);
                table(clazz).add(target);
                ((RealmObject) target).store = this;
            }
            done.put(object, target);
            for (Field field : fields(clazz)) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    value = manage(value, update && primaryKey(value.getClass()) != null, done);
                } else if (value instanceof List) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (List<?>) value) {
                        list.add(element instanceof RealmModel
                            ? manage(element, update && primaryKey(element.getClass()) != null, done) : element);
                    }
                    value = list;
                }
                set(field, target, value);
            }
            return (E) target;
        }

        /** An unmanaged copy of {@code object} and of the models it holds. */
        @SuppressWarnings("unchecked")
        static <E> E detach(E object, IdentityHashMap<Object, Object> done) {
            if (object == null) {
                return null;
            }
            if (done.containsKey(object)) {
                return (E) done.get(object);
            }
            Object copy = newInstance(object.getClass());
            done.put(object, copy);
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    value = detach(value, done);
                } else if (value instanceof List) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (List<?>) value) {
                        list.add(element instanceof RealmModel ? detach(element, done) : element);
                    }
                    value = list;
                }
                set(field, copy, value);
            }
            return (E) copy;
        }

        private List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
            return null;
        }

        /** The stored fields: the instance fields of the model's own classes, below RealmObject. */
        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            return null;
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot read field " + field.getName(), e);
            }
        }

        static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot write field " + field.getName(), e);
            }
        }

        static Object newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + clazz.getName(), e);
            }
        }
    }
}
