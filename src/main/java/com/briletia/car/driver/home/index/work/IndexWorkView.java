/*
 * Footer panel for the home screen. It switches between an offline panel and an online panel, and
 * while waiting to go online it spins an icon and cycles a dots text. It routes taps to four
 * actions: going online, going offline through a slide-in confirm panel, opening the order
 * settings panel, or opening the online verification screen. The constructor inflates the layout,
 * and initViews wires the listeners and starts the rotation and dot loop at once. release has to
 * be called to stop the animator and the self-reposting dotHandler. Outside callers drive which
 * panel shows through the show* methods. refreshWorkOnText picks between the single-work-mode icon
 * and the normal rotating icon. The offline and settings taps cast hostContext to IndexActivity
 * without checking it.
 */
package com.briletia.car.driver.home.index.work;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.SensorsTracker;

import hint.OrderHintHelper;

import app.ralvato.CruiseTaskManager;

import app.home.banner.IndexInitializer;

import app.storage.DensityUtils;
import app.storage.Logger;

import cl.ServiceLocator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.CompositeDisposable;

import click.OnDebouncedClickListener;

/**
 * 上下线状态页面
 *
 */
public class IndexWorkView extends LinearLayout implements View.OnClickListener {
    /**
     * Views looked up in initViews. workOffState and workOnState are the two top-level panels
     * toggled by the show* methods, and workOffConfirm is the offline confirmation that slides in
     * and out.
     */
    public LinearLayout offOrderSet,workOffState,workOnState,workOnAnim,workOffView,workOnView,workOffConfirm;
    public RelativeLayout workOnException;
    public TextView workOnText,workOnAnimText;
    public ImageView workOnAnimIcon;
    public ObjectAnimator rotateAnimator;
    /**
     * Direction marker for the dot cycle: it holds 3 after shrinking from three dots and 1 after
     * growing from one, so a two-dot text knows whether to go down or up next.
     */
    public int dotCount = 3;
    /**
     * Set by showWorkOnException and read when the exception entry is tapped; while it is null,
     * that tap only records tracking.
     */
    public WorkOnVerifyEntity workOnVerifyEntity;
    public final Context hostContext;
    /**
     * release calls clear rather than dispose, so the container stays usable afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @SuppressLint("HandlerLeak")
    public final Handler dotHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any other length, such as empty or four dots, leaves the text unchanged but still
            // reposts, so the loop keeps running.
            switch (workOnAnimText.getText().toString().length()){
                case 1:
                    dotCount = 1;
                    workOnAnimText.setText("..");
                    break;
                case 2:
                    if (dotCount==3){
                        workOnAnimText.setText(".");
                    }else {
                        workOnAnimText.setText("...");
                    }
                    break;
                case 3:
                    dotCount=3;
                    workOnAnimText.setText("..");
                    break;
            }
            // Reposting itself makes this an endless loop that only removeMessages in
            // startRotation or removeCallbacksAndMessages in release stops.
            sendEmptyMessageDelayed(0,500);
        }
    };

    public IndexWorkView(Context context) {
        this(context, null);
    }

    public IndexWorkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexWorkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        // Instance field initializers such as dotHandler and settingClickListener have already run
        // after super, so initViews can use them here.
        View view = View.inflate(getContext(), R.layout.index_footer_work, this);
        initViews(view);
    }

    public String getWorkOnShowText() {
        return workOnText.getText().toString();
    }

    public void startOffAnimation(){
        // Slides the confirm panel 600 px to the right while fading it out over 500 ms; the end
        // callback then swaps it back for the offline button and the animation row.
        ObjectAnimator traslationAnimator = ObjectAnimator.ofFloat(workOffConfirm, "translationX", 0f, 600);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(workOffConfirm, "alpha", 1f, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(traslationAnimator).with(alphaAnim);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 去动画完成后，隐藏弹窗
                workOffConfirm.setVisibility(GONE);
                workOffView.setVisibility(VISIBLE);
                workOnAnim.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void initViews(View view) {
        IndexInitializer.getInstance().loadBackground(hostContext, view.findViewById(R.id.index_footer_view_bg), 0, false);
        workOffState = view.findViewById(R.id.ll_work_off_state);
        workOnException = view.findViewById(R.id.ll_work_on_exception);
        workOnState = view.findViewById(R.id.ll_work_on_state);
        workOnAnim = view.findViewById(R.id.ll_work_on_anim);
        workOnAnimIcon = view.findViewById(R.id.iv_work_on_anim);
        workOnText = view.findViewById(R.id.tv_work_on);
        workOnAnimText = view.findViewById(R.id.tv_work_on_anim);
        workOffView = view.findViewById(R.id.ll_work_off);
        workOnView = view.findViewById(R.id.ll_work_on);
        workOffConfirm = view.findViewById(R.id.ll_work_off_confirm);
        offOrderSet = view.findViewById(R.id.ll_off_order_set);
        // This listener is replaced when bindOffClickListener runs at the end of initViews, so
        // offline taps go through the debounced handler, not onClick.
        workOffView.setOnClickListener(this);
        workOnException.setOnClickListener(this);
        offOrderSet.setOnClickListener(this.settingClickListener);
        // Both settings entries, offline and online, share the one debounced listener.
        view.findViewById(R.id.ll_on_order_set).setOnClickListener(settingClickListener);
        view.findViewById(R.id.tv_work_off_confirm_navigate).setOnClickListener(this);
        view.findViewById(R.id.tv_work_off_confirm_cancel).setOnClickListener(this);

        // Rotation and the dot loop start as soon as the view is built, before any work state is
        // applied.
        startRotation();
        bindOnClickListener();
        bindOffClickListener();
    }

    /**
     * Without this call, the dot handler keeps reposting and keeps a reference to this view.
     */
    public void release() {
        cancelRotation();
        dotHandler.removeCallbacksAndMessages(null);
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    public final void startRotation() {
        // One animator is created lazily and reused, so repeated calls restart it instead of
        // stacking animators.
        if (rotateAnimator == null) {
            rotateAnimator = new ObjectAnimator();
            rotateAnimator.setFloatValues(0f, 360f);
            rotateAnimator.setDuration(4000);
            rotateAnimator.setTarget(workOnAnimIcon);
            rotateAnimator.setProperty(View.ROTATION);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The linear interpolator keeps the speed constant through each 4 s turn, so the
            // infinite repeats join without easing at the seams.
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();
        // Dropping any pending tick first keeps a single dot loop even when startRotation runs
        // several times.
        dotHandler.removeMessages(0);
        dotHandler.sendEmptyMessageDelayed(0,500);
    }

    public void restoreOffView(){
        // Reverse of startOffAnimation, bringing the panel back from 600 px and alpha 0. It has no
        // end listener, so callers set visibility themselves.
        ObjectAnimator traslationAnimator = ObjectAnimator.ofFloat(workOffConfirm, "translationX", 600, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(workOffConfirm, "alpha", 0, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(traslationAnimator).with(alphaAnim);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    public final void cancelRotation() {
        if (rotateAnimator != null) {
            // Cancelling leaves the icon at whatever angle it had reached and does not stop the
            // dot loop.
            rotateAnimator.cancel();
        }
    }

    /**
     * 显示下线状态
     */
    public void showWorkOffState() {
        this.workOnState.setVisibility(GONE);
        this.workOffState.setVisibility(VISIBLE);
        this.offOrderSet.setVisibility(GONE);
    }

    /**
     * 显示上线异常入口，点击后跳到上线核查页面
     */
    public void showWorkOnException(WorkOnVerifyEntity entity) {
        // Kept so onClick can pass it to WorkOnVerifyActivity when the exception entry is tapped.
        workOnVerifyEntity = entity;
        this.workOnState.setVisibility(GONE);
        this.workOffState.setVisibility(VISIBLE);
        this.workOnException.setVisibility(VISIBLE);
    }

    /**
     * 显示下线状态并隐藏上线异常入口
     */
    public void showWorkOnState() {
        // Undoes showWorkOnException: the offline panel stays visible and the exception entry is
        // hidden.
        this.workOnState.setVisibility(GONE);
        this.workOffState.setVisibility(VISIBLE);
        this.workOnException.setVisibility(GONE);
    }

    /**
     * 显示下线波纹动画
     */
    public void showWorkOffWave(LottieAnimationView lottieAnimation) {
        workOnState.setVisibility(View.GONE);
        workOffState.setVisibility(View.VISIBLE);
        // A null animation view is only logged; the panel visibility still changes.
        if (lottieAnimation != null) {
            lottieAnimation.setVisibility(View.GONE);
            lottieAnimation.pauseAnimation();
        } else {
            Logger.log("IndexWorkView","波纹动画未初始化完成");
        }
    }

    /**
     * 显示上线波纹动画
     */
    public void showWorkOnWave(@Nullable LottieAnimationView lottieAnimation) {
        workOnState.setVisibility(View.VISIBLE);
        workOffState.setVisibility(View.GONE);
        workOnException.setVisibility(GONE);
        if (lottieAnimation != null) {
            lottieAnimation.setVisibility(View.VISIBLE);
            // Infinite repeat keeps the ripple playing until showWorkOffWave pauses it.
            lottieAnimation.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimation.playAnimation();
        } else {
            Logger.log("IndexWorkView","波纹动画未初始化完成");
        }
    }

    public final void bindOffClickListener() {
        workOffView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮");
                SensorsTracker.INSTANCE.trackEvent("B_109901400201502");
                // A true result means a system-check dialog is showing, and the offline tap stops
                // there.
                boolean checkDialogShowing = ARouter.getInstance().navigation(IOrderRouteService.class)
                        .canShowBackDriver((IndexActivity) hostContext);

                // 系统检测弹框展示中时不继续下线
                if(checkDialogShowing) {
                    TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，系统检测弹框展示中");
                    return;
                }

                // The first callback starts the offline check directly; the second brings in the
                // confirm panel, whose buttons onClick handles. Both return null to satisfy a
                // value-returning callback type.
                CruiseTaskManager.INSTANCE.confirmOffline(
                        () -> {
                            DriverWorkManager.INSTANCE.startOfflineCheck();
                            return null;
                        }
                        , () -> {
                            // Needed because startOffAnimation left the panel shifted 600 px and
                            // fully transparent.
                            restoreOffView();
                            workOffView.setVisibility(GONE);
                            workOffConfirm.setVisibility(VISIBLE);
                            workOnAnim.setVisibility(GONE);
                            return null;
                        });
            }
        });
    }

    public final OnDebouncedClickListener settingClickListener = new OnDebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            SensorsTracker.INSTANCE.trackEvent("B_109901400201002");
            Logger.log("IndexWorkView","进入设置");
            // The settings panel is shown through the activity's fragment manager, so hostContext
            // is cast to IndexActivity.
            if(hostContext != null){
                IOrderRouteService service = ARouter.getInstance()
                        .navigation(IOrderRouteService.class);
                service.showOrderPanel(((IndexActivity) hostContext).getSupportFragmentManager());
            }
        }
    };

    public final void bindOnClickListener() {
        workOnView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TrackingReporter.report("ONLINE_ACTION","点击上线按钮");
                SensorsTracker.INSTANCE.trackEvent("B_109901400201402");
                // The online tap only asks DriverWorkManager for permissions; this view does not
                // change its panels here.
                DriverWorkManager.INSTANCE.requestOnlinePermissions(hostContext);
            }
        });
    }

    public void refreshWorkOnState(boolean isWorkOn) {
        // Fixed to the non-by-way text.
        refreshWorkOnText(isWorkOn,false);
    }

    public void updateWorkOnDisplay(boolean isWorkOn,String title) {
        // Only visibility changes here; the rotation and dot loop keep running while hidden. The
        // ripple is toggled only when the host is an IndexActivity.
        if (isWorkOn) {
            //上线后隐藏旋转图标及省略号动画
            workOnAnimIcon.setVisibility(GONE);
            workOnAnimText.setVisibility(GONE);
            Context hostContext = this.hostContext;
            if (hostContext instanceof IndexActivity) {
                ((IndexActivity) hostContext).getIndexFragment().setWorkRippleVisibility(GONE);
            }
        } else {
            workOnAnimIcon.setVisibility(VISIBLE);
            workOnAnimText.setVisibility(VISIBLE);
            Context hostContext = this.hostContext;
            if (hostContext instanceof IndexActivity) {
                ((IndexActivity) hostContext).getIndexFragment().setWorkRippleVisibility(VISIBLE);
            }
        }
        // A null title keeps the current text.
        if(title!=null) {
            workOnText.setText(title);
        }
    }

    public void refreshWorkOnText(boolean isWorkOn,boolean isByWayOpen) {
        if (DriverWorkManager.INSTANCE.isSingleWorkMode()){
            //安新
            workOnAnimIcon.setRotation(0);
            workOnAnimIcon.setImageResource(R.drawable.icon_anxin_activity);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) workOnAnimIcon.getLayoutParams();
            params.setMarginEnd(DensityUtils.dp2px(hostContext, 8.0F));
            workOnAnimIcon.setLayoutParams(params);
            workOnText.setText(R.string.home_listen_home_anxin);
            // Stops the spin, but the dot loop keeps ticking.
            cancelRotation();
        }else {
            //普通模式：顺路开启时显示顺路听单文案，否则显示配置的听单文案
            LinearLayout.LayoutParams attr = (LinearLayout.LayoutParams) workOnAnimIcon.getLayoutParams();
            attr.setMarginEnd(0);
            workOnAnimIcon.setLayoutParams(attr);
            workOnAnimIcon.setImageResource(R.drawable.index_work_on_anim);
            // By-way text takes priority over the hint resolved from the driver's common config.
            if (isByWayOpen) {
                workOnText.setText(R.string.home_listen_byway_order);
            } else {
                workOnText.setText(
                        OrderHintHelper.getHintRes(
                            ServiceLocator.getInstance().getRepository().getUserRepository().getDriverCommonConfigInfo(),isWorkOn));
            }
            // Restarts both the spin and the dot loop for the normal icon.
            startRotation();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_work_off_confirm_navigate) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，立即下线");
            SensorsTracker.INSTANCE.trackEvent("B_109901400201602");
            startOffAnimation();
            // Animates the panel out and starts the same offline check as the first callback in
            // bindOffClickListener.
            DriverWorkManager.INSTANCE.startOfflineCheck();
        } else if (id == R.id.tv_work_off_confirm_cancel) {
            TrackingReporter.report("OFFLINE_ACTION", "点击下线按钮，取消下线");
            SensorsTracker.INSTANCE.trackEvent("B_109901400201702");
            startOffAnimation();
        } else if (id == R.id.ll_work_on_exception) {
            SensorsTracker.INSTANCE.trackEvent("B_109901400200602");

            // With no entity stored, the tap opens nothing.
            if (workOnVerifyEntity != null) {
                Intent intent = new Intent(hostContext, WorkOnVerifyActivity.class);
                intent.putExtra("common_key_data", workOnVerifyEntity);
                hostContext.startActivity(intent);
            }
        }
        // Runs for every id, including ones not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
