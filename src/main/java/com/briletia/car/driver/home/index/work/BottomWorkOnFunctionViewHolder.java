/*
 * Drives the bottom work-on panel of WorkPanelFragment: a rotating icon with animated dots while
 * the driver is online, a looping ripple, an order-settings button, and a go-offline button.
 * Clicking go-offline asks CruiseTaskManager to confirm. It passes callbacks that either take the
 * driver offline through the fragment's workController or slide in a confirm panel. The panel's
 * confirm and cancel buttons both slide it out, and confirm also goes offline. The fragment's
 * onDestroy calls release, which stops the animators, the dot handler and the disposables.
 * updateWorkOnState switches the icon between a static single-work-mode look and the rotating one.
 */
package com.briletia.car.driver.home.index.work;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.SensorsTracker;

import app.storage.DensityUtils;
import app.storage.Logger;

import app.ralvato.CruiseTaskManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.WorkPanelFragment;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import click.OnDebouncedClickListener;

public class BottomWorkOnFunctionViewHolder implements View.OnClickListener {
    public static final String TAG = "BottomWorkOnFunctionViewHolder";
    /**
     * Taken from the fragment at construction. The offline click casts it to HomeActivityNew, so
     * the fragment must be hosted by that activity.
     */
    public final Context context;
    public LottieAnimationView rippleView;
    public WorkPanelFragment fragment;
    public LinearLayout workOffLayout;
    public LinearLayout workOnAnimLayout;
    public ImageView workOnAnimIcon;
    public TextView workOnText;
    public ObjectAnimator rotateAnimator;
    public TextView workOnAnimText;
    public View rootView;
    public LinearLayout orderSettingLayout;
    public LinearLayout offConfirmLayout;
    public AnimatorSet offAnimatorSet;
    public CompositeDisposable disposables = new CompositeDisposable();

    public BottomWorkOnFunctionViewHolder(WorkPanelFragment fragment, View rootView) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        // initViews already starts the rotation and the dot messages. This works because field
        // initializers such as dotHandler and settingClickListener run before the constructor
        // body.
        initViews(rootView);
        // The ripple repeats forever; showView and hideView only play and pause it.
        rippleView.setRepeatCount(LottieDrawable.INFINITE);

        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                // Ties cleanup to the fragment, so callers need not call release themselves.
                release();
            }
        });
    }

    /**
     * Remembers the direction of the dot cycle: 3 after showing three dots, 1 after showing one.
     */
    public int dotCount = 3;

    @SuppressLint("HandlerLeak")
    public final Handler dotHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int length = workOnAnimText.getText().toString().length();
            switch (length) {
                case 1:
                    dotCount = 1;
                    workOnAnimText.setText("..");
                    break;
                case 2:
                    if (dotCount == 3) {
                        workOnAnimText.setText(".");
                    } else {
                        workOnAnimText.setText("...");
                    }
                    break;
                case 3:
                    dotCount = 3;
                    workOnAnimText.setText("..");
                    break;
            }
            sendEmptyMessageDelayed(0, 500);
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still reported to the click tracker but does nothing else.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_work_off_confirm_navigate) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，立即下线");
            SensorsTracker.INSTANCE.trackEvent("B_109901400201602");
            // Both confirm and cancel slide the confirm panel out; only confirm also takes the
            // driver offline.
            playOffAnimation();
            fragment.workController.takeOffline();

        } else if (id == R.id.tv_work_off_confirm_cancel) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，取消下线");
            SensorsTracker.INSTANCE.trackEvent("B_109901400201702");
            playOffAnimation();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * Debounced, so rapid taps open the order panel once. The panel is shown with the fragment's
     * parent FragmentManager.
     */
    public final OnDebouncedClickListener settingClickListener = new OnDebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            SensorsTracker.INSTANCE.trackEvent("B_109901400201002");
            Logger.debug(TAG, "进入设置");
            ARouter.getInstance().navigation(IOrderRouteService.class)
                    .showOrderPanel(fragment.getParentFragmentManager());
        }
    };

    public final void initViews(View view) {
        rootView = view;
        rippleView = view.findViewById(R.id.index_work_on_ripple);

        workOnAnimLayout = view.findViewById(R.id.ll_work_on_anim);
        workOnAnimIcon = view.findViewById(R.id.iv_work_on_anim);
        workOnText = view.findViewById(R.id.tv_work_on);
        workOnAnimText = view.findViewById(R.id.tv_work_on_anim);
        workOffLayout = view.findViewById(R.id.ll_work_off);
        offConfirmLayout = view.findViewById(R.id.ll_work_off_confirm);
        orderSettingLayout = view.findViewById(R.id.ll_order_setting);
        // This listener is replaced below by the debounced one, so clicks on workOffLayout reach
        // the confirm flow, not onClick.
        workOffLayout.setOnClickListener(this);
        orderSettingLayout.setOnClickListener(settingClickListener);
        view.findViewById(R.id.tv_work_off_confirm_navigate).setOnClickListener(this);
        view.findViewById(R.id.tv_work_off_confirm_cancel).setOnClickListener(this);

        // Starts the rotation and the dot loop right away, so the panel begins in its animated
        // online state.
        startRotation();

        workOffLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 弹出下线确认弹窗
                TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮");
                SensorsTracker.INSTANCE.trackEvent("B_109901400201502");

                IOrderRouteService service = ARouter.getInstance().navigation(IOrderRouteService.class);
                // While the route service reports that its own dialog can be shown, the offline
                // flow stops here.
                boolean canShowBackDriver = service.canShowBackDriver((HomeActivityNew) context);
                if (canShowBackDriver) {
                    TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，系统检测弹框展示中");
                    return;
                }
                // The two method references are passed as callbacks. Whichever one
                // CruiseTaskManager calls decides between going offline and showing the confirm
                // panel.
                CruiseTaskManager.INSTANCE.confirmOffline(
                        this::goOffline,
                        this::restoreWorkOn
                );
            }

            // Returning null satisfies the Kotlin Unit return type of the callback.
            // playOnAnimation runs first because cancelling a running slide-out fires its end
            // listener. If the order were reversed, that listener would reset these visibilities
            // after they were set.
            private Unit restoreWorkOn() {
                playOnAnimation();
                workOffLayout.setVisibility(View.GONE);
                offConfirmLayout.setVisibility(View.VISIBLE);
                workOnAnimLayout.setVisibility(View.GONE);
                return null;
            }

            private Unit goOffline() {
                fragment.workController.takeOffline();
                return null;
            }
        });
    }

    public void release() {
        cancelRotation();
        rippleView.cancelAnimation();
        dotHandler.removeCallbacksAndMessages(null);
        // clear disposes the current subscriptions but leaves the container usable for new ones.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        if (null != offAnimatorSet) {
            // Cancelling also fires the slide-out end listener if one is attached, which shows the
            // off button and the work-on row again.
            offAnimatorSet.cancel();
        }
    }

    public final void startRotation() {
        // The animator is built once and reused, so repeated calls restart the same endless linear
        // full turn of workOnAnimIcon, which takes 4 seconds per turn.
        if (rotateAnimator == null) {
            rotateAnimator = new ObjectAnimator();
            rotateAnimator.setFloatValues(0, 360);
            rotateAnimator.setDuration(4000);
            rotateAnimator.setTarget(workOnAnimIcon);
            rotateAnimator.setProperty(View.ROTATION);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();
        // Removing pending messages first keeps a single dot loop running no matter how often this
        // is called.
        dotHandler.removeMessages(0);
        dotHandler.sendEmptyMessageDelayed(0, 500);
    }

    public void setRippleVisible(boolean isVisible) {
        if (isVisible) rippleView.setVisibility(View.VISIBLE);
        else rippleView.setVisibility(View.GONE);
    }

    public void playOnAnimation() {
        if (null != offAnimatorSet) {
            offAnimatorSet.cancel();
        }
        // Slides the confirm panel in from 600 px to the right while fading it in, over 500 ms.
        // Any earlier slide is cancelled first, so two sets never drive the panel at once.
        ObjectAnimator offAnimator = ObjectAnimator.ofFloat(offConfirmLayout, "translationX", 600, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(offConfirmLayout, "alpha", 0, 1);
        offAnimatorSet = new AnimatorSet();
        offAnimatorSet.play(offAnimator).with(alphaAnimator);
        offAnimatorSet.setDuration(500);
        offAnimatorSet.start();
    }

    public void playOffAnimation() {
        if (null != offAnimatorSet) {
            offAnimatorSet.cancel();
        }
        ObjectAnimator offAnimator = ObjectAnimator.ofFloat(offConfirmLayout, "translationX", 0, 600);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(offConfirmLayout, "alpha", 1, 0);
        offAnimatorSet = new AnimatorSet();
        offAnimatorSet.play(offAnimator).with(alphaAnimator);
        offAnimatorSet.setDuration(500);
        offAnimatorSet.start();
        // The listener is added right after start, but the end callback comes later, so it still
        // fires. It swaps the panel for the off button and the work-on row once the slide-out
        // finishes or is cancelled.
        offAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                offConfirmLayout.setVisibility(View.GONE);
                workOffLayout.setVisibility(View.VISIBLE);
                workOnAnimLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    public void updateWorkOnState(String description) {
        if (DriverWorkManager.INSTANCE.isSingleWorkMode()) {

            // Resetting the angle leaves the static icon upright, since cancelling the rotation
            // keeps whatever angle it had reached.
            workOnAnimIcon.setRotation(0);
            workOnAnimIcon.setImageResource(R.drawable.icon_anxin_activity);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) workOnAnimIcon.getLayoutParams();
            // The static icon gets an 8 dp end margin; the rotating one below gets none.
            lp.setMarginEnd(DensityUtils.dp2px(context, 8.0F));
            workOnAnimIcon.setLayoutParams(lp);
            workOnText.setText(R.string.home_listen_home_anxin);
            // Only the rotation stops here; the dot loop keeps running.
            cancelRotation();
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) workOnAnimIcon.getLayoutParams();
            lp.setMarginEnd(0);
            workOnAnimIcon.setLayoutParams(lp);
            workOnAnimIcon.setImageResource(R.drawable.index_work_on_anim);
            workOnText.setText(description);
            startRotation();
        }
    }

    public void hideView() {
        rootView.setVisibility(View.GONE);
        // Pausing stops the endless ripple while the panel is hidden; showView plays it again.
        rippleView.pauseAnimation();
    }

    public void showView() {
        rootView.setVisibility(View.VISIBLE);
        rippleView.playAnimation();
    }


}
