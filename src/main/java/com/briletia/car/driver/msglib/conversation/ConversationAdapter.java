/*
 * Binds each BaseMessage in the list to a chat row view, and reuses recycled rows through a holder
 * stored as the view's tag. getView looks up a row's sub-views once, when that row is inflated. It
 * then hands the holder to the message's own render method. Clicks raised by the message are
 * passed to the registered ItemClickListener along with the row position.
 */
package com.briletia.car.driver.msglib.conversation;

import chat.message.BaseMessage;
import chat.message.MessageHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.roundview.RoundedImageView;

import java.util.List;

public class ConversationAdapter extends ArrayAdapter<BaseMessage> {

    /**
     * Serves as the tag type: getView casts any recycled view's tag to this class, so recycled
     * rows must come from this adapter's own inflation.
     */
    public static class MessageViewHolder extends MessageHolder {

    }

    /**
     * holder and rootView are overwritten on every getView call, so between calls they only
     * describe the row bound most recently.
     */
    public MessageViewHolder holder;
    public int layoutResId;
    public View rootView;
    public String placeholder = "";
    public ItemClickListener itemListener;

    public ConversationAdapter(Context context, int resource, List<BaseMessage> objects) {
        super(context, resource, objects);
        this.layoutResId = resource;
    }

    private void dispatchItemClick(int position, View view, BaseMessage bmsg) {
        if (null != itemListener) itemListener.onItemClick(view, bmsg, position);
    }


    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Item ids are plain positions and are declared unstable, so an id does not follow a message
     * when the list shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row already carries its holder, so the findViewById lookups below run only
        // for newly inflated rows.
        if (null != view) {
            rootView = view;
            holder = (MessageViewHolder) view.getTag();
        } else {
            rootView = LayoutInflater.from(getContext())
                    .inflate(layoutResId, null);
            holder = new MessageViewHolder();
            holder.timeView = rootView.findViewById(R.id.systemMessage);
            holder.leftLayout = rootView.findViewById(R.id.leftPanel);
            holder.leftBubble = rootView.findViewById(R.id.leftMessage);
            holder.tipView = rootView.findViewById(R.id.sender);
            holder.avatarView = (RoundedImageView) rootView.findViewById(R.id.leftAvatar);
            holder.rightLayout = (ConstraintLayout) rootView.findViewById(R.id.rightPanel);
            holder.rightBubble = rootView.findViewById(R.id.rightMessage);
            holder.sendingView = rootView.findViewById(R.id.sending);
            holder.sendFailView = rootView.findViewById(R.id.sendError);
            holder.extraView = rootView.findViewById(R.id.rightDesc);
            holder.readView = rootView.findViewById(R.id.haveRead);
            holder.alertView = rootView.findViewById(R.id.sensitiveWord);
            rootView.setTag(holder);
        }
        // A position at or past the current count skips binding, and the row is returned with
        // whatever content it last showed.
        if (position < getCount()) {
            BaseMessage bmsg = getItem(position);
            // The listener is replaced on each bind, so a click reports the position this row was
            // bound to last; dispatchItemClick drops the click when no listener is set.
            bmsg.setClickListener((v, t) -> dispatchItemClick(position, v, t));
            bmsg.render(holder, getContext());
        }
        return rootView;
    }


    public interface ItemClickListener {
        void onItemClick(View view, BaseMessage msg, int position);

    }
}
