/*
 * Carries face-verification flags, a list of limiting tasks, a vehicle-expiry flag and type,
 * reminder entities and a reminder string. It is parcelable with a fixed field order. It derives a
 * WorkStatusEntity from the first task and a comma-joined title string from all tasks.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.storage.CollectionUtils;

import java.util.List;

public class WorkOnVerifyEntity implements Parcelable {

    /**
     * 是否降级。
     */
    public boolean faceCheckDownGrade;
    /**
     * 是否跳转人脸识别
     */
    public boolean isJumpFaceVerify;
    /**
     * 限制任务列表
     */
    public List<TaskEntity> taskList;

    //是否存在原车主车辆信息过期
    public boolean backDriver;
    //原车主车辆信息过期类型
    public int backType;

    // 工时上线
    public List<WorkOnRemindEntity> remindList;

    /**
     * 门店数据更新提醒
     */
    public String reminderStr;

    public WorkOnVerifyEntity() {

    }

    /**
     * 转换账户状态实体
     *
     * @return
     */
    public WorkStatusEntity convertFreezeStatusEntity() {
        // Only the first task is used. Null comes back when the list check fails or when the first
        // element is null, so callers must handle null.
        if (CollectionUtils.isNotEmpty(taskList)) {
            if (taskList.get(0) != null) {
                WorkStatusEntity statusEntity = new WorkStatusEntity();
                statusEntity.setState(1);//1代表冻结
                // The first task's action, router, title and description become the status
                // entity's action, H5 address, title and reason.
                statusEntity.setAction(taskList.get(0).action);
                statusEntity.setH5AdressUrl(taskList.get(0).router);
                statusEntity.setTitle(taskList.get(0).title);
                statusEntity.setReason(taskList.get(0).description);
                return statusEntity;
            }
        }
        return null;
    }

    /**
     * 获取标题等
     *
     * @return
     */
    public String getTitleStr() {

        if (CollectionUtils.isNotEmpty(taskList)) {
            StringBuilder sb = new StringBuilder();
            for (TaskEntity dataBean : taskList) {
                sb.append(dataBean.title).append(",");
            }
            // The loop leaves one trailing comma, and removing the last comma drops it, so titles
            // a and b give "a,b". At least one task was appended, so a comma exists to delete.
            sb.deleteCharAt(sb.lastIndexOf(","));
            return sb.toString();
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 or 0, and come back as true for any non-zero byte.
        // This order must match the Parcel constructor exactly.
        dest.writeByte(this.faceCheckDownGrade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJumpFaceVerify ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.taskList);
        dest.writeByte(this.backDriver ? (byte) 1 : (byte) 0);
        dest.writeInt(this.backType);
        dest.writeTypedList(this.remindList);
        dest.writeString(this.reminderStr);
    }

    public WorkOnVerifyEntity(Parcel in) {
        this.faceCheckDownGrade = in.readByte() != 0;
        this.isJumpFaceVerify = in.readByte() != 0;
        // Task and reminder lists are rebuilt through each element type's CREATOR, so those types
        // must write and read their own fields consistently. A null list written out comes back as
        // null.
        this.taskList = in.createTypedArrayList(TaskEntity.CREATOR);
        this.backDriver = in.readByte() != 0;
        this.backType = in.readInt();
        this.remindList = in.createTypedArrayList(WorkOnRemindEntity.CREATOR);
        this.reminderStr = in.readString();
    }

    public static final Creator<WorkOnVerifyEntity> CREATOR = new Creator<WorkOnVerifyEntity>() {
        @Override
        public WorkOnVerifyEntity createFromParcel(Parcel source) {
            return new WorkOnVerifyEntity(source);
        }

        @Override
        public WorkOnVerifyEntity[] newArray(int size) {
            return new WorkOnVerifyEntity[size];
        }
    };
}
