/*
 * Requests one page of order notices from the config repository. Only the reply's totalCount
 * reaches OrderNotifyListView, not the notices themselves. A failure is only logged.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.OrderNotifyEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import app.storage.Logger;

/**
 * Loads the driver's order notices, a page at a time.
 */
public class OrderNotifyListPresenter extends BasePresenter<OrderNotifyListView> {
    public static final String TAG = "OrderNotifyListPresenter";
    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    public final OrderRepository orderRepository;

    @Inject
    public OrderNotifyListPresenter(OrderNotifyListView view, UserRepository userRepository,
                                    ConfigRepository configRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.orderRepository = orderRepository;
    }

    /**
     * The page number is passed through unchanged; the view asks for page 1.
     */
    public void loadOrderNotices(int page) {
        configRepository.getOrderNotifyList(page, getLogTag(), new NetCallback<PageResponse<OrderNotifyEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<OrderNotifyEntity> data, String msg) {
                // A reply counts only with code 200 and a body. Any other reply, a 200 without a
                // body included, is sent to onError and only logged.
                if (code == 200 && data != null) {
                    // A good reply that arrives after the view has gone is dropped without a log
                    // line.
                    if (getView() != null) {
                        getView().showOrderNoticeCount(data.totalCount);
                    }
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                Logger.log(TAG, "order notices failed " + code + " " + msg);
            }
        });
    }
}
