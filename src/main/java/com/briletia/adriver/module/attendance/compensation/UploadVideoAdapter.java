/*
 * Binds PictureEntity items in a video upload grid. The status drives the label text, visibility
 * and clickability the same way the picture adapter does. Any non-empty path gets a frame drawn by
 * the adapter's VideoFrameLoader and a visible video marker, whatever the upload status. Clicks on
 * cl_init and iv_pic_cancel are registered as child clicks for the adapter's item-child click
 * listener.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.storage.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.PictureEntity;

import java.util.List;

public class UploadVideoAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {
    /**
     * The constructor creates one VideoFrameLoader for the adapter, and every bound cell uses it.
     */
    public final video.VideoFrameLoader imageLoader;

    public UploadVideoAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
        imageLoader =  new video.VideoFrameLoader();
    }

    @Override
    public void convert(BaseViewHolder helper, PictureEntity item) {
        String path = item.getPath();
        PictureEntity.Statu load = item.getLoad();
        // The label shows for NOT_EXIST, LOADING and LOAD_FAIL, and is hidden otherwise.
        boolean show = load == PictureEntity.Statu.NOT_EXIST || load == PictureEntity.Statu.LOADING || load == PictureEntity.Statu.LOAD_FAIL;
        // Clickable only while LOADING or after LOAD_SUCCESS; for example, NOT_EXIST shows its
        // text but cannot be clicked.
        boolean enable = load == PictureEntity.Statu.LOADING || load == PictureEntity.Statu.LOAD_SUCCESS;
        int str;
        // Any other status, including null, falls through to the init text.
        if (load == PictureEntity.Statu.NOT_EXIST) {
            str = R.string.feedback_pic_upload_status_not_exist;
        } else if (load == PictureEntity.Statu.WAIT) {
            str = R.string.feedback_pic_upload_status_wait;
        } else if (load == PictureEntity.Statu.LOADING) {
            str = R.string.feedback_pic_upload_status_loading;
        } else if (load == PictureEntity.Statu.LOAD_FAIL) {
            str = R.string.feedback_pic_upload_status_load_fail;
        } else if (load == PictureEntity.Statu.LOAD_SUCCESS) {
            str =  R.string.feedback_pic_upload_status_load_success;
        } else {
            str =  R.string.feedback_pic_upload_status_init;
        }
        ImageView iv = helper.getView(R.id.iv_show);
        TextView tv = helper.getView(R.id.tv_loading);
        ImageView video = helper.getView(R.id.iv_video);
        tv.setClickable(enable);
        Logger.log(path);
        // TextUtils.isEmpty treats null as empty, so a missing path hides the iv_video marker and
        // loads no frame; any non-empty path loads one regardless of status.
        if (!TextUtils.isEmpty(path)) {
            video.setVisibility(View.VISIBLE);
            // The path is stored as iv's tag before the load call, so the view carries the path it
            // was last bound to.
            iv.setTag(path);
            imageLoader.load(
                    path,
                    iv,
                    false
            );
        } else {
            video.setVisibility(View.GONE);
        }
        // Unlike the picture adapter, this one never sets iv_pic_cancel's visibility, yet it still
        // registers clicks on it.
        helper
                .setVisible(R.id.cl_checked_pic, !TextUtils.isEmpty(path))
                .setVisible(R.id.tv_loading, show)
                .setText(R.id.tv_loading, str)
                .addOnClickListener(R.id.cl_init)
                .addOnClickListener(R.id.iv_pic_cancel)
        ;

    }
}
