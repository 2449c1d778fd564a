/*
 * Shows a modal drop-down list of albums from a CursorAdapter, anchored near a TextView that shows
 * the chosen album's name and opens the list when tapped or dragged. setAdapter and setAlbumView
 * must both run before the label is tapped or an item is selected, because the click handler and
 * selectItem use adapter and albumNameView without null checks. A pick, by touch or through
 * selectPosition, goes through selectItem, which closes the popup, reads the album from the cursor
 * and writes its name into the label.
 */
package app.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import app.util.DeviceUtils;

public class AlbumSelector {

    /**
     * Largest number of rows the popup is sized for; with more albums the list keeps that height
     * and scrolls.
     */
    public static final int MAX_VISIBLE_COUNT = 6;
    public CursorAdapter adapter;
    public TextView albumNameView;
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public ListPopupWindow popupWindow;

    public AlbumSelector(@NonNull Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);
        // Sizes are given in dp and scaled to pixels: at density 2.0 the list is 432 px wide,
        // shifted 32 px right and 96 px up from the anchor.
        float density = context.getResources().getDisplayMetrics().density;
        popupWindow.setContentWidth((int) (216 * density));
        popupWindow.setHorizontalOffset((int) (16 * density));
        popupWindow.setVerticalOffset((int) (-48 * density));

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is updated first; only a touch pick then reaches itemSelectedListener
                // and the analytics tracker.
                selectItem(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public final void selectItem(Context context, int position) {
        popupWindow.dismiss();
        Cursor cursor = adapter.getCursor();
        // position must index a row of the adapter's current cursor, since Album.valueOf reads the
        // row the cursor is moved to.
        cursor.moveToPosition(position);
        Album album = Album.valueOf(cursor);
        String name = album.getDisplayName(context);
        // setAlbumView leaves the label GONE, so the first selection reveals it and later ones
        // only swap the text.
        if (albumNameView.getVisibility() == View.VISIBLE) {
            albumNameView.setText(name);
        } else {
            if (DeviceUtils.canAnimate()) {
                // Alpha is zeroed before the view becomes visible, so it fades in from transparent
                // over the platform's long animation time instead of popping in.
                albumNameView.setAlpha(0.0f);
                albumNameView.setVisibility(View.VISIBLE);
                albumNameView.setText(name);
                albumNameView.animate()
                        .alpha(1.0f)
                        .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                        .start();
            } else {
                albumNameView.setVisibility(View.VISIBLE);
                albumNameView.setText(name);
            }
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

    public void setAlbumView(TextView textView) {
        albumNameView = textView;
        // Index 2 is the right-hand compound drawable; it is tinted without a null check, so the
        // TextView must have one.
        Drawable up = albumNameView.getCompoundDrawables()[2];
        TypedArray ta = albumNameView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = ta.getColor(0, 0);
        ta.recycle();

        up.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        albumNameView.setVisibility(View.GONE);
        albumNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int itemHeight = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                int up;
                // The height is the item height times min(count, MAX_VISIBLE_COUNT): with 48 px
                // rows, 10 albums give 288 px and 3 albums give 144 px.
                if (adapter.getCount() > MAX_VISIBLE_COUNT) {
                    up = itemHeight * MAX_VISIBLE_COUNT;
                } else {
                    up = itemHeight * adapter.getCount();
                }
                popupWindow.setHeight(up);
                popupWindow.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Lets a press that drags from the label open the popup and pick an item in one gesture.
        View.OnTouchListener dragToOpenListener = popupWindow.createDragToOpenListener(albumNameView);
        albumNameView.setOnTouchListener(dragToOpenListener);
    }

    public void selectPosition(Context context, int position) {
        // Highlights the row and updates the label, but unlike a tap it does not notify
        // itemSelectedListener or the tracker.
        popupWindow.setSelection(position);
        selectItem(context, position);
    }

}
