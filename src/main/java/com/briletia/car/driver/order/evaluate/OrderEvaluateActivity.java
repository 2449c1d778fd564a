/*
 * Hosts the evaluation page. start() launches it with the order uuid as an extra, and onCreate
 * hands that uuid to a new EvaluateFragment placed in the container.
 */
package com.briletia.car.driver.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.user.UserRepository;

/**
 * 评价乘客: hosts the evaluation of one finished order ("orderUuid").
 */
public class OrderEvaluateActivity extends BaseDaggerV1Activity {
    public static final String KEY_ORDER_UUID = "orderUuid";

    public UserRepository userRepository;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderEvaluateActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        // Starting an activity from a context that is not an activity, such as a service, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no current task to join.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        // A missing extra gives a null uuid, which the fragment passes to the presenter as it is.
        replaceFragment(R.id.fragment_container, EvaluateFragment.newInstance(getIntent().getStringExtra(KEY_ORDER_UUID)));
    }
}
