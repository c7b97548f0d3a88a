// Stand-in for Realm Java (needs Android native code that can't run here): base of stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The in-memory store holding this object, or null while it is unmanaged. */
    transient Realm.Store store;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.Store store = ((RealmObject) object).store;
        store.checkInTransaction();
        store.remove(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject && ((RealmObject) object).store != null) {
            return ((RealmObject) object).store.contains(object);
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).store != null;
    }
}
