/*
 * Shows reservation orders as a horizontal, one-page-at-a-time card list with a row of dots below
 * it, and switches between a pre-order adapter and a grabbable-order adapter. updateEntities loads
 * a list, picks the adapter, scrolls to the first card and rebuilds the dots. The scroll listener
 * then moves the highlighted dot, so it relies on updateIndicator having filled pagerDots first.
 * Card clicks reach this class through callbacks wired in the constructor and lead to cancel
 * handling, messaging, calling, navigation or the grab flow. A grab click stores currentEntity,
 * which a later refresh reads to decide whether to ask the server for service-card text and speak
 * it aloud.
 */
package com.briletia.car.driver.order.preorderpool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cl.ServiceLocator;

import app.storage.CollectionUtils;
import app.storage.TimeFormatUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.DownloadListener;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.order.route.more.PreOrderAdapter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.order.api.view.AbsPreOrderViewPager;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.view.scrollbanner.ScrollSpeedLinearLayoutManger;

import dialog.DialogBuilder;

import app.telephony.CallHelper;
import analytics.SensorsTracker;
import app.analytics.EventTracker;
import order.reassign.ReassignManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class PreOrderViewPager extends AbsPreOrderViewPager {
    public static final String TAG = "PreOrderViewPager";
    public RecyclerView recyclerView;
    public LinearLayout indicatorLayout;
    public PreOrderAdapter preOrderAdapter;
    public RobbedOrderAdapter robbedOrderAdapter;
    /**
     * Holds its own copy of the last list given to updateEntities; a null list leaves it empty.
     */
    public List<PreOrderEntity> entities = new ArrayList<>();
    //出现预约单指示器（dot）容器
    public ImageView[] pagerDots;
    /**
     * Index of the highlighted dot, kept in step with the visible card by the scroll listener.
     */
    public int currentPosition=0;
    public Context context;
    public RefreshListener refreshListener=null;
    public CallHelper callPassengerHelper;
    /**
     * Set by every grab-button click, even to null, and read later by checkServiceCard.
     */
    public PreOrderEntity currentEntity;
    public GrabOrderListener grabOrderListener;


    public PreOrderViewPager(Context context) {
        this(context, null);
    }

    public PreOrderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreOrderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        // The list is added first and the dot row after it, so the dots sit beneath the cards.
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        LayoutParams rcParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, rcParams);
        FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        llParams.gravity = Gravity.BOTTOM;
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicatorLayout, llParams);

        // Limits a fling to one card beyond the visible ones, so the list moves page by page.
        PageSnapHelper pageSnapHelper = new PageSnapHelper();
        // 绑定到RecyclerView
        pageSnapHelper.attachToRecyclerView(recyclerView);


        ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false);
        layoutManger.setSmoothScrollbarEnabled(true);
        layoutManger.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManger);
        preOrderAdapter = new PreOrderAdapter(context);
        // Both adapters must exist before bindAdapterListeners runs at the end of the constructor,
        // since it sets callbacks on each.
        robbedOrderAdapter = new RobbedOrderAdapter(context, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(recyclerView.getLayoutManager() == null) {
                    return;
                }
                int firstItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The middle of the visible range is taken as the current card; with cards 2 to 4
                // visible it is (2+4)/2 = 3. With no visible items both ends are -1, which gives
                // -1, so the value is clamped to 0 below.
                if (currentPosition != (firstItem + lastItem) / 2) {
                    currentPosition = (firstItem + lastItem) / 2;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }

                    // Marks the current dot with the oval drawable and every other dot with the
                    // circle drawable, so exactly one dot stands out.
                    for (int i = 0; i < pagerDots.length; i++) {
                        pagerDots[currentPosition].setBackgroundResource(R.drawable.bg_preorder_oval);
                        if (currentPosition != i) {
                            pagerDots[i].setBackgroundResource(R.drawable.bg_preorder_circle);
                        }
                    }
                }

            }
        });
        bindAdapterListeners();
    }

    /**
     * Callback for the cancel check: processStatus becomes 1 when cancelling is allowed and 0
     * otherwise, then the whole pre-order list is redrawn so the card shows the new state.
     */
    private Unit updateProcessStatus(PreOrderEntity preOrderEntity,Boolean canCancel) {
        if (canCancel) {
            preOrderEntity.processStatus = 1;
        } else {
            preOrderEntity.processStatus = 0;
        }
        preOrderAdapter.notifyDataSetChanged();
        return null;
    }

    private void onListItemChildClick(View view, int position, PreOrderEntity entity) {
        int i = view.getId();
        if (i == R.id.tv_apply_preorder_card) {
            // The cancel button passes the order's plan id, business line and status values to
            // ReassignManager, which reports back whether it may be cancelled.
            ReassignManager.INSTANCE.handleCancelOrder(entity.routePlanUuid, entity.expandBizLine, entity.subStatus, entity.processStatus,canCancel -> updateProcessStatus(entity, canCancel));
        } else if (i == R.id.iv_message) {
            // Opens the conversation screen for this passenger and order with sending enabled,
            // marked as a pre-order, and with conversation type 1.
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id",
                            entity.passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num",
                            entity.passengerShowName)
                    .withString("message_conversation_extra_key_orderuuid",
                            entity.routePlanUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg",
                            true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
                    .withBoolean("message_conversation_extra_key_is_pre_order",
                            true)
                    .navigation();
            SensorsTracker.INSTANCE.trackButtonClick("信息");
        } else if (i == R.id.iv_call_phone) {
            if (callPassengerHelper != null) {
                // The first flag is whether typeSelf equals 2 and the second is its opposite;
                // nothing happens when no call helper has been set.
                callPassengerHelper.call(entity.typeSelf == 2, entity.typeSelf != 2, entity.routePlanUuid);
                SensorsTracker.INSTANCE.trackButtonClick("电话");
            }
        }

    }

    /**
     * A tap on a pre-order card opens that order's route page by its plan id.
     */
    private void onListItemClick(int position, View view, PreOrderEntity entity) {
        if (entity != null) {
            goToOrderRoute(entity.routePlanUuid);
        }

    }

    private void onGrabOrderClick(View view, int position, PreOrderEntity entity) {
        currentEntity=entity;
        // A nonzero punishReassignTime makes the driver confirm in a dialog before the grab goes
        // ahead; otherwise the listener is told at once, even when the entity is null.
        if (entity != null && entity.punishReassignTime != 0) {
            this.showReassignDialog(entity.punishReassignTime, entity);
        } else {
            this.notifyGrabOrder(entity);
        }
    }

    private void onRobbedItemClick(int position, View view, PreOrderEntity entity) {
        // A grabbable card opens its map only while it is neither being grabbed nor already taken.
        if (entity != null && !entity.isGrabbing() && !entity.isRobbed()) {
            this.goToPreOrderMap(entity);
        }

    }

    private void notifyGrabOrder(PreOrderEntity entity) {
        if (this.grabOrderListener != null) {
            this.grabOrderListener.onGrabOrder(entity);
        }

    }

    /**
     * The dialog shows only when the context is a FragmentActivity; with any other context nothing
     * is shown and the grab is dropped. Only the positive button forwards the grab, and the
     * message includes punishReassignTime.
     */
    public final void showReassignDialog(int punishReassignTime, PreOrderEntity entity) {
        Context ctx = this.context;
        if (ctx instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) ctx;
            {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
                String message = activity.getString(R.string.passenger_use_time, punishReassignTime);
                builder.setMessage(message);
                builder.setNegativeText(activity.getString(R.string.cancel));
                builder.setPositiveText(activity.getString(R.string.confirm_grab_order));
                builder.setOnPositiveClick(() -> notifyGrabOrder(entity));
                builder.show();
            }

        }

    }


    @Override
    public int updateEntities(boolean isPreOrder, @Nullable List<PreOrderEntity> list) {
        // The field keeps a copy of the list, while the chosen adapter receives the list object
        // passed in.
        this.entities.clear();

        if (list != null) {
            this.entities.addAll(list);
        }
        if(isPreOrder){
            this.recyclerView.setAdapter(this.preOrderAdapter);
            this.preOrderAdapter.setData(list);
        }else{
            this.recyclerView.setAdapter(this.robbedOrderAdapter);
            this.robbedOrderAdapter.setData(list);
        }

        // Going back to the first card matches the dot layout, because updateIndicator always
        // highlights dot 0.
        this.recyclerView.scrollToPosition(0);
        this.updateIndicator(this.entities);
        // Returns how many entities were loaded, so an empty or null list yields 0.
        return this.entities.size();
    }

    @Override
    public void refresh() {
        // Checks the service card before notifying the refresh listener.
        checkServiceCard();
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }

    }

    @Override
    public void notifyRobbedChanged() {
        if (this.robbedOrderAdapter != null) {
            this.robbedOrderAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void notifyPreOrderChanged() {
        if (this.preOrderAdapter != null) {
            this.preOrderAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void removeRobbedOrder(PreOrderEntity entity) {
        if (this.robbedOrderAdapter != null) {
            // After removing an order, the dots are rebuilt from the adapter's remaining data,
            // which puts the highlight back on the first dot.
            this.robbedOrderAdapter.remove(entity);
            this.updateIndicator(this.robbedOrderAdapter.getData());
        }

    }

    /**
     * 更新dots
     *
     * @param entities
     */
    public final void updateIndicator(List<PreOrderEntity> entities) {
        // One card or none needs no indicator, so the row is hidden; with 3 entities, 3 dots are
        // built and only the first gets the oval drawable.
        if (entities.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            //加载点之前先移除之前的点
            indicatorLayout.removeAllViews();
            pagerDots = new ImageView[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                pagerDots[i] = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, the unit LayoutParams.setMargins takes, so they do
                // not scale with screen density.
                layoutParams.setMargins(10, 25, 10, 0);
                pagerDots[i].setLayoutParams(layoutParams);
                if (i == 0) {
                    pagerDots[i].setBackgroundResource(R.drawable.bg_preorder_oval);
                } else {
                    pagerDots[i].setBackgroundResource(R.drawable.bg_preorder_circle);
                }
                indicatorLayout.addView(pagerDots[i]);
            }
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Narrows the target of the stock linear snap helper to one item past the visible edge in the
     * direction of the fling.
     */
    public class PageSnapHelper extends LinearSnapHelper {

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

            // 没有目标位置或SnapView时直接返回
            View view = findSnapView(layoutManager);
            if (targetPos == RecyclerView.NO_POSITION || view == null) {
                return targetPos;
            }

            // 获取当前view显示的position
            int currentPos = layoutManager.getPosition(view);
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int first = linearManager.findFirstVisibleItemPosition();
            int last = linearManager.findLastVisibleItemPosition();

            // 通过不同的滚动方向，设置 currentPos 的值
            if (targetPos < currentPos) {
                // 目标在前，边界值取可视区域最后一个item的位置
                currentPos = last;
            } else if (targetPos > currentPos) {
                // 目标在后，边界值取可视区域第一个item的位置
                currentPos = first;
            }

            // 目标位置在边界值之前则减一，之后则加一，相同则不变
            if (targetPos < currentPos) {
                return currentPos - 1;
            } else if (targetPos > currentPos) {
                return currentPos + 1;
            } else {
                return currentPos;
            }
        }


    }

    public void checkServiceCardTime(long serviceTime){
        // The request is tagged with this view's hash code and sends the departure time as
        // serviceTime.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/serviceCard/checkIsServiceCardTime", String.valueOf(this.hashCode()));
        modelNetMap.put("serviceTime",serviceTime);
        NetProvider.Default.getService().request(modelNetMap, new DownloadListener<String>() {
            @Override
            public void onStart(@NotNull String url) {

            }

            @Override
            public void onSuccess(@NotNull String url, int state, @Nullable String errorMsg, @NotNull String content) {
                // Only a state of 200 with non-empty content is acted on: the returned text is
                // spoken through the TTS manager. Start, completion and errors are ignored.
                if (state == 200 && CollectionUtils.isNotEmpty(content)) {
                   T3TTSManager.INSTANCE.speakCommon(content);
                }
            }

            @Override
            public void onComplete(@NotNull String url) {

            }

            @Override
            public void onError(@NotNull String url, int state, @Nullable String errorMsg) {

            }
        });
    }

    public final void goToOrderRoute(String orderUuid) {
        LogExtKt.log(TAG, "goToOrderRouteByOrderUuid : 跳转到订单页面 : " + orderUuid);
        // The route service is looked up by its ARouter path and cast to IOrderRouteService before
        // the order is opened.
        IOrderRouteService iOrderRouteService = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
        iOrderRouteService.openNormalOrder(orderUuid);
    }

    public final void goToPreOrderMap(PreOrderEntity preOrderEntity) {
        LogExtKt.log("PreorderPoolFragment", "goToPreOrderMap : 跳转到预约单地图");
        // When the Flutter map flag is on, this only logs an event carrying the entity's JSON fields and
        // does not navigate through ARouter.
        if (DriverAppStrategy.INSTANCE.getConfig().getUseFlutterMap()) {
            EventTracker.logEventWithParams("reservationDetailPage", GsonUtils.jsonToMap(GsonUtils.toJson(preOrderEntity)));
        } else {
            // The entity is passed whole as a Parcelable under pre_order_data.
            ARouter.getInstance().build("/order/pre_order_map").withParcelable("pre_order_data", preOrderEntity).navigation();
        }
    }


    @Override
    public void setCallPassengerHelper(CallHelper callHelper) {
        this.callPassengerHelper = callHelper;
    }


    public final void bindAdapterListeners() {
        // Pre-order cards send child-view clicks to onListItemChildClick and whole-card taps to
        // onListItemClick. Grabbable cards send child clicks to the grab flow and card taps to the
        // map.
        preOrderAdapter.setListener((view, i, preOrderEntity) -> {
            onListItemChildClick(view, i, preOrderEntity);
        });
        preOrderAdapter.setOnItemClickListener((position, itemView, preOrderEntity) -> {
            onListItemClick(position, itemView, preOrderEntity);

        });
        robbedOrderAdapter.setListener((view, i, preOrderEntity) -> {
            onGrabOrderClick(view, i, preOrderEntity);
        });

        robbedOrderAdapter.setOnItemClickListener((position, itemView, preOrderEntity) -> {
            onRobbedItemClick(position, itemView, preOrderEntity);
        });
    }


    @Override
    public void setGrabOrderButClickListener(GrabOrderListener  listener) {
        this.grabOrderListener = listener;
    }

    @Override
    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }


    public final void checkServiceCard() {
        // Exits without a request when the config has no service-card block or the driver already
        // has a card.
        DriverCommonConfigEntity commonConfig = ServiceLocator.getInstance().getComponent().getDriverConfigStore().getDriverCommonConfigInfo();
        DriverCommonConfigEntity.ServiceCardConfig serviceCardConfig = commonConfig.serviceCardConfig;
        if(serviceCardConfig ==null){
            return;
        }
        if(serviceCardConfig.hasCard){
            return;
        }
        // A request is made only after a grab click has set currentEntity, when both time bounds
        // are present and the order's departure time lies within them.
        if(currentEntity!=null&& serviceCardConfig.startTime!=null&& serviceCardConfig.endTime!=null&&TimeFormatUtils.isInTimeRange(currentEntity.deparTime,serviceCardConfig.startTime,serviceCardConfig.endTime)){
            checkServiceCardTime(currentEntity.deparTime);
        }
    }


}
