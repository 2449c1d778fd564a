package com.briletia.lib.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Leaves space under each item of a list: the map's "bottom_decoration", in pixels (none when the
 * key is missing).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int bottom;

    public SpacingItemDecoration(Map<String, Integer> spacing) {
        Integer value = spacing == null ? null : spacing.get("bottom_decoration");
        bottom = value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, bottom);
    }
}
