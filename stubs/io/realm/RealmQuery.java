// Stand-in for Realm Java (needs Android native code that can't run here): filters and sorts the
// in-memory objects of one class by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = () -> realm.store().objects(clazz);
        groups.push(new Group());
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> casing == Case.INSENSITIVE && v != null && value != null
                ? ((String) v).equalsIgnoreCase(value) : same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, v -> compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    // ---- grouping ----

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup(): nothing to close.");
        }
        Group group = groups.pop();
        groups.peek().add(group::matches);
        return this;
    }

    public RealmQuery<E> or() {
        // An or() with no condition before or after it leaves an empty alternative, and an empty
        // alternative matches every object, so the query then finds everything; Realm rejects such
        // a query for its missing side.
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    // ---- sorting ----

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkField(fieldName);
        Comparator<Object> byField = (a, b) -> {
            Object x = value(a, fieldName);
            Object y = value(b, fieldName);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return compare(x, y);
        };
        sorts.add(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return this;
    }

    // ---- results ----

    public long count() {
        return run().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this::run);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> run() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup(): a group is still open.");
        }
        Group top = groups.peek();
        List<E> found = new ArrayList<>();
        for (E object : source.get()) {
            if (top.matches(object)) {
                found.add(object);
            }
        }
        // Each sort is applied in turn, so the last one called decides first and earlier ones break ties.
        for (Comparator<Object> sort : sorts) {
            Collections.sort(found, sort);
        }
        return found;
    }

    // ---- helpers ----

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        checkField(fieldName);
        Group group = groups.peek();
        Predicate<Object> condition = object -> {
            for (Object v : values(object, fieldName.split("\\."), 0)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        };
        group.add(condition);
        return this;
    }

    private void checkField(String fieldName) {
        // Only the first segment of a dotted path is checked here, and never the field's type, so
        // a mismatch fails only when the query runs, for instance as a ClassCastException from a
        // case-insensitive equalTo on a number field; Realm checks the whole path and the type
        // when the condition is added and throws IllegalArgumentException.
        if (Realm.Store.field(clazz, fieldName.split("\\.")[0]) == null) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                    fieldName, clazz.getSimpleName()));
        }
    }

    /** The values at the end of a dotted field path; a list on the way gives each element's value. */
    private static List<Object> values(Object object, String[] path, int index) {
        List<Object> found = new ArrayList<>();
        if (index == path.length) {
            found.add(object);
            return found;
        }
        if (object == null) {
            if (index > 0) {
                return found;
            }
            found.add(null);
            return found;
        }
        if (object instanceof List) {
            for (Object element : (List<?>) object) {
                found.addAll(values(element, path, index));
            }
            return found;
        }
        Field field = Realm.Store.field(object.getClass(), path[index]);
        if (field == null) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                    path[index], object.getClass().getSimpleName()));
        }
        Object value = Realm.Store.get(field, object);
        if (index == path.length - 1) {
            found.add(value);
            return found;
        }
        return values(value, path, index + 1);
    }

    private static Object value(Object object, String fieldName) {
        List<Object> found = values(object, fieldName.split("\\."), 0);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " can't be compared.");
    }

    /** Conditions joined by and, with or() starting another alternative. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Predicate<Object> condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        boolean matches(Object object) {
            for (List<Predicate<Object>> all : alternatives) {
                boolean ok = true;
                for (Predicate<Object> condition : all) {
                    if (!condition.test(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }
}
