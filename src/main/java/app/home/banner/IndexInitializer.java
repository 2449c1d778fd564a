/*
 * Coordinates startup of the driver home screen through one lazily created instance per process.
 * startIndexFlow does one-time setup while firstRun is set, then on every call starts presenter
 * loads and observeWorkStatus. That callback updates the fragment's online state and starts the
 * cruise task manager once, guarded by needsStartup. The indicator methods load online performance
 * through the presenter and push the results into a TodayStatisticsLightView, either at once or
 * after a one-second delay that also shows the fragment's refresh layout. Other helpers blur
 * bitmaps, set backgrounds, show the marquee banner and start the push and speech services.
 */
package app.home.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;

import app.ralvato.CruiseTaskManager;
import app.storage.CollectionUtils;
import app.storage.Logger;

import cl.ServiceLocator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.widget.TodayStatisticsLightView;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ISecurityRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

import cruise.CruiseMapScene;

import jp.wasabeef.glide.transformations.BlurTransformation;

import driver.socket.DriverSocketServer;

import java.util.List;

import kotlin.Unit;

/**
 * 统一管理初始化逻辑
 */
public class IndexInitializer {

    public static final String TAG = "IndexInitialize";
    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * object.
     */
    public static volatile IndexInitializer instance = null;
    /**
     * Cleared at the end of the first startIndexFlow; setFirstRun can set it back to true so the
     * one-time block runs again.
     */
    public boolean firstRun = true;
    /**
     * Cleared after the first work-status callback so CruiseTaskManager.init runs once per
     * instance; nothing here sets it back.
     */
    public boolean needsStartup = true;
    public final String logPrefix;
    public final UserRepository userRepository;

    public IndexInitializer() {
        // Built from this object's hash code, giving a tag such as "[12345]".
        logPrefix = "[" + this.hashCode() + "]";
        // ServiceLocator must have its component ready before the first getInstance call.
        userRepository = ServiceLocator.getInstance().getComponent().getUserRepository();
    }

    /**
     * The fast path returns without locking once the instance exists; the second null check inside
     * the lock stops two racing threads from each creating one.
     */
    public static IndexInitializer getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (IndexInitializer.class) {
            if (instance == null) {
                instance = new IndexInitializer();
            }
        }
        return instance;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the input's size, blurred by RenderScript's intrinsic blur
     * at radius 25, the top of its allowed range; the input bitmap is only read.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        //创建一个输出图片
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //获取RenderScript上下文
        RenderScript rs = RenderScript.create(context);
        //新建一个模糊脚本
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //分配输入内存
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        //分配输出内存
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        //设置模糊半径，范围0f < radius <= 25f
        theIntrinsic.setRadius(25f);
        // 设置输入内存
        theIntrinsic.setInput(tmpIn);
        //执行脚本，并将结果输出到输出内存
        theIntrinsic.forEach(tmpOut);
        //将结果输出到输出图片
        tmpOut.copyTo(outBitmap);
        //释放RenderScript资源
        rs.destroy();
        return outBitmap;
    }

    /**
     * 标记司机策略的作用域
     */
    public void markDriverScopes(UserRepository userRepository) {
        // Reads account, driver UUID and city code from the repository passed in, which need not
        // be the userRepository field.
        DriverAppStrategy.INSTANCE.markScopes(userRepository.getAccount(), userRepository.getLocalDriverUuid(), userRepository.getCityCode());
    }

    /**
     * 开启主页
     */
    public void startIndexFlow(IndexPresenter indexPresenter, IndexFragment indexFragment, CruiseMapScene mapScene) {
        // firstRun is cleared even when indexPresenter is null, so in that case the three config
        // loads are not run on later calls either.
        if (firstRun) {
            userRepository.saveFaceAgreementStatus(false);
            ARouter.getInstance().navigation(ISecurityRouteService.class).pauseSecurity();
            if (indexPresenter != null) {
                indexPresenter.loadCommonDriverConfig();
                indexPresenter.loadNormalSignAgreements();
                indexPresenter.loadSettingInfo();
            }
            firstRun = false;
        }
        // These loads run on every call, repeats included; the work status is observed only when a
        // presenter is given.
        if (indexPresenter != null) {
            indexPresenter.fetchOneNewDriverOrder();
            indexPresenter.loadMyTask();
            indexPresenter.loadMyActivity();
            indexPresenter.checkDismatch();
            indexPresenter.loadMarquee();
            indexPresenter.loadSecurityRemain();
            //监听工作状态
            observeWorkStatus(indexPresenter, indexFragment, mapScene);
        }
    }

    /**
     * 展示顶部信息滚动条数据
     */
    public void showMarquee(List<MarqueeControlEntity> marqueeControlEntities, ScrollBannerRecyclerView banner) {
        // A null or empty list hides the banner with GONE so it takes no space; otherwise the data
        // is set before the banner is made visible.
        if (CollectionUtils.isNotEmpty(marqueeControlEntities)) {
            banner.setData(marqueeControlEntities);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化推送服务
     */
    public void initPushService() {
        DriverSocketServer.getInstance().connect();
        // The callback only returns Unit, as the Kotlin function type requires.
        ARouter.getInstance().navigation(IPushRouteService.class).onInit(() -> Unit.INSTANCE);
    }

    /**
     * With setBg, itemType 0 gets a white background and any other value clears it; without setBg,
     * only an ImageView gets the footer drawable loaded through Glide with a radius-25 blur, and
     * other views are left as they are.
     */
    public void loadBackground(Context context, View cr, int itemType, boolean setBg) {
        if (setBg) {
            if (itemType == 0) {
                cr.setBackgroundResource(R.color.white);
            } else {
                cr.setBackground(null);
            }
        } else {
            if (cr instanceof ImageView) {
                Glide.with(context).asBitmap()
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                        .load(R.drawable.index_bg_footer_view)
                        .into((ImageView) cr);
            }
        }
    }

    /**
     * Results go straight to showIndicators; bindIndicatorsWithView routes them through
     * showIndicatorsDelayed instead.
     */
    public void bindIndicators(IndexPresenter indexPresenter, TodayStatisticsLightView todayStatistics) {
        if (indexPresenter != null) {
            indexPresenter.loadOnlinePerformance(list -> {
                updateIndicators(todayStatistics, list);
            });
        }
    }

    public void bindIndicatorsWithView(IndexPresenter indexPresenter, TodayStatisticsLightView todayStatistics, IndexFragment fragment) {
        if (indexPresenter != null) {
            indexPresenter.loadOnlinePerformance(list -> {
                updateIndicatorsDelayed(todayStatistics, fragment, list);
            });
        }
    }

    private void updateIndicators(TodayStatisticsLightView indicatorLayout, List<IndicatorDataEntity> list) {
        showIndicators(list, indicatorLayout);
    }

    private void updateIndicatorsDelayed(TodayStatisticsLightView indicatorLayout, IndexFragment fragment, List<IndicatorDataEntity> list) {
        showIndicatorsDelayed(list, indicatorLayout, fragment);
    }

    /**
     * 启动语音服务
     */
    public void startTtsService(IndexActivity activity) {
        // Stays false when the intent lacks the extra or reading it throws; the exception is
        // logged, and the speech service is still told of the login change.
        boolean fromLogin = false;
        try {
            fromLogin = activity.getIntent().getBooleanExtra("fromLogin", false);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        ARouter.getInstance().navigation(ITTSRouteService.class).onLoginChanged(fromLogin);
    }

    public void observeWorkStatus(IndexPresenter indexPresenter, IndexFragment indexFragment, CruiseMapScene mapScene) {
        indexPresenter.loadWorkStatus(entity -> {
            onWorkStatusLoaded(indexFragment, mapScene, entity);
        });
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    private void onWorkStatusLoaded(IndexFragment indexFragment, CruiseMapScene mapScene, WorkStatusEntity workEntity) {
        // Runs before the null check, so the work manager also receives a null entity; its
        // callback refreshes the fragment's work status.
        DriverWorkManager.INSTANCE.updateWorkMode(workEntity, () -> {
            notifyRefresh(indexFragment);
            return null;
        });
        if (workEntity != null) {
            Logger.log("听单状态:", "queryWorkStatus--notNull");
            // State 2 maps to ONLINE; any other value, for example 1, maps to WAIT_ONLINE, as does
            // a null entity.
            indexFragment.updateOnlineStatus(workEntity.getState() == 2 ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE);
        } else {
            Logger.log("听单状态:", "queryWorkStatus--null");
            indexFragment.updateOnlineStatus(OnLineStatus.WAIT_ONLINE);
        }
        // Only the first loaded work status starts the cruise task manager with this map scene;
        // later loads skip it.
        if (needsStartup) {
            CruiseTaskManager.INSTANCE.init(mapScene);
            needsStartup = false;
        }
    }

    public static Unit notifyRefresh(IndexFragment fragment) {
        fragment.refreshWorkStatus();
        return null;
    }

    /**
     * A null view returns with no change. An empty or null list skips setIndicators, so the view
     * keeps its earlier indicators, but updateView(1) is still called.
     */
    public final void showIndicators(List<IndicatorDataEntity> indicator, TodayStatisticsLightView todayStatistics) {
        if (todayStatistics == null) {
            return;
        }
        if (CollectionUtils.isEmpty(indicator)) {
            todayStatistics.updateView(1);
            return;
        }
        todayStatistics.setIndicators(indicator);
        todayStatistics.updateView(1);
    }

    public final void showIndicatorsDelayed(List<IndicatorDataEntity> indicator, TodayStatisticsLightView todayStatistics, IndexFragment indexFragment) {
        if (todayStatistics == null) {
            return;
        }
        if (CollectionUtils.isEmpty(indicator)) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; both branches wait 1000 ms before showing the refresh layout and
            // updating the view.
            new Handler().postDelayed(() -> {
                finishIndicatorLoad(indexFragment, todayStatistics);
            }, 1000);
        } else {
            todayStatistics.setIndicators(indicator);
            new Handler().postDelayed(() -> {
                finishIndicatorLoadDelayed(indexFragment, todayStatistics);
            }, 1000);
        }

    }

    /**
     * Performs the same two steps as finishIndicatorLoadDelayed; the empty-list branch calls this
     * one and the non-empty branch the other.
     */
    public static void finishIndicatorLoad(IndexFragment indexFragment, TodayStatisticsLightView todayStatistics) {
        indexFragment.showRefreshLayout();
        todayStatistics.updateView(1);

    }

    public static void finishIndicatorLoadDelayed(IndexFragment indexFragment, TodayStatisticsLightView todayStatistics) {
        indexFragment.showRefreshLayout();
        todayStatistics.updateView(1);
    }

}
