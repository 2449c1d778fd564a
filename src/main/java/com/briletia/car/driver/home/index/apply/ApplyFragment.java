/*
 * Shows a four-column grid of service menu apps, with an optional advert banner above it and, for
 * team leaders, a statistics footer below it. It also reports which icons were seen and tapped.
 * afterViewCreate binds the layout, requests the menu config and watches driver data until the
 * first non-null driver arrives. setBanners, setMenus, showDayStatistics, showIndexStatistics and
 * openShopAutoLogin take the loaded data. menuApps is the flat list behind the grid: each group
 * starts with a title entry that has no app name and fills a whole row. Fully visible app names
 * collect in exposedAppNames, which onPause reports and then clears.
 */
package com.briletia.car.driver.home.index.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import binding.ApplyBinding;


import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.TimeFormatter;
import common.WebNavigator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;
import com.briletia.lib.data.entity.AdvertiseInfoEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.MenuAppDtoEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.view.imagebanner.ImageBanner;

import analytics.SensorsTracker;

import app.analytics.EventTracker;

import app.url.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import format.MoneyFormatter;

import org.jetbrains.annotations.NotNull;

import cl.ServiceLocator;

import base.BaseMvpFragment;

import deeplink.UriRouter;

/**
 * Acts as its own banner delegate and banner adapter, so advert clicks come back to onBannerClick
 * and image loading to loadBannerImage.
 */
public class ApplyFragment extends BaseMvpFragment<ApplyPresenter> implements ImageBanner.Delegate<ImageView, AdvertiseInfoEntity>, ImageBanner.Adapter<ImageView, AdvertiseInfoEntity> {
    public static final String TAG = "ApplyFragment";

    public ApplyBinding binding;
    public final ApplyAdapter adapter = new ApplyAdapter();
    /**
     * The first onResume loads adverts; later resumes either retry the menu config or re-collect
     * visible icons.
     */
    public boolean firstResume = true;
    /**
     * Stays null until the first setBanners call creates it, so onPause and onResume check it
     * before use.
     */
    public ImageBanner banner;
    /**
     * setBanners replaces this with the list it is given, and onPageSelected reads it by page
     * position.
     */
    public List<AdvertiseInfoEntity> advertises = new ArrayList<>();
    /**
     * Same list instance handed to the adapter by setMenus, so its indexes are the adapter's data
     * indexes.
     */
    public final List<MenuAppDtoEntity> menuApps = new ArrayList<>();
    /**
     * A set, so an icon scrolled into view several times counts once per reporting round.
     */
    public final Set<String> exposedAppNames = new HashSet<>();
    /**
     * Inflated by initFleetCaptainHeader and added as the adapter footer; null until the driver is
     * first seen as team leader.
     */
    public View fleetCaptainHeader;

    /**
     * 参数：是否显示状态栏，默认显示。
     */
    public static final String KEY_NEED_SHOW_STATUS_BAR = "key_need_show_status_bar";

    public static ApplyFragment newInstance() {
        return new ApplyFragment();
    }

    /**
     * Registered in afterViewCreate and dropped by onDriverChanged after the first non-null
     * driver, so the footer is decided once per registration.
     */
    public final Observer<DriverEntity> driverObserver = driverEntity -> {
        onDriverChanged(driverEntity);
    };

    @Override
    public void afterViewCreate(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding = ApplyBinding.bind(view);
        initView();
        // Must follow the bind call, since hiding the panels goes through binding.
        checkStatusBarArgument();
        presenter.loadApplyConfig();

        //添加driver数据变化观察
        UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");
        if (dataSource != null && getActivity() != null) {
            dataSource.getDriverLiveData().observe(this, driverObserver);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragmen_apply;
    }

    //版本号比较
    public final boolean isVersionAtLeast(String minVersion) {
        if (AppExtKt.getVersionName().equals(minVersion)) {
            return true;
        }
        String[] currentVersionParts = AppExtKt.getVersionName().split("\\.");
        String[] minVersionParts = minVersion.split("\\.");
        int length = Math.min(currentVersionParts.length, minVersionParts.length);
        int diff = 0;
        int i = 0;
        for (; i < length; i++) {
            diff = MoneyFormatter.parseIntOrDefault(currentVersionParts[i], 0)
                    - MoneyFormatter.parseIntOrDefault(minVersionParts[i], 0);
            if (diff != 0) {
                break;
            }
        }

        // Reached with i equal to the shared length only when no shared part differed.
        if (diff == 0) {
            for (int j = i; j < currentVersionParts.length; j++) {
                if (MoneyFormatter.parseIntOrDefault(currentVersionParts[j], 0) > 0) {
                    return true;
                }
            }
            for (int j = i; j < minVersionParts.length; j++) {
                if (MoneyFormatter.parseIntOrDefault(minVersionParts[j], 0) > 0) {
                    return false;
                }
            }
            return true;
        }

        return diff > 0;
    }

    public final void initView() {
        // Four columns; getSpanSize makes title entries take all four.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Counts only after scrolling settles, so items passed during a fling are not
                // reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collectVisibleApps();
                }
            }
        });

        // getSpanSize looks up menuApps at the position it is given.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            return getSpanSize(gridLayoutManager, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onMenuItemClick(adapter, view, position);
        });
    }

    private int getSpanSize(GridLayoutManager layoutManager, int position) {
        // An empty name marks a title entry built by setMenus, which fills the row of 4; every app
        // entry takes one cell.
        if (TextUtils.isEmpty(menuApps.get(position).getAppName())) {
            return 4;
        } else {
            return 1;
        }
    }

    public final void reportExposure() {
        // Joins names with a trailing comma, e.g. {A, B} becomes "A,B," in HashSet order. An empty
        // set still sends "".
        StringBuilder apps = new StringBuilder();
        for (String s : exposedAppNames) {
            apps.append(s).append(',');
        }

        SensorsTracker.INSTANCE
                .putEventParam("B_ServicePageIconExposure", "ext0", apps.toString())
                .flushEvents();

        // Clearing starts the next round fresh, so each pause reports only what was seen since the
        // last one.
        exposedAppNames.clear();
    }

    public final void collectVisibleApps() {
        // The cast works because GridLayoutManager extends LinearLayoutManager; these are adapter
        // positions, header included.
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        Log.d("wsd", firstCompletelyVisibleItemPosition + ", " + lastCompletelyVisibleItemPosition);
        // NO_POSITION comes back when no item is fully visible, and then nothing is collected.
        if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION
                && lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
            for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                // Adapter positions include the header, so they are shifted back to menu indexes.
                // The range check skips the header and positions beyond the menu list. Title
                // entries without a name are not counted.
                int index = i - adapter.getHeaderLayoutCount();
                if (index >= 0 && menuApps.size() > index && !TextUtils.isEmpty(menuApps.get(index).getAppName())) {
                    exposedAppNames.add(menuApps.get(index).getAppName());
                }
            }
        }
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against menuApps directly before indexing it.
        if (position >= menuApps.size()) {
            return;
        }

        MenuAppDtoEntity app = menuApps.get(position);
        Logger.log(TAG, "点击应用菜单 ： " + app.getAppName());
        // Without a proxy property the tap is only logged: no click event is sent and nothing
        // opens.
        if (app.getProxyProperty() == null) {
            return;
        }

        // 神策埋点
        SensorsTracker.INSTANCE
                .putEventParam("B_ServicePageIconClick", "ext0", app.getAppName())
                .flushEvents();

        // handle menu event
        if (app.getProxyType() == 0) {
            // Type 0 maps fixed keys to native screens; an unknown key does nothing beyond the
            // click event already sent.
            switch (app.getProxyProperty().trim()) {
                case "CarManager":
                    EventTracker.logEvent("currentCarPage");
                    break;
                case "ChargeStation":
                    Logger.log(TAG, "进入充电站点");
                    // Passes whether the driver is listening for orders to the charging list.
                    ARouter.getInstance().build("/charging/list")
                            .withBoolean("extra_is_listening_order", ServiceLocator.isListeningOrder())
                            .navigation();
                    break;
                case "Maintenance":
                    Logger.log(TAG, "进入车辆维保");
                    ARouter.getInstance().build("/app/maintenance").navigation();
                    break;
                case "Addentance":
                    Logger.log(TAG, "进入考勤助手");
                    ARouter.getInstance().build("/app/attendance").withInt("ATTENDANCE_TYPE", 0).navigation();
                    break;
                case "HeatMap":
                    Logger.log(TAG, "热力图");
                    ARouter.getInstance().build("/app/heat_map").navigation();
                    break;
                case "SupplyDemandMap":
                    Logger.log(TAG, "供需关系预测");
                    startActivity(new Intent(getContext(), SupplyDemandMapActivity.class));
                    break;
            }
        } else if (app.getProxyType() == 1) {    // 启动H5页面
            handleMenuClick(app);
        } else if (app.getProxyType() == 2) {
            // Type 2 uses the property itself as the event name.
            EventTracker.logEvent(app.getProxyProperty().trim());
        }
    }

    public final void handleMenuClick(MenuAppDtoEntity app) {
        // An http URL is kept as given, untrimmed; anything else is trimmed and appended to the H5
        // host, e.g. "/a" becomes host + "/a".
        String url = null;
        if (app.getProxyUrl() != null) {
            if (isHttpUrl(app.getProxyUrl().trim())) {
                url = app.getProxyUrl();
            } else {
                url = UrlConfig.getH5HostUrl() + app.getProxyUrl().trim();
            }

            // The "signshop" app goes through the presenter's shop auto-login with the raw proxy
            // URL instead of being opened here.
            if (app.getProxyProperty() != null && "signshop".equals(app.getProxyProperty().trim())) {
                Logger.log(TAG, app.getAppName());
                String autoLoginUrl = app.getProxyUrl();
                getPresenter().autoLoginShop(autoLoginUrl, app.getAppName());
                return;
            }
        }
        // A null proxy URL leaves nothing to open.
        if (url == null) {
            return;
        }
        DriverEntity info = getPresenter().getDriverEntity();
        if (TextUtils.isEmpty(app.getProxyProperty())) {
        } else {
            // Comma-separated names become query pairs: "city,uuid" gives url?city=X&uuid=Y. Only
            // the whole string is trimmed, so "city, uuid" leaves " uuid" unmatched. Unknown names
            // add an empty pair, e.g. "city,foo" gives "?city=X&".
            String[] params = app.getProxyProperty().trim().split(",");
            if (params == null || params.length == 0) {
            } else {
                for (int i = 0; i < params.length; i++) {
                    if (i == 0) {
                        url += "?" + buildQueryParam(params[i], info);
                    } else {
                        url += "&" + buildQueryParam(params[i], info);
                    }
                }
            }
        }
        WebNavigator.INSTANCE.openUrl(url);
    }

    public final String buildQueryParam(String param, DriverEntity info) {
        // A null driver still yields the key with an empty value, e.g. "city="; "type" is always
        // "type=1".
        switch (param) {
            case "agentUuid":
                return "agentUuid=" + (info != null ? info.agentUuid : "");
            case "city":
                return "city=" + (info != null ? info.city : "");
            case "cityID":
                return "cityID=" + (info != null ? info.cityCode : "");
            case "driverNo":
                return "driverNo=" + (info != null ? info.driverNo : "");
            case "uuid":
                return "uuid=" + (info != null ? info.uuid : "");
            case "type":
                return "type=1";
            case "driverType":
                return "driverType=" + (info != null ? info.driverType : "");
            default:
                return "";
        }
    }

    public final boolean isHttpUrl(String proxyUrl) {
        // A plain prefix test: anything starting with "http" counts as absolute.
        return proxyUrl.startsWith("http") || proxyUrl.startsWith("https");
    }

    @Override
    public void onBannerClick(ImageBanner banner, ImageView model, @Nullable AdvertiseInfoEntity advert, int position) {
        if (advert != null) {
            SensorsTracker.INSTANCE
                    .putEventParam("B_AdvertiseClick", "content_title", advert.getAdName())
                    .flushEvents();
            // The click event is sent even when the advert has no URL to open.
            if (CollectionUtils.isNotEmpty(advert.getAdUrl())) {
                Logger.log(TAG, "banner....." + advert.getAdUrl());
                UriRouter.INSTANCE.open(Uri.parse(advert.getAdUrl()));
            }
        }
    }

    public void onEmptyUpdate() {

    }

    public void setBanners(List<AdvertiseInfoEntity> entities) {
        // Keeps the caller's list, not a copy; onPageSelected indexes into it.
        advertises = entities;

        if (banner == null) {
            initBanner();
        }

        // With one advert, autoplay is off.
        banner.setAutoPlayAble(entities.size() > 1);
        banner.setData(entities, null);
        // Scrolls back to the top so the banner header shows after new data arrives.
        binding.recyclerView.scrollToPosition(0);
    }

    public void updateFleetCaptainFooter(int isTeamLeader) {
        if (isTeamLeader == 1) {    // 车队长
            // The footer view is inflated only once; later calls just reload the statistics.
            if (fleetCaptainHeader == null) {
                initFleetCaptainHeader();
            }
            presenter.loadDayStatistics(TimeFormatter.getCurrentDate());
            presenter.loadIndexStatistics();
        } else {
            if (fleetCaptainHeader != null) {
                // Non-leaders lose a footer added earlier, but the view is kept in the field.
                adapter.removeFooterView(fleetCaptainHeader);
            }
        }
    }

    public final void initBanner() {
        // Inflated against the root for layout params but not attached; setHeaderView below is
        // what places it in the list.
        banner = (ImageBanner) LayoutInflater.from(getContext()).inflate(R.layout.view_apply_banner,
                binding.getRoot(),
                false);
        banner.setDelegate(this);
        banner.setAdapter(this);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Guards against an empty list before indexing by page.
                if (advertises.size() > 0) {
                    SensorsTracker.INSTANCE.putEventParam("B_AdvertiseView", "content_title",
                            advertises.get(position).getAdName()).flushEvents();
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        adapter.setHeaderView(banner);
    }

    @Override
    public void loadBannerImage(ImageBanner banner, ImageView itemView, @Nullable AdvertiseInfoEntity model, int position) {
        if (model != null) {
            // Shows a placeholder while loading, then centre-crops and rounds the corners by 24 px
            // in that order, so the corners match the final crop.
            Glide.with(itemView.getContext())
                    .load(model.getImageUrl())
                    .placeholder(R.drawable.bg_home_apply)
                    .transform(new CenterCrop(), new RoundedCorners(24))
                    .into(itemView);
        }
    }

    public void setMenus(List<MenuInfoDtoEntity> menuInfos) {
        // Rebuilds from scratch. A group with apps A (min 1.0) and B (min 99.0) on app version 2.0
        // yields [title entry, A]. A group with no app passing the version check adds nothing, not
        // even its title.
        menuApps.clear();
        if (menuInfos != null) {
            for (MenuInfoDtoEntity menu : menuInfos) {
                if (menu == null || menu.getMenuAppList() == null || menu.getMenuAppList().isEmpty()) {
                    continue;
                }

                List<MenuAppDtoEntity> apps = new ArrayList<>();
                for (MenuAppDtoEntity app : menu.getMenuAppList()) {
                    if (isVersionAtLeast(app.getVersion())) {
                        // Stamps the group name onto each kept app entity itself.
                        app.setMenuName(menu.getMenuName());
                        apps.add(app);
                    }
                }
                if (!apps.isEmpty()) {
                    MenuAppDtoEntity menuAppDto = new MenuAppDtoEntity();
                    menuAppDto.setMenuName(menu.getMenuName());
                    menuApps.add(menuAppDto);
                    menuApps.addAll(apps);
                }
            }
        }
        // Hands over the same list instance that later lookups index.
        adapter.setNewData(menuApps);
    }

    public void showDayStatistics(DayStatisticsEntity entity) {
        // Writes into fleetCaptainHeader, which updateFleetCaptainFooter creates before it
        // requests these statistics.
        if (entity == null) {
            return;
        }
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_fleet_statistics_time)).setText(entity.getDutyDate());

        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_fleet_attendance)).setText(String.valueOf(entity.getNormalNumber()));
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_rest)).setText(String.valueOf(entity.getRestNumber()));
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_leave)).setText(String.valueOf(entity.getLeaveNumber()));
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_miner)).setText(String.valueOf(entity.getAbsenteeismNumber()));
    }

    public void showIndexStatistics(IndexStatisticsEntity entity) {
        // Each ranking is shown after the localized "today" prefix.
        if (entity == null) {
            return;
        }
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_ranking_by_stream)).setText(getString(R.string.str_today) + entity.getCashFlowRanking());
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_order_ranking)).setText(getString(R.string.str_today) + entity.getFinishOrdRanking());
        ((TextView) fleetCaptainHeader.findViewById(R.id.tv_online_duration)).setText(getString(R.string.str_today) + entity.getOnlineRanking());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while hidden, then sends the icons collected during this visit.
        if (banner != null) {
            banner.stopAutoPlay();
        }

        reportExposure();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "ApplyFragment onResume");
        // The first resume loads adverts; later ones retry the config if no menu arrived, or else
        // re-collect visible icons.
        if (firstResume) {
            firstResume = false;
            presenter.loadApplyAdvertise();
        } else {
            if (menuApps.isEmpty()) {
                presenter.loadApplyConfig();
            } else {
                // Posting defers collection until after layout, so the visible positions are
                // current.
                binding.recyclerView.post(this::collectVisibleApps);
            }
        }
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void openShopAutoLogin(ShopAutoLoginEntity entity, final String appName) {
        // Opens the auto-login URL through the app route service, passing the app name along.
        ARouter.getInstance().navigation(IAppRouteService.class).openWebPage(getActivity(), entity.getAutoLoginUrl(), appName);
    }

    private void onDriverChanged(DriverEntity driverEntity) {
        if (driverEntity != null) {
            // A value of 1 adds the footer and loads its statistics; any other value removes it.
            updateFleetCaptainFooter(driverEntity.isDriverTeamLeader);
            //清除观察者
            UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");
            if (dataSource != null) {
                // Removes every observer this fragment owns on that live data, so later driver
                // changes do not toggle the footer.
                dataSource.getDriverLiveData().removeObservers(this);
            }
        }
    }

    public final void initFleetCaptainHeader() {
        // Despite the field name, the view is installed below the grid as the adapter footer.
        fleetCaptainHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_apply_fleet_captain, binding.getRoot(), false);

        // 车队长出勤统计
        fleetCaptainHeader.findViewById(R.id.ll_bg_attendance_statistics).setOnClickListener(v -> onAttendanceClick(v));
        // 完单排名
        fleetCaptainHeader.findViewById(R.id.ll_order_ranking).setOnClickListener(v -> onOrderRankingClick(v));
        // 流水排名
        fleetCaptainHeader.findViewById(R.id.ll_ranking_by_stream).setOnClickListener(v -> onStreamRankingClick(v));
        // 在线时长
        fleetCaptainHeader.findViewById(R.id.ll_online_duration).setOnClickListener(v -> onOnlineDurationClick(v));

        adapter.setFooterView(fleetCaptainHeader);
    }

    public final void checkStatusBarArgument() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Defaults to true, so only an explicit false hides the panels.
        boolean needShowStatusBar = bundle.getBoolean(KEY_NEED_SHOW_STATUS_BAR, true);
        if (!needShowStatusBar) {
            hideHeaderViews();
        }
    }

    public final void hideHeaderViews() {
        binding.statisticsPanel.setVisibility(View.GONE);
        binding.rankingPanel.setVisibility(View.GONE);
    }

    /**
     * 车队长出勤统计
     */
    private void onAttendanceClick(View view) {
        // isFastClick drops repeated quick taps on the same view.
        if (AppExtKt.isFastClick(view)) return;
        EventTracker.logEvent("attendancePage");
    }

    /**
     * 完单排名
     */
    private void onOrderRankingClick(View view) {
        if (AppExtKt.isFastClick(view)) return;
        Map<String, Object> params = new HashMap<>();
        // All three ranking panels send the same event, told apart by index 0 (order), 1 (stream)
        // and 2 (online duration).
        params.put("index", 0);
        EventTracker.logEventWithParams("carListRankPage", params);
    }

    /**
     * 流水排名
     */
    private void onStreamRankingClick(View view) {
        if (AppExtKt.isFastClick(view)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("index", 1);
        EventTracker.logEventWithParams("carListRankPage", params);
    }

    /**
     * 在线时长
     */
    private void onOnlineDurationClick(View view) {
        if (AppExtKt.isFastClick(view)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("index", 2);
        EventTracker.logEventWithParams("carListRankPage", params);
    }
}
