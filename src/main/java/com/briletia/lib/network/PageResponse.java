/*
 * Holds one page of results with paging counters, plus static helpers that read the item list and
 * decide, from hasMore alone, whether a page is the last.
 */
package com.briletia.lib.network;

import java.util.ArrayList;
import java.util.List;

public class PageResponse<T> {

    public static <T> List<T> getPageData(PageResponse<T> response) {
        if (response != null && response.list != null) {
            return response.list;
        }
        return new ArrayList<>();
    }

    /**
     * Unlike getPageData this does not null-check, so a null response throws NullPointerException.
     */
    public static <T> boolean isLastPage(PageResponse<T> response) {
        if (!response.hasMore) {
            return true;
        }
        return false;
    }

    public List<T> list;
    public boolean hasMore;
    public int currPage;
    public int pageSize;
    public int totalCount;
}
