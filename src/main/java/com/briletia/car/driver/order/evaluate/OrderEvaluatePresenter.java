/*
 * Sends the evaluation page's two requests through OrderRepository and reports the results back to
 * the fragment. loadTags delivers the tags in the page data to showTags. submitEvaluate wraps the
 * rating and the tags in an OrderEvaluateEntity and calls onEvaluateSubmitted on success. Request
 * errors, and for submit also any code other than 200, go to ErrorHandler.
 */
package com.briletia.car.driver.order.evaluate;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.OrderEvaluateEntity;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import app.storage.ErrorHandler;

/**
 * Loads the evaluation tags and submits the driver's evaluation of the passenger.
 */
public class OrderEvaluatePresenter extends BasePresenter<EvaluateFragment> {
    public final OrderRepository orderRepository;
    public final UserRepository userRepository;

    @Inject
    public OrderEvaluatePresenter(EvaluateFragment view, OrderRepository orderRepository, UserRepository userRepository) {
        super(view);
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    public void loadTags() {
        orderRepository.getOrderEvaluateTags(getLogTag(), new NetCallback<PageResponse<OrderEvaluateTagEntity>>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable PageResponse<OrderEvaluateTagEntity> data, String message) {
                // Tags are shown only for code 200 with data, other codes are dropped without
                // going to ErrorHandler, and a reply that arrives after the view is gone is
                // ignored.
                if (getView() != null && code == 200 && data != null) {
                    getView().showTags(PageResponse.getPageData(data));
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }
        });
    }

    public void submitEvaluate(String orderUuid, int property, String tag) {
        // The rating is sent as a string, for example 2 becomes "2", and the tags are sent as the
        // comma-joined names.
        orderRepository.submitOrderEvaluate(new OrderEvaluateEntity(orderUuid, String.valueOf(property), tag), getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String data, String message) {
                if (code != 200) {
                    // A reply with a code other than 200 takes the same error path as a failed
                    // request.
                    onError(requestId, code, message);
                } else if (getView() != null) {
                    getView().onEvaluateSubmitted();
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }
        });
    }
}
