package banner;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.MarqueeControlEntity;

import adapter.BaseRecyclerAdapter;
import viewholder.ItemViewHolder;

/**
 * The home's marquee banner: one line of text for each marquee item.
 */
public class MarqueeBannerAdapter extends BaseRecyclerAdapter<MarqueeControlEntity> {

    public MarqueeBannerAdapter() {
        super(null, null, R.layout.item_marquee_banner);
    }

    @Override
    public void convert(ItemViewHolder holder, int viewType, int position, MarqueeControlEntity item) {
        holder.setText(R.id.tv_marquee_content, item == null ? null : item.content);
    }
}
