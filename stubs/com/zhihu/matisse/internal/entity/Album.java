// Stand-in for the Matisse media picker's album entry (the picker library is not on Maven
// Central): one album read from a row of the albums cursor. Only the members the project calls.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;

public class Album {

    private final String id;
    private final String displayName;
    private final long count;

    public Album(String id, String displayName, long count) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
    }

    /** Reads the album at the cursor's current row (bucket id, bucket name, item count). */
    public static Album valueOf(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("bucket_id");
        int nameIndex = cursor.getColumnIndex("bucket_display_name");
        int countIndex = cursor.getColumnIndex("count");
        return new Album(idIndex < 0 ? null : cursor.getString(idIndex),
                nameIndex < 0 ? null : cursor.getString(nameIndex),
                countIndex < 0 ? 0 : cursor.getLong(countIndex));
    }

    public String getDisplayName(Context context) {
        return displayName;
    }
}
