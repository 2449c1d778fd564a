/*
 * Binds a flat list of menu entries to a two-level list, where each entry is drawn as either a
 * section header or an app item. convert decides the row kind from the app name alone, toggles
 * which of the three views show, and loads the icon only for app rows.
 */
package com.briletia.car.driver.home.index.apply;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import app.storage.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.MenuAppDtoEntity;

import java.util.ArrayList;

public class ApplyAdapter extends BaseQuickAdapter<MenuAppDtoEntity, BaseViewHolder> {

    public ApplyAdapter() {
        // Starts with an empty mutable list, so rows appear only once data is supplied later;
        // every row uses the same item_apply_list layout.
        super(R.layout.item_apply_list, new ArrayList<>());
    }

    @Override
    @SuppressLint("ResourceType")
    public void convert(BaseViewHolder helper, MenuAppDtoEntity item) {
        // An empty or null app name marks a section header, so the row shows only tv_title with
        // the menu name; tv_content and iv_pic get the opposite visibility flag.
        if (TextUtils.isEmpty(item.getAppName())) {   // 一级标题
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.iv_pic, false);
            helper.setText(R.id.tv_title, item.getMenuName());
        } else {   // 二级标题
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.iv_pic, true);
            helper.setText(R.id.tv_content, item.getAppName());
            // The icon loads through the adapter's mContext, so it needs the adapter to be
            // attached.
            ImageView iv_pic = helper.itemView.findViewById(R.id.iv_pic);
            ImageLoader.loadImage(mContext, item.getImageUrl(), iv_pic);
        }
    }
}
