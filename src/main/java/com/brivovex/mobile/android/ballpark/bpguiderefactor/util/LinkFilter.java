package com.brivovex.mobile.android.ballpark.bpguiderefactor.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list that a predicate accepts, in their order (a new list; a null list gives an empty one).
 */
public final class LinkFilter {

    public interface Predicate<T> {
        boolean apply(T item);
    }

    private LinkFilter() {
    }

    public static <T> List<T> filter(List<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (predicate.apply(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
