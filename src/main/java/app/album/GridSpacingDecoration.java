/*
 * Spreads mSpacing around the items of a grid with mSpanCount columns, so every column gets the
 * same total horizontal inset; the column is position % mSpanCount, which assumes each item takes
 * one span.
 */
package app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义ItemDecoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int mSpanCount;
    // 内容与内容之间的间隙
    public int mSpacing;
    // 边缘是否也需要间隙
    public boolean mIncludeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    /**
     * 此函数用来获得Item的偏移量的，我们可以获得当前item的位置，
     * 如果跟spanCount取余为0的话，那么我们把它放在最左侧，
     * 否则若为spanCount-1的话则是它最右侧。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //获得该item的position
        int position = parent.getChildAdapterPosition(view);
        //得到该item处于的column
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            //当我们需要边界的时候的偏移量求法
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;

            // Only the first row gets a top inset; lower rows are separated by the bottom inset of
            // the row above.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            //不需要边界的时候的偏移量求解。。
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;

            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }


    }
}
