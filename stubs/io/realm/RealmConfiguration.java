// Stand-in for Realm Java (needs Android native code that can't run here): names one in-memory store and its modules.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealmConfiguration {
    private final String name;
    private final List<Object> modules;
    /**
     * Stored but never read, so nothing is ever deleted or migrated; Realm deletes and recreates
     * its file when the schema no longer matches.
     */
    private final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(String name, List<Object> modules, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.modules = Collections.unmodifiableList(modules);
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;
        private final List<Object> modules = new ArrayList<>();
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            if (baseModule != null) {
                modules.add(baseModule);
            }
            if (additionalModules != null) {
                modules.addAll(Arrays.asList(additionalModules));
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, new ArrayList<>(modules), deleteRealmIfMigrationNeeded);
        }
    }
}
