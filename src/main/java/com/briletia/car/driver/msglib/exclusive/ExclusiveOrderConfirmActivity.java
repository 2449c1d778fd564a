/*
 * Builds the page from its view binding, sets the title and puts ExclusiveOrderConfirmFragment
 * into the container.
 */
package com.briletia.car.driver.msglib.exclusive;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import exclusiveorder.ExclusiveOrderConfirmFragment;
import msg.databinding.ActivityExclusiveOrderConfirmBinding;

/**
 * The shell of the exclusive order confirmation: a titled page whose container takes the
 * confirmation content.
 */
@Route(path = "/message/msg_exclusive_confirm")
public class ExclusiveOrderConfirmActivity extends BaseDaggerV1Activity {
    public ActivityExclusiveOrderConfirmBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExclusiveOrderConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(R.string.msg_exclusive_order_title);
        // Only on a fresh start. After a recreation savedInstanceState is non-null and the
        // fragment manager restores the fragment it already held, so adding it again would put a
        // second copy in the container.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, ExclusiveOrderConfirmFragment.newInstance());
        }
    }
}
