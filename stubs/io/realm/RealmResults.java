// Stand-in for Realm Java (needs Android native code that can't run here): the objects a query found,
// found again after each commit, with change listeners.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Supplier<List<E>> query;
    private List<E> data;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, Supplier<List<E>> query) {
        this.realm = realm;
        this.query = query;
        this.data = query.get();
        realm.store().register(this);
    }

    @Override
    public E get(int location) {
        return data.get(location);
    }

    @Override
    public int size() {
        return data.size();
    }

    /** Iterates a snapshot of the results, as Realm does, so objects may be deleted on the way. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(data).iterator();
    }

    public E first() {
        if (data.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return data.get(0);
    }

    public E last() {
        if (data.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return data.get(data.size() - 1);
    }

    /** Removes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        realm.store().checkInTransaction();
        boolean any = !data.isEmpty();
        for (E object : new ArrayList<>(data)) {
            realm.store().remove(object);
        }
        data = new ArrayList<>();
        return any;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    void refresh() {
        data = query.get();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }
}
