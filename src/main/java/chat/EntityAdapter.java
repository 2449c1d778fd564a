/*
 * RecyclerView adapter for the chat panel's quick-reply phrases. setData replaces the backing list
 * and redraws everything, and each row shows its entity's IM content. A row tap reports the row's
 * current adapter position, the view and the entity to the optional listener.
 */
package chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-reply phrases of the chat panel; a tap hands the phrase to the listener.
 */
public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * The adapter's own list of rows. setData copies the caller's items into it, but getEntities
     * returns this same list, not a copy.
     */
    private final List<ConversationMsgModelEntity> entities = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view, ConversationMsgModelEntity entity);
    }

    public EntityAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<ConversationMsgModelEntity> getEntities() {
        return entities;
    }

    /**
     * A null list empties the panel. notifyDataSetChanged rebinds every row, since no per-item
     * change is computed.
     */
    public void setData(List<ConversationMsgModelEntity> data) {
        entities.clear();
        if (data != null) {
            entities.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_quick_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ConversationMsgModelEntity entity = entities.get(position);
        holder.content.setText(entity.getImContent());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, because rows can move
            // after binding. NO_POSITION means the row is not laid out at a valid position, so the
            // click is dropped.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(at, v, entities.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_quick_reply_content);
        }
    }
}
