package com.briletia.driver.order.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briletia.lib.data.entity.PreOrderEntity;

import app.telephony.CallHelper;

import java.util.List;

/**
 * The pre-order pager the home screens hold: shows either the driver's pre-orders or the orders
 * open to grab, and hands refresh and grab taps to the screen.
 */
public abstract class AbsPreOrderViewPager extends LinearLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    public interface GrabOrderListener {
        void onGrabOrder(PreOrderEntity entity);
    }

    public AbsPreOrderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the list (pre-orders when isPreOrder, else the orders to grab); returns how many it holds. */
    public abstract int updateEntities(boolean isPreOrder, List<PreOrderEntity> list);

    public abstract void refresh();

    public abstract void notifyRobbedChanged();

    public abstract void notifyPreOrderChanged();

    public abstract void removeRobbedOrder(PreOrderEntity entity);

    public abstract void setCallPassengerHelper(CallHelper callHelper);

    public abstract void setGrabOrderButClickListener(GrabOrderListener listener);

    public abstract void setOnRefreshListener(RefreshListener listener);

    /** Empties the pager. */
    public void clear() {
        updateEntities(true, null);
    }

    /** The unread message counts of the shown entities changed: redraw them. */
    public void notifyUnreadChanged() {
        notifyPreOrderChanged();
        notifyRobbedChanged();
    }
}
