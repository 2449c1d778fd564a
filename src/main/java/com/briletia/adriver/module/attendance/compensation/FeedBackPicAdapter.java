/*
 * Binds each PictureEntity to a picture grid cell. Its upload status picks the label text, whether
 * the label shows and is clickable, and whether the image loads and the cancel icon appears.
 * Clicks on cl_init and iv_pic_cancel are registered as child clicks, so the adapter's item-child
 * click listener receives them.
 */
package com.briletia.adriver.module.attendance.compensation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.storage.ImageLoader;
import app.storage.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.PictureEntity;

import java.util.List;

public class FeedBackPicAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {

    public FeedBackPicAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PictureEntity item) {
        String path = item.getPath();
        PictureEntity.Statu load = item.getLoad();
        // The label shows for NOT_EXIST, LOADING and LOAD_FAIL; WAIT, LOAD_SUCCESS and unmatched
        // statuses hide it.
        boolean show = load == PictureEntity.Statu.NOT_EXIST || load == PictureEntity.Statu.LOADING || load == PictureEntity.Statu.LOAD_FAIL;
        // The label is clickable while loading or after success. For example, LOAD_FAIL gives show
        // true and enable false, so the fail text appears but is not clickable.
        boolean enable = load == PictureEntity.Statu.LOADING || load == PictureEntity.Statu.LOAD_SUCCESS;
        int str;
        // A status that matches none of these, including null, falls back to the init text.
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
        ImageView pic_cancel = helper.getView(R.id.iv_pic_cancel);
        tv.setClickable(enable);
        // Only a successful upload loads path into iv and shows the cancel icon; every other
        // status hides the icon.
        if (load == PictureEntity.Statu.LOAD_SUCCESS){
            Logger.log(path);
            ImageLoader.load(mContext, path, iv);
            pic_cancel.setVisibility(View.VISIBLE);
        }else {
            pic_cancel.setVisibility(View.GONE);
        }
        // cl_checked_pic is visible only for a non-empty path, whatever the status.
        helper
                .setVisible(R.id.cl_checked_pic, !TextUtils.isEmpty(path))
                .setVisible(R.id.tv_loading, show)
                .setText(R.id.tv_loading, str)
                .addOnClickListener(R.id.cl_init)
                .addOnClickListener(R.id.iv_pic_cancel)
        ;
    }
}
