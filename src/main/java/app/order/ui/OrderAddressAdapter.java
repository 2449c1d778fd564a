/*
 * Shows order addresses in a RecyclerView. updateItems replaces the list with the entries that
 * have a non-empty address, onCreateViewHolder inflates item_order_address rows, and
 * onBindViewHolder sets the address text and picks a dot icon from the entry's type.
 */
package app.order.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DensityUtils;

import com.briletia.car.driver.gallenex.R;

import java.util.ArrayList;
import java.util.List;

import model.OrderAddressInfo;

public class OrderAddressAdapter extends RecyclerView.Adapter<OrderAddressAdapter.OrderAddressViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder; updateItems refills it in place.
     */
    public List<OrderAddressInfo> items;
    public Context context;

    public OrderAddressAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAddressViewHolder holder, int position) {
        OrderAddressInfo addressInfo = items.get(position);
        holder.getTitle(holder).setText(addressInfo.address);
        int type = addressInfo.type;
        // Padding is cleared first because a recycled holder may still carry the padding that was
        // set for type 3.
        holder.getIcon(holder).setPadding(0, 0, 0, 0);
        // Types 0, 1 and 2 each get their own dot and type 3 gets the lost-thing icon. Any other
        // type reuses the dot used for type 2.
        if (type == 0) {
            holder.getIcon(holder).setImageResource(R.drawable.shape_circle_1d2232_6);
        } else if (type == 1) {
            holder.getIcon(holder).setImageResource(R.drawable.shape_circle_ff8533_6);
        } else if (type == 2) {
            holder.getIcon(holder).setImageResource(R.drawable.shape_circle_39bd91_6);
        } else if (type == 3){
            holder.getIcon(holder).setImageResource(R.drawable.icons_lost_thing);
            // Two dp are converted to pixels for this context and applied to all four sides.
            int widthHeigth = DensityUtils.dp2px(context,2.0f);
            holder.getIcon(holder).setPadding(widthHeigth,widthHeigth,widthHeigth,widthHeigth);
        }else {
            holder.getIcon(holder).setImageResource(R.drawable.shape_circle_39bd91_6);
        }
    }

    @NonNull
    @Override
    public OrderAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_address, parent, false);
        return new OrderAddressViewHolder(view);
    }

    public class OrderAddressViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public OrderAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.v_dot_address);
            title = itemView.findViewById(R.id.tv_address);
        }

        /**
         * Both getters return the fields of the holder passed in, not of this holder.
         */
        public TextView getTitle(OrderAddressViewHolder holder) {
            return holder.title;
        }

        public ImageView getIcon(OrderAddressViewHolder holder) {
            return holder.icon;
        }
    }

    public void updateItems(List<OrderAddressInfo> data) {
        // The same list object is cleared and refilled. Entries whose address is null or empty are
        // dropped, so positions refer to the filtered list.
        items.clear();
        for (OrderAddressInfo addressInfo : data) {
            if (TextUtils.isEmpty(addressInfo.address)) continue;
            items.add(addressInfo);
        }
        notifyDataSetChanged();
    }
}
