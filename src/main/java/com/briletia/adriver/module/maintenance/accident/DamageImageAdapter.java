/*
 * Lists each damaged vehicle part with its name and a row of its photos. convert clears the row's
 * photo container before adding one rounded, center-cropped 76dp image per url. Recycled rows
 * still hold the images of the item they showed before, so without the clear they would pile up.
 */
package com.briletia.adriver.module.maintenance.accident;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.storage.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.RehicleInjuredEntity;
import com.briletia.lib.view.roundview.RoundedImageView;

import java.util.ArrayList;

/**<pre>
 *     desc   : 车辆损伤部位图片
 * </pre>*/
@Deprecated()
public class DamageImageAdapter extends BaseQuickAdapter<RehicleInjuredEntity, BaseViewHolder> {

    public DamageImageAdapter() {
        super(R.layout.item_damage_part, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, RehicleInjuredEntity item) {
        helper.setText(R.id.tv_damage_name, item.getInjuredPart());
        LinearLayout container = helper.getView(R.id.ll_parent);
        container.removeAllViews();
        for (String url : item.getPhotoUrls()) {
            RoundedImageView imageView = new RoundedImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(mContext, 76), dp2px(mContext, 76));
            // The 10 left margin is in raw pixels, unlike the size and corner radius, which are
            // converted from dp.
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setCornerRadius(dp2px(mContext, 4));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(mContext, url, imageView);
            container.addView(imageView);

        }
    }


    public static int dp2px(Context context, float dpiValue) {
        float sc = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 4dp at density 1.875
        // gives 7.5 + 0.5 = 8, and 76dp at 2.75 gives 209.5, which truncates to 209.
        return (int) (dpiValue * sc + 0.5f);


    }
}
