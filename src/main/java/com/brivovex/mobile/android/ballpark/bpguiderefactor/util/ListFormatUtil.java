package com.brivovex.mobile.android.ballpark.bpguiderefactor.util;

import java.util.List;

/**
 * Joins one value of each item of a list into a string, the values in list order and separated
 * by the delimiter.
 */
public class ListFormatUtil {

    public interface ItemValueGetter<T> {
        String getItemValue(T item);
    }

    public static <T> String join(List<T> items, String delimiter, ItemValueGetter<T> getter) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (T item : items) {
                if (!first) {
                    sb.append(delimiter);
                }
                first = false;
                sb.append(getter.getItemValue(item));
            }
        }
        return sb.toString();
    }
}
