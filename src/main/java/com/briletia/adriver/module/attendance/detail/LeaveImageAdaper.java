/*
 * Binds a list of media paths to item views, showing every item either as a video frame with a
 * play icon or as a Glide-loaded photo, depending on the mode fixed at construction.
 */
package com.briletia.adriver.module.attendance.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;

import java.util.List;

import video.VideoFrameLoader;

public class LeaveImageAdaper extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;
    public final int type;
    public final VideoFrameLoader imageLoader;

    /**
     * The first argument goes to BaseQuickAdapter as the item layout id; type1 picks video or
     * photo display for all items.
     */
    public LeaveImageAdaper(int type, @Nullable List<String> data, int type1) {
        super(type, data);
        this.type = type1;
        imageLoader = new VideoFrameLoader();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.iv_leave);
        ImageView ivPlay = helper.getView(R.id.iv_leave_video);
        // Video items show their first frame with the play icon shown. Any type other than
        // TYPE_VIDEO is loaded as a photo by Glide and hides the icon.
        if (type == TYPE_VIDEO) {
            ivImage.setTag(item);
            imageLoader.load(item, ivImage, true);
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            // With DiskCacheStrategy.NONE, Glide writes nothing to its disk cache, so a photo is
            // decoded again from its source after it leaves memory.
            Glide.with(mContext).load(item).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivImage);
            ivPlay.setVisibility(View.GONE);
        }
    }
}
