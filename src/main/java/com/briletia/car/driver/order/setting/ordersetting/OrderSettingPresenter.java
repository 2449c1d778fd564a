/*
 * Drives the order-setting dialog. It loads the driver's setting snapshot, sends switch and
 * preference changes, manages back-home and by-way addresses, binds a back-driver car and spends
 * equity cards, all through UserRepository callbacks. loadSettingInfo stores the server snapshot
 * in settingInfo. settingInfo(...) patches that cached copy after a successful switch change, and
 * the address methods read it for analytics. Most requests show a loading dialog on start and hide
 * it on complete, and most failures are passed to ErrorHandler. setByWayOn, and any successful
 * change that carries appointHomeOn or byWayOn, dereference settingInfo, so it must be loaded
 * first.
 */
package com.briletia.car.driver.order.setting.ordersetting;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BywayOrderFareRuleResp;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.AppointSettingVO;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;

import java.util.Objects;

import javax.inject.Inject;

import toast.ToastUtils;

import dispatch.OrderSettingDialog;

import org.jetbrains.annotations.Nullable;

public class OrderSettingPresenter extends BasePresenter<OrderSettingDialog> {
    public final UserRepository userRepository;
    /**
     * Cached copy of the server settings. It is null until loadSettingInfo succeeds, then patched
     * by settingInfo(...) after successful switch changes.
     */
    public SettingInfoVO settingInfo;

    @Inject
    public OrderSettingPresenter(OrderSettingDialog dialog, UserRepository userRepository) {
        super(dialog);
        this.userRepository = userRepository;
    }

    /**
     * Static accessor the inner callbacks use as getSettingInfoFrom(OrderSettingPresenter.this).
     * It reads the same field as getSettingInfo.
     */
    public static SettingInfoVO getSettingInfoFrom(OrderSettingPresenter presenter) {
        return presenter.settingInfo;
    }

    /**
     * Replaces the cached snapshot and returns the value it was given, so the call can be used
     * inside an expression.
     */
    public static SettingInfoVO setSettingInfo(OrderSettingPresenter presenter, SettingInfoVO settingInfo) {
        presenter.settingInfo = settingInfo;
        return settingInfo;
    }

    public void setAppointHomeOn(String orderId, Integer byWayOn, Integer bwayHomeOn) {
        // Only bwayHomeOn and byWayOn are sent, and appointHomeOn is null here, so a successful
        // reply takes the byWayOn branch in settingInfo(...). Example: setAppointHomeOn(id, 1, 0)
        // calls ServiceLocator.setSwitchOn(true) and caches byWayOn = 1.
        settingInfo(orderId, null, null, null, bwayHomeOn, null, null, null, null, byWayOn);
    }

    public void setByWayOn(String orderId, Integer bwayHomeOn) {
        // Resends the cached byWayOn together with the new bwayHomeOn. The snapshot must already
        // be loaded, because a null snapshot fails here before any request is sent.
        settingInfo(orderId, null, null, null, bwayHomeOn, null, null, null, null, getSettingInfo().byWayOn);
    }

    public void settingInfo(String orderId,
                            Integer homecelType, Integer bwayType, Integer appointHomeOn,
                            Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel,
                            Integer appointDoType, Integer canSetBizTypes, Integer byWayOn) {
        // The parameters map one to one onto the repository call, and null arguments are forwarded
        // as null.
        userRepository.settingInfo(homecelType, bwayType, appointHomeOn, bwayHomeOn, bizCategoryType, orderTypeLevel, appointDoType, canSetBizTypes, byWayOn, getLogTag(),
                new NetCallback<AppointSettingVO>() {
                    @Override
                    public void onStart(String reqTag) {
                        // The loading dialog is shown on start and hidden on complete. Each step
                        // is skipped if the view is gone.
                        super.onStart(reqTag);
                        if (getView() != null) {
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete(String reqTag) {
                        super.onComplete(reqTag);
                        if (getView() != null) {
                            getView().hideLoadingIfAny();
                        }
                    }

                    @Override
                    public void onSuccess(String reqTag, int respCode, @Nullable AppointSettingVO data, String message) {
                        // A missing view or a non-200 code is treated as failure and routed to
                        // onError below.
                        if (getView() == null || respCode != 200) {
                            this.onError(reqTag, respCode, message);
                            return;
                        }

                        // appointHomeOn wins when both values are set, so only one switch is
                        // mirrored into ServiceLocator and the cache; a value of 1 means on.
                        // Example: appointHomeOn = 1 gives setSwitchOn(true) and
                        // settingInfo.appointHomeOn = 1, and the cached byWayOn is left untouched.
                        if (appointHomeOn != null) {
                            ServiceLocator.setSwitchOn(1 == appointHomeOn);
                            settingInfo.appointHomeOn = appointHomeOn;
                        } else if (byWayOn != null) {
                            ServiceLocator.setSwitchOn(1 == byWayOn);
                            settingInfo.byWayOn = byWayOn;
                        }
                        // 更新数据
                        if (data != null) {
                            getView().onOperatorResult(orderId, data.equityCardDesc);
                        } else {
                            getView().onOperatorResult(orderId, null);
                        }
                    }

                    @Override
                    public void onError(String reqTag, int respCode, @Nullable String message) {
                        // The view is told to restore the item for orderId, and then the code and
                        // message go to ErrorHandler. Both steps are skipped when no view is
                        // attached.
                        if (getView() != null) {
                            getView().onOperatorRestore(orderId);
                            ErrorHandler.handle(respCode, message);
                        }
                    }
                });
    }

    /**
     * Returns the cached snapshot directly. It is null before the first successful load.
     */
    public SettingInfoVO getSettingInfo() {
        return settingInfo;
    }

    /**
     * Loads the snapshot that settingInfo(...), setByWayOn, isBackHomeEnabled and the analytics
     * flags all read from.
     */
    public void loadSettingInfo() {
        userRepository.getSettingInfo(getLogTag(), new NetCallback<SettingInfoVO>() {
            @Override
            public void onStart(String reqTag) {
                super.onStart(reqTag);
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onComplete(String reqTag) {
                super.onComplete(reqTag);
                if (getView() != null) {
                    getView().hideLoadingIfAny();
                }
            }

            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable SettingInfoVO data, String message) {
                if (getView() == null) {
                    return;
                }
                // Code 500 closes the dialog before the error is reported. Every other failure
                // reports the error and leaves the dialog open.
                if (data == null || respCode != 200) {
                    if (respCode == 500) {
                        getView().dismissCurrent();
                        onError(reqTag, respCode, message);
                    } else {
                        onError(reqTag, respCode, message);
                    }
                    return;
                }

                // Only a successful response replaces the cache, so a failed reload keeps the
                // previous snapshot.
                settingInfo = data;
                getView().bindSettingInfo(data);
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                ErrorHandler.handle(respCode, message);
            }
        });
    }

    /**
     * 绑定车辆是否为后上班车
     */
    public void loadBackDriverBindCarInfo() {
        // On a valid response the data goes straight into showBackDriverDialog, and nothing is
        // cached.
        userRepository.getBackDriverBindCarInfo("", new NetCallback<BackDriverCarInfoEntity>() {
            @Override
            public void onStart(String reqTag) {
                super.onStart(reqTag);
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onComplete(String reqTag) {
                super.onComplete(reqTag);
                if (getView() != null) {
                    getView().hideLoadingIfAny();
                }
            }

            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable BackDriverCarInfoEntity data, String message) {
                if (getView() == null || respCode != 200 || data == null) {
                    onError(reqTag, respCode, message);
                    return;
                }
                getView().showBackDriverDialog(data);
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                ErrorHandler.handle(respCode, message);
            }
        });
    }

    /**
     * 绑定那个司机为后上班司机
     */
    public void bindBackDriverCar() {
        // Unlike the other requests, this one shows no loading dialog. Success also requires a
        // non-null body before the confirmation toast appears.
        userRepository.bindBackDriverCar("", new NetCallback<String>() {
            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable String data, String message) {
                if (getView() == null || respCode != 200 || data == null) {
                    onError(reqTag, respCode, message);
                    return;
                }
                // 绑定成功
                ToastUtils.show("绑定成功");
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                ErrorHandler.handle(respCode, message);
            }
        });
    }

    public boolean isBackHomeEnabled() {
        // Returns true only when settings are loaded, a driver address exists and
        // canSetBackHomeNewV2 is set. Any null in the chain gives false rather than throwing.
        return settingInfo != null && settingInfo.driverAddress != null && settingInfo.canSetBackHomeNewV2;
    }

    /**
     * The address fields are read once from the T3Address and captured by the callback, which uses
     * them again for the analytics event.
     */
    public void addNewAddress(T3Address address) {
        String addressName = address.getAddress();
        String addressDetail = address.getFullAddress();
        double longitude = address.getLongitude();
        double latitude = address.getLatitude();
        String adcode = address.getAreaCode();
        userRepository.addAddress(addressName, addressDetail, latitude, longitude,
                3, adcode, getLogTag(), new NetCallback<Object>() {
                    @Override
                    public void onStart(String reqTag) {
                        super.onStart(reqTag);
                        if (getView() != null) {
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete(String reqTag) {
                        super.onComplete(reqTag);
                        if (getView() != null) {
                            getView().hideLoadingIfAny();
                        }
                    }

                    @Override
                    public void onSuccess(String reqTag, int respCode, @Nullable Object data, String message) {
                        if (getView() == null) {
                            return;
                        }
                        // Success needs both a body and code 200. The server message goes to
                        // onSettingErrorMessage, and a B_SetOnWayOrderAddress event records the
                        // address and coordinates.
                        if (data != null && respCode == 200) {
                            getView().onSettingErrorMessage(message);
                            // ext4 is 1 only if the cached appointHomeOn equals 1. A null snapshot
                            // or a null field gives 0, because the snapshot is checked first and
                            // Objects.equals handles null.
                            SensorsTracker.instance
                                    .putEventParam("B_SetOnWayOrderAddress", "ext0", addressName)
                                    .putParam("ext1", addressDetail)
                                    .putParam("ext2", longitude)
                                    .putParam("ext3", latitude)
                                    .putParam("ext4", getSettingInfoFrom(OrderSettingPresenter.this) != null &&
                                            Objects.equals(1, getSettingInfoFrom(OrderSettingPresenter.this).appointHomeOn)
                                            ? 1 : 0)
                                    .flushEvents();
                        } else {
                            this.onError(reqTag, respCode, message);
                        }
                    }

                    @Override
                    public void onError(String reqTag, int respCode, @Nullable String message) {
                        ErrorHandler.handle(respCode, message);
                    }
                });
    }

    /**
     * Follows the same flow as addNewAddress but calls editAddress on the repository.
     */
    public void editAddress(T3Address address) {
        String addressName = address.getAddress();
        String addressDetail = address.getFullAddress();
        double longitude = address.getLongitude();
        double latitude = address.getLatitude();
        String adcode = address.getAreaCode();
        userRepository.editAddress(addressName, addressDetail, latitude, longitude, 3,
                adcode, getLogTag(), new NetCallback<Object>() {
                    @Override
                    public void onStart(String reqTag) {
                        super.onStart(reqTag);
                        if (getView() != null) {
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete(String reqTag) {
                        super.onComplete(reqTag);
                        if (getView() != null) {
                            getView().hideLoadingIfAny();
                        }
                    }

                    @Override
                    public void onSuccess(String reqTag, int respCode, @Nullable Object data, String message) {
                        if (getView() == null) {
                            return;
                        }
                        if (data != null && respCode == 200) {
                            // Here the server message goes to onOperatorErrorMessage instead of
                            // onSettingErrorMessage.
                            getView().onOperatorErrorMessage(message);
                            SensorsTracker.instance
                                    .putEventParam("B_SetOnWayOrderAddress", "ext0", addressName)
                                    .putParam("ext1", addressDetail)
                                    .putParam("ext2", longitude)
                                    .putParam("ext3", latitude)
                                    .putParam("ext4", getSettingInfoFrom(OrderSettingPresenter.this) != null &&
                                            Objects.equals(1, getSettingInfoFrom(OrderSettingPresenter.this).appointHomeOn)
                                            ? 1 : 0)
                                    .flushEvents();
                        } else {
                            this.onError(reqTag, respCode, message);
                        }
                    }

                    @Override
                    public void onError(String reqTag, int respCode, @Nullable String message) {
                        ErrorHandler.handle(respCode, message);
                    }
                });
    }

    public void editByWayAddress(T3Address address) {
        String addressName = address.getAddress();
        String addressDetail = address.getFullAddress();
        double longitude = address.getLongitude();
        double latitude = address.getLatitude();
        String adcode = address.getAreaCode();
        // Unlike addNewAddress and editAddress, this call passes no numeric type argument.
        userRepository.editByWayAddress(addressName, addressDetail, latitude, longitude,
                adcode, getLogTag(), new NetCallback<Object>() {
                    @Override
                    public void onStart(String reqTag) {
                        super.onStart(reqTag);
                        if (getView() != null) {
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete(String reqTag) {
                        super.onComplete(reqTag);
                        if (getView() != null) {
                            getView().hideLoadingIfAny();
                        }
                    }

                    @Override
                    public void onSuccess(String reqTag, int respCode, @Nullable Object data, String message) {
                        if (getView() == null) {
                            return;
                        }
                        if (data != null && respCode == 200) {
                            getView().onOperatorErrorMessage(message);
                            // ext4 here reflects the cached byWayOn rather than appointHomeOn: it
                            // is 1 when byWayOn equals 1 and 0 otherwise.
                            SensorsTracker.instance
                                    .putEventParam("B_SetOnWayOrderAddress", "ext0", addressName)
                                    .putParam("ext1", addressDetail)
                                    .putParam("ext2", longitude)
                                    .putParam("ext3", latitude)
                                    .putParam("ext4", getSettingInfoFrom(OrderSettingPresenter.this) != null &&
                                            Objects.equals(1, getSettingInfoFrom(OrderSettingPresenter.this).byWayOn)
                                            ? 1 : 0)
                                    .flushEvents();
                        } else {
                            this.onError(reqTag, respCode, message);
                        }
                    }

                    @Override
                    public void onError(String reqTag, int respCode, @Nullable String message) {
                        ErrorHandler.handle(respCode, message);
                    }
                });
    }

    public void useEquityCard(int equityCardId) {
        // The card id goes straight to the repository. The reply's message, not its data, is what
        // the view shows.
        userRepository.useEquityCard(equityCardId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String reqTag) {
                super.onStart(reqTag);
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onComplete(String reqTag) {
                super.onComplete(reqTag);
                if (getView() != null) {
                    getView().hideLoadingIfAny();
                }
            }

            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable String data, String message) {
                // Any non-200 code fails even when data is present, while code 200 with null data
                // still counts as success.
                if (getView() == null || respCode != 200) {
                    onError(reqTag, respCode, message);
                    return;
                }
                getView().onReservationCardUsed(message);
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                // Errors are reported only while a view is attached. In contrast, the onError in
                // loadSettingInfo calls ErrorHandler without that check.
                if (getView() != null) {
                    ErrorHandler.handle(respCode, message);
                }
            }
        });
    }

    public void loadBywayFareRule(boolean isOn) {
        // isOn is captured by the callback rather than stored on the presenter, and it is passed
        // back with the fare-rule content.
        userRepository.queryBywayOrderFareRule(getLogTag(), new NetCallback<BywayOrderFareRuleResp>() {
            @Override
            public void onStart(String reqTag) {
                super.onStart(reqTag);
                if (getView() != null) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onComplete(String reqTag) {
                super.onComplete(reqTag);
                if (getView() != null) {
                    getView().hideLoadingIfAny();
                }
            }

            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable BywayOrderFareRuleResp data, String message) {
                // Any failure still calls showSetBywayDialog, with null content, so the view
                // always receives isOn back.
                if (getView() == null || respCode != 200 || data == null) {
                    onError(reqTag, respCode, message);
                    return;
                }

                getView().showSetBywayDialog(isOn, data.getContent());
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                if (getView() != null) {
                    getView().showSetBywayDialog(isOn, null);
                }
            }
        });
    }

    public void updateSettingWithLevel(String orderId, Integer homecelType, Integer bwayType, Integer appointHomeOn,
                                       Integer bwayHomeOn, Integer bizCategoryType, ChangeLevelVO orderTypeLevel,
                                       Integer allowD) {
        // Sends the category and level fields, with allowD as appointDoType. canSetBizTypes and
        // byWayOn are null, so a successful reply updates the cache only when appointHomeOn is
        // non-null.
        settingInfo(orderId, homecelType, bwayType, appointHomeOn, bwayHomeOn, bizCategoryType, orderTypeLevel, allowD, null, null);
    }
}
