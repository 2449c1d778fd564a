package app.security;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import cl.ServiceLocator;
import app.storage.AppStateTracker;
import app.storage.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.listener.PhoneReceiver;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.order.IOrderRouteService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 安全监控类，负责监控应用前后台切换和通话状态，并上报安全事件。
 */
public class SecurityMonitor {
    public Context context = ServiceLocator.getContext();  // 全局上下文
    public PhoneReceiver phoneReceiver;  // 电话状态接收器
    public Disposable subscription;  // 订阅对象，用于管理定时任务的生命周期
    /**
     * Starts false, so when the app is already in the foreground at the first tick, the check for
     * a switch to the foreground in checkForegroundState fires once.
     */
    public boolean inForeground = false;  // 上一次检查时记录的状态

    public static UserRepository userRepository;

    // 单例模式，确保只有一个实例存在
    public static volatile SecurityMonitor instance;
    public boolean monitoring = false;

    /**
     * 获取 SecurityMonitor 的单例实例。
     */
    public static SecurityMonitor getInstance() {
        // Double-checked locking. The volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (SecurityMonitor.class) {
                if (instance == null) {
                    instance = new SecurityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 将安全事件上报给服务器。
     *
     * @param evenCode  事件代码
     * @param describe  事件描述
     * @param eventType 事件类型
     */
    public static void reportEvent(String evenCode, String describe, int eventType) {
        // Returns without reporting when not logged in. Otherwise it relies on start() having set
        // the static userRepository. Success and error results are ignored.
        if (!ServiceLocator.isLoggedIn()) {
            return;
        }

        IOrderRouteService routeService = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
        userRepository.reportSecurityEvent(evenCode, describe, routeService.getCurrentOrderUuid(), CommonDataCenter.INSTANCE.getSpeed(), eventType, String.valueOf(SecurityMonitor.class.hashCode()), new NetCallback<String>() {
            @Override
            public void onSuccess(String s, int code, @Nullable String msg, String result) {

            }

            @Override
            public void onError(String s, int code, @Nullable String msg) {

            }
        });
    }

    /**
     * 销毁监控，解除定时任务和注册的接收器。
     */
    public void destroy() {
        Logger.info("SecurityMonitor", "destroy");

        // The receiver is unregistered first, then the timer is disposed. Resetting monitoring
        // lets start() run again.
        unregisterPhoneReceiver();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
        monitoring = false;
    }

    /**
     * 开始监控应用的前后台切换和通话状态。
     */
    public void start() {
        // Prevents a second receiver and timer while monitoring. destroy() clears the flag.
        if (monitoring) {
            return;
        }

        userRepository = ServiceLocator.getAppComponent().getUserRepository();

        // The receiver is registered before the timer starts. Ticks begin one second after start,
        // are emitted on the io scheduler and are handled on the main thread. An error in a check
        // is logged and ends the ticks instead of crashing the app.
        registerPhoneReceiver();

        // 每隔1秒检查前台状态
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkForegroundState, throwable -> Logger.error("SecurityMonitor", throwable));

        monitoring = true;
    }

    /**
     * 检查应用的前台/后台状态，若切换状态则触发事件。
     *
     * @param aLong 定时器的计数
     * @throws Exception 如果出现异常
     */
    private void checkForegroundState(Long aLong) throws Exception {
        // 如果正在通话中，忽略前后台切换事件
        if (PhoneReceiver.callInProgress) {
            // During a call the tick returns before inForeground is updated. After the call ends,
            // state is compared with the last value recorded before it.
            return;
        }

        // 检测到前台切换到后台
        if (inForeground && AppStateTracker.getInstance().isBackground()) {
            // 切换到后台事件
            reportEvent("A001", "\u5207\u6362\u540e\u53f0", 0);
            Logger.info("SecurityMonitor", "\u524d\u53f0\u5207\u6362\u5230\u540e\u53f0");
        }

        // 检测到后台切换到前台
        if (!inForeground && AppStateTracker.getInstance().isForeground()) {
            Logger.info("SecurityMonitor", "\u540e\u53f0\u5207\u6362\u5230\u524d\u53f0");
        }

        // 记录本次检查的状态
        inForeground = AppStateTracker.getInstance().isForeground();
    }

    /**
     * 注册电话状态接收器，用于监控来电或去电事件。
     */
    public final void registerPhoneReceiver() {
        Logger.info("SecurityMonitor", "register");

        // With a null context nothing is registered and phoneReceiver keeps its previous value.
        if (context != null) {
            phoneReceiver = new PhoneReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);  // 拨打电话事件
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);  // 电话状态变化事件
            context.registerReceiver(phoneReceiver, filter);
        }
    }

    /**
     * 注销电话状态接收器。
     */
    public final void unregisterPhoneReceiver() {
        try {
            if (phoneReceiver != null && context != null) {
                // phoneReceiver is never cleared, so a repeat call unregisters it again. The
                // IllegalArgumentException this throws is caught and logged below.
                context.unregisterReceiver(phoneReceiver);
            }
        } catch (Exception e) {
            Logger.error("SecurityMonitor", e);
        }
    }
}
