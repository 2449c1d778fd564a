/*
 * Fills each row of item_list_novice_gift with one gift item's title and count, after the dialog
 * passes the list in.
 */
package norvoria;

import android.content.Context;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.socket.SocketPopEntity;

import adapter.BaseRecyclerAdapter;

import viewholder.ItemViewHolder;

public class NorvoRiaAdapter extends BaseRecyclerAdapter<SocketPopEntity.ContentItem> {

    public NorvoRiaAdapter(Context mContext) {
        // Starts with no rows; NorvoRiaDialog supplies the list later through setData.
        super(mContext, null, R.layout.item_list_novice_gift);
    }

    @Override
    public void convert(ItemViewHolder holder, int position, int viewType, SocketPopEntity.ContentItem bean) {
        holder.setText(R.id.tv_gift_title, bean.getContentTitle());
        // The count is joined with "" to make text, so 3 shows as "3".
        holder.setText(R.id.tv_gift_number, bean.getNum() + "");
    }
}
