/*
 * Decides whether the enlarged junction maps delivered through NavigationListener reach the
 * registered FragmentDialogs observers, and manages the disk cache of their files. The navigation
 * callbacks toggle navigationStarted. onShowEnlargedMap needs that flag, the enabled option, at
 * least one observer and valid map data before it shows anything. mapShown and mapFile record the
 * file last dispatched, so the overflow policy keeps that file and onHideEnlargedMap only acts
 * while a map is up. The constructor copies style assets and installs the policy, so
 * NavigatorContext's BizContext must be ready before construction.
 */
package com.tencent.navix.core.enlarged;

import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.models.IKVOptionsModel;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCStartNavigationFailError;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.observers.ObserverRegistry;
import com.tencent.navix.core.common.observers.ObserverRegistryImpl;
import com.tencent.navix.core.enlarged.model.PatternMapModel;
import com.tencent.navix.core.enlarged.model.SceneMapModel;
import com.tencent.navix.core.jni.FileFinderProviderJNI;
import com.tencent.navix.core.jni.NavigationListener;
import com.tencent.navix.core.util.AssetCopier;
import com.tencent.navix.core.util.NavLog;
import com.tencent.navix.core.util.TimeUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EnlargedMapController implements NavigationListener, ComponentContract {

    public interface EnlargedMapOptions extends IKVOptionsModel {
        /**
         * Option keys are namespaced with this interface's fully qualified name.
         */
        String ENABLE_KEY = (EnlargedMapOptions.class.getName() + ":KEY_IS_ENABLE");
        String STYLE_PATH_KEY = (EnlargedMapOptions.class.getName() + ":KEY_STYLE_PATH");


        boolean isEnabled();

        String getStylePath();

        interface OptionsBuilder extends IBuilder<EnlargedMapOptions> {
            OptionsBuilder setStylePath(String stylePath);

            OptionsBuilder setEnable(boolean enable);
        }
    }

    private final EnlargedMapOptions config;
    private boolean navigationStarted;
    private final ObserverRegistry<FragmentDialogs> observers = new ObserverRegistryImpl<>();
    private boolean mapShown;
    private File mapFile;
    /**
     * Cache policy for the directory returned by InvokeGetDirectory(0), capped at 10 MiB
     * (10,485,760 bytes).
     */
    private final FileFinder.FileDescOverflowPolicy overflowPolicy = new FileFinder.FileDescOverflowPolicy() {
        @Override
        public void overflow(FileDesc.FileData data) {
            // The entry id is used as a file path, and that file is deleted.
            FileUtil.delete(new File(data.id()));
        }

        @Override
        public boolean hasOverflow(FileDesc.FileData fileData, long nextLength) {
            // An entry counts as overflowing when nextLength is no larger than its length, or when
            // TimeUtil judges its last modification older than 14 days.
            return nextLength <= fileData.length() || TimeUtil.isExpired(fileData.lastModifyTime(), 14L, TimeUnit.DAYS);
        }

        @Override
        public long maxCapacity() {
            return 1024 * 1024 * 10L;
        }

        @Override
        public void onOverFlow(List<FileDesc.FileData> allSnapshot) {
            // 正在显示的放大图文件不参与清理
            FileDesc.FileData finded = Streams.singleWhere(allSnapshot, new Streams.FindFilter<FileDesc.FileData>() {
                @Override
                public boolean find(FileDesc.FileData fileData) {
                    return mapShown && fileData.id().equals(mapFile.getAbsolutePath());
                }
            });
            // singleWhere picks at most this one entry; mapShown is tested first in the filter, so
            // mapFile is not dereferenced while nothing has been shown and it may still be null.
            if (finded != null) {
                allSnapshot.remove(finded);
            }
        }
    };

    public EnlargedMapController(EnlargedMapOptions config) {
        this.config = config;
        String stylePath = config.getStylePath();
        // Copies the style assets at stylePath into the directory from InvokeGetDirectory(1); a
        // failed copy is only logged, and construction goes on.
        boolean copied = AssetCopier.copyToDirectory(NavigatorContext.share().getApplicationContext(), stylePath, FileFinderProviderJNI.InvokeGetDirectory(1));
        NavLog.d(String.format("拷贝JunctionStyle %s 资源到目录 %s : %b", stylePath, FileFinderProviderJNI.InvokeGetDirectory(1), copied), LogEvent.NavMapManager);
        NavigatorContext.share()
                .getBizContext().
                getComponent(SDKFileFinder.class).
                asDirectoryDesc(FileFinderProviderJNI.InvokeGetDirectory(0)).
                setOverflow(overflowPolicy);
    }

    /**
     * A failed start leaves navigationStarted unchanged.
     */
    @Override
    public void onStartNavigationFailed(String hint, JCStartNavigationFailError errorPage) {

    }

    @Override
    public void onDidStopNavigation() {
        // Stopping navigation, like nearing the destination below, blocks later show requests
        // until navigation starts again.
        navigationStarted = false;
        NavLog.d("OnDidStopNavigation", LogEvent.EnlargedMap);

    }

    @Override
    public void onWillArriveDestination() {
        navigationStarted = false;
        NavLog.d("OnWillArriveDestination", LogEvent.EnlargedMap);

    }

    @Override
    public void onDidStartNavigation() {
        navigationStarted = true;
        NavLog.d("OnDidStartNavigation", LogEvent.EnlargedMap);

    }

    /**
     * Two static overloads let each lambda call the matching onShowEnlargedMap overload for a
     * pattern or a scene model.
     */
    private static void dispatchShow(final PatternMapModel model, final FragmentDialogs listener) {
        listener.onShowEnlargedMap(model);

    }

    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo info) {
        NavLog.d("OnShowEnlargedMap : " + info.pattern_url_, LogEvent.EnlargedMap);
        if (!config.isEnabled()) {
            NavLog.f("导航关闭放大图显示", LogEvent.EnlargedMap);
            return;
        }
        if (!navigationStarted) {
            NavLog.f("导航未开始，不显示放大图", LogEvent.EnlargedMap);
            return;
        }
        if (observers.size() == 0) {
            NavLog.f("没有注册页面回调，不显示放大图", LogEvent.EnlargedMap);
            return;
        }

        // EnlargedMapData wraps the engine info; a missing or invalid cached file ends the request
        // here, before mapFile changes.
        EnlargedMapData enlargedMapData = new EnlargedMapData(info);
        if (!enlargedMapData.isValid()) {
            NavLog.f("缓存不存在或文件无效", LogEvent.EnlargedMap);
            return;
        }

        // mapFile is recorded before dispatch so that the overflow policy can exclude this file
        // once mapShown is set.
        mapFile = enlargedMapData.getFile();
        int dataType = enlargedMapData.getDataType();

        // 0: 矢量类型, 10001: 实景类型
        if (dataType == 0) {
            NavLog.d("数据解析为矢量类型" + dataType, LogEvent.EnlargedMap);
            final PatternMapModel model = enlargedMapData.toPatternModel();
            observers.dispatch(FragmentDialogs.class, input -> dispatchShow(model, input));
        } else if (dataType == 10001) {
            NavLog.d("数据解析为实景类型" + dataType, LogEvent.EnlargedMap);
            final SceneMapModel model = enlargedMapData.toSceneModel();
            observers.dispatch(FragmentDialogs.class, input -> dispatchShow(model, input));
        } else {
            NavLog.f("数据解析类型失败 dataType：" + dataType, LogEvent.EnlargedMap);
        }
        mapShown = true;

    }

    private static void dispatchShow(final SceneMapModel model, final FragmentDialogs listener) {
        listener.onShowEnlargedMap(model);

    }

    @Override
    public void onHideEnlargedMap(JCNavEnlargedMapInfo info) {
        NavLog.d("OnHideEnlargedMap : " + info.pattern_url_, LogEvent.EnlargedMap);
        if (!config.isEnabled()) {
            NavLog.f("导航关闭放大图显示", LogEvent.EnlargedMap);
            return;
        }
        if (!mapShown) {
            NavLog.f("当前没有放大图，不需要隐藏", LogEvent.EnlargedMap);
            return;
        }
        if (observers.size() == 0) {
            NavLog.f("没有注册页面回调，不需要隐藏", LogEvent.EnlargedMap);
            return;
        }
        // Hide is dispatched without the info; when no observer is registered, the early return
        // above leaves mapShown true.
        observers.dispatch(FragmentDialogs.class, FragmentDialogs::onHideEnlargedMap);
        mapShown = false;

    }

    /**
     * The listener is registered together with the given Looper; registered observers count toward
     * the size checks that gate show and hide.
     */
    public <O extends FragmentDialogs> void registerObserver(O listener, Looper obsHandle) {
        NavLog.d("registerEnlargedMapViewObserver ", LogEvent.EnlargedMap);
        observers.register(listener, obsHandle);
    }

    public <O extends FragmentDialogs> void unregisterObserver(O listener) {
        NavLog.d("unregisterEnlargedMapViewObserver ", LogEvent.EnlargedMap);
        observers.unregister(listener);
    }
}
