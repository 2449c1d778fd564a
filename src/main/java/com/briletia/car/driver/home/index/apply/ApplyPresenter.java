/*
 * Loads and delivers the apply screen's data to ApplyFragment: the menu configuration, the day and
 * index statistics, the banner adverts and a shop auto-login URL. Each load calls UserRepository
 * asynchronously with a NetCallback and forwards the result to the view only while getView() is
 * non-null. The menu configuration is the only data cached: a successful load stores it, and both
 * a failed load and showCachedOrLoadApplyConfig read that cache back with Gson as a
 * List<MenuInfoDtoEntity>.
 */
package com.briletia.car.driver.home.index.apply;

import androidx.annotation.Nullable;

import app.storage.CollectionUtils;
import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.TokenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AdvertiseInfoEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.gson.GsonUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ApplyPresenter extends BasePresenter<ApplyFragment> {
    public static final String TAG = "ApplyPresenter";

    /**
     * Injected through the constructor and read by every request method, so none of them works
     * until it is set.
     */
    public UserRepository repository;

    @Inject
    public ApplyPresenter(@NotNull ApplyFragment view, UserRepository repository) {
        super(view);
        this.repository = repository;
    }

    /**
     * Lets the anonymous callbacks reach the repository through an explicit presenter reference.
     */
    public static UserRepository getRepository(ApplyPresenter presenter) {
        return presenter.repository;
    }

    /**
     * 请求应用配置
     */
    public void loadApplyConfig() {
        // Fetches the menu configuration from the network. On success it updates the cache and the
        // view; on failure it falls back to the cached copy.
        repository.getApplyConfigNew(this.getLogTag(), new NetCallback<List<MenuInfoDtoEntity>>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable List<MenuInfoDtoEntity> data, String errorMsg) {
                // A missing view, null data or any code other than 200 is all treated as failure,
                // so the cache fallback in onError runs for each of these cases.
                if (null == getView() || null == data || 200 != code) {   // 未成功获取数据或组件不可操作
                    onError(traceId, code, errorMsg);
                    return;
                }

                // The cache is written before the view update, so it holds the fresh menus even
                // when the view goes away before setMenus.
                getRepository(ApplyPresenter.this).saveApplyConfig(GsonUtils.m(data));

                getView().setMenus(data);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String errorMsg) {
                // 请求应用配置失败，有缓存则本地加载应用配置信息
                if (null != getRepository(ApplyPresenter.this) && CollectionUtils.isNotEmpty(getRepository(ApplyPresenter.this).getApplyConfig())) {
                    if (null != getView()) {
                        List<MenuInfoDtoEntity> localData = new Gson().fromJson(getRepository(ApplyPresenter.this).getApplyConfig(), new TypeToken<List<MenuInfoDtoEntity>>() {
                        }.getType());
                        getView().setMenus(localData);
                    }
                }
            }
        });
    }

    /**
     * Shows the cached menus when a cache exists and the view is attached, with no network call.
     * Only when the cache is empty, or the view is gone, does it request fresh config through
     * loadApplyConfig.
     */
    public void showCachedOrLoadApplyConfig() {
        // 获取缓存数据
        if (null != repository && CollectionUtils.isNotEmpty(repository.getApplyConfig()) && null != getView()) {
            List<MenuInfoDtoEntity> localData = new Gson().fromJson(repository.getApplyConfig(), new TypeToken<List<MenuInfoDtoEntity>>() {
            }.getType());
            getView().setMenus(localData);
        } else {
            // 请求应用配置用做更新数据
            loadApplyConfig();
        }
    }

    /**
     * 请求日统计数据
     */
    public void loadDayStatistics(String beginDate) {
        // beginDate is passed straight to the repository. A rejected success response returns
        // silently, while a transport error is only logged, so the view gets no update either way.
        repository.getDayStatistics(beginDate, getLogTag(), new NetCallback<DayStatisticsEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable DayStatisticsEntity data, String errorMsg) {
                if (null == getView() || null == data || 200 != code) {
                    return;
                }

                getView().showDayStatistics(data);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String errorMsg) {
                Logger.log(TAG, "getDayStatistics error, code:" + code + " msg:" + errorMsg);
            }
        });
    }

    public DriverEntity getDriverEntity() {
        return repository.getDriverEntity();
    }

    /**
     * 请求首页统计
     */
    public void loadIndexStatistics() {
        // Same contract as loadDayStatistics: a bad response is ignored and an error is only
        // logged.
        repository.getIndexStatistics(this.getLogTag(), new NetCallback<IndexStatisticsEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable IndexStatisticsEntity data, String errorMsg) {
                if (null == getView() || null == data || 200 != code) {
                    return;
                }

                getView().showIndexStatistics(data);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String errorMsg) {
                Logger.log(TAG, "getIndexStatistics error, code:" + code + " msg:" + errorMsg);
            }
        });
    }

    /**
     * 跳转到网页自动登录
     */
    public void autoLoginShop(String url,String webTitle) {
        // The driver uuid and session token are combined by TokenUtils.encode, and the result is
        // sent with the target url. webTitle is only handed on to the view with the login data.
        String uuid = repository.getDriverEntityUuid();
        String token = repository.getToken();
        String encodeToken = TokenUtils.encode(uuid, token);

        repository.getShopAutoLogin(url, encodeToken, this.getLogTag(), new NetCallback<ShopAutoLoginEntity>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable ShopAutoLoginEntity data, String errorMsg) {
                if (null == getView() || null == data || 200 != code) {
                    // A bad success response goes down the same error path as a network failure,
                    // so ErrorHandler handles both.
                    onError(traceId, code, errorMsg);
                    return;
                }

                getView().openShopAutoLogin(data,webTitle);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String errorMsg) {
                ErrorHandler.handle(code, errorMsg);
            }
        });
    }

    /**
     * 请求应用广告推荐
     */
    public void loadApplyAdvertise() {
        // On failure, or when the data is missing, the view gets onEmptyUpdate instead of banners,
        // provided it is still attached.
        repository.queryApplyAdvertise(getLogTag(), new NetCallback<List<AdvertiseInfoEntity>>() {
            @Override
            public void onSuccess(String traceId, int code, @Nullable List<AdvertiseInfoEntity> data, String errorMsg) {
                if (null == getView() || null == data || 200 != code) {
                    onError(traceId, code, errorMsg);
                    return;
                }

                getView().setBanners(data);
            }

            @Override
            public void onError(String traceId, int code, @Nullable String errorMsg) {
                if (null != getView()) {
                    getView().onEmptyUpdate();
                }
            }
        });
    }
}
