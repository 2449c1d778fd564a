/*
 * A contact dialog with three tappable rows: close, call and instant message. initView finds the
 * rows in the inflated view and then wires their listeners. Close dismisses the dialog. Call and
 * message taps go through onClick to a ContactListener that the host sets. Each handler first
 * drops rapid repeat taps through isFastClick. Every path, including a dropped tap, reports the
 * click to the Sensors Data auto-track helper.
 */
package com.briletia.car.driver.order.route.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.gallenex.R;

import base.BaseDialogFragment;

import wi.DialogRouteContactBinding;

public class ContactDialogFragment extends BaseDialogFragment<DialogRouteContactBinding> {
    public RelativeLayout closeLayout;
    public RelativeLayout callLayout;
    public RelativeLayout imLayout;

    /**
     * Attaches an empty Bundle as arguments, because the dialog takes no parameters.
     */
    public static ContactDialogFragment newInstance() {
        ContactDialogFragment fragment = new ContactDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_route_contact_layout;
    }

    @Override
    public DialogRouteContactBinding createBinding(@NonNull View view) {
        return DialogRouteContactBinding.bind(view);
    }

    @Override
    public void initView() {
        // requireView throws if the view does not exist yet, so this has to run after the view is
        // created. initListener reads these three fields, so they must be assigned before it is
        // called.
        closeLayout = requireView().findViewById(R.id.rl_close_dialog);
        callLayout = requireView().findViewById(R.id.rl_contact_call);
        imLayout = requireView().findViewById(R.id.rl_contact_im);

        initListener();
        initData();
    }

    public final void initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        closeLayout.setOnClickListener(v -> {
            // A tap within the fast-click window is still tracked, but the dialog stays open.
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Both rows share onClick, which tells them apart by view id.
        callLayout.setOnClickListener(v -> onClick(v));
        imLayout.setOnClickListener(v -> onClick(v));
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_contact_call) {
            // With no listener set, a tap on call or message is only tracked and does nothing
            // else.
            if (contactListener != null) {
                contactListener.onCall();
            }
        } else if (id == R.id.rl_contact_im) {
            if (contactListener != null) {
                contactListener.onIm();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Read only when a tap arrives, so it can be set before or after the dialog is shown.
     */
    public ContactListener contactListener;

    public void setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * Callbacks for the two contact actions. The dialog stays open after either one fires.
     */
    public interface ContactListener {
        void onCall();

        void onIm();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
