// Stand-in for Realm Java (needs Android native code that can't run here): a list field of a model, held in memory.
package io.realm;

import java.util.ArrayList;

/**
 * Changes need no open transaction here, unlike a managed Realm list, which throws when changed
 * outside a write transaction.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
