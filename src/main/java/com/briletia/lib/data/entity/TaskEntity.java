/*
 * Describes one task by title, description, action, router and an int type, and is parcelable so
 * it can travel inside WorkOnVerifyEntity's task list. The public int constants give names to
 * specific codes. readFromParcel and the Parcel constructor read the five values in the order
 * writeToParcel writes them.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskEntity implements Parcelable {

    public static final int FORCE_REST = 2;//强制休息
    public static final int ACCOUNT_FREEZE_STATUS = 28;//账户冻结
    public static final int ACCOUNT_BLOCK_STATUS = 29;//账户封禁
    public static final int ACCOUNT_FREEZE_BY_DISPOSAL_STATUS = 32;//账户处罚中冻结

    public String title;
    public String description;
    public String action;
    public String router;
    public int type;

    public TaskEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing instance instead of creating one. It must stay in step with writeToParcel
     * and the Parcel constructor, which share the title, description, action, router, type order;
     * a mismatch shifts every value read after it.
     */
    public void readFromParcel(Parcel in) {
        title = in.readString();
        description = in.readString();
        action = in.readString();
        router = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(action);
        dest.writeString(router);
        dest.writeInt(type);
    }

    public TaskEntity(Parcel in) {
        title = in.readString();
        description = in.readString();
        action = in.readString();
        router = in.readString();
        type = in.readInt();
    }

    public static final Creator<TaskEntity> CREATOR = new Creator<TaskEntity>() {
        @Override
        public TaskEntity createFromParcel(Parcel source) {
            return new TaskEntity(source);
        }

        @Override
        public TaskEntity[] newArray(int size) {
            return new TaskEntity[size];
        }
    };

}
