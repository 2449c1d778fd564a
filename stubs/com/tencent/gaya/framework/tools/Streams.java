// Stand-in for the Tencent Gaya framework's list helper (the SDK framework can't be had here): the first element a
// filter accepts.
package com.tencent.gaya.framework.tools;

import java.util.List;

public final class Streams {
    public interface FindFilter<T> {
        boolean find(T item);
    }

    private Streams() {
    }

    public static <T> T singleWhere(List<T> items, FindFilter<T> filter) {
        for (T item : items) {
            if (filter.find(item)) return item;
        }
        return null;
    }
}
