// Stand-in for Google Play services base (com.google.android.gms.common.util): the array helpers the push code calls.
package com.google.android.gms.common.util;

import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** A copy of the array with the value added at the end (a one-element array for null). */
    @SuppressWarnings("unchecked")
    public static <T> T[] appendToArray(T[] array, T value) {
        if (array == null) {
            T[] single = (T[]) java.lang.reflect.Array.newInstance(value.getClass(), 1);
            single[0] = value;
            return single;
        }
        T[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    /** All the arrays' elements, in order, in one new array. */
    @SafeVarargs
    public static <T> T[] concat(T[]... arrays) {
        if (arrays.length == 0) return null;
        int total = 0;
        for (T[] a : arrays) total += a == null ? 0 : a.length;
        T[] result = Arrays.copyOf(arrays[0], total);
        int pos = arrays[0].length;
        for (int i = 1; i < arrays.length; i++) {
            if (arrays[i] == null) continue;
            System.arraycopy(arrays[i], 0, result, pos, arrays[i].length);
            pos += arrays[i].length;
        }
        return result;
    }
}
