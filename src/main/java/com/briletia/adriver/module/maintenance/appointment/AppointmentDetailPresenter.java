/*
 * Forwards the appointment screen's requests to UserRepository and routes each NetCallback result
 * back to AppointmentDetailFragment. Each callback first returns if the view is gone. errno 200
 * counts as success, and for the list loads a null body also counts as failure. Confirm and change
 * failures open an error dialog with the data text, and slot and garage failures go to the view's
 * error hooks. Successes show a toast, the change dialog, the slot list or the garage list.
 */
package com.briletia.adriver.module.maintenance.appointment;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.MaintainShopTime;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * 预约订单详情Presenter
 *
 */
@Deprecated
public class AppointmentDetailPresenter extends BasePresenter<AppointmentDetailFragment> implements AppointmentContract.Presenter {

    public final UserRepository userRepository;


    @Inject
    public AppointmentDetailPresenter(@NotNull AppointmentDetailFragment presentableView, UserRepository userRepository) {
        super(presentableView);
        this.userRepository = userRepository;
    }

    @Override
    public void confirmAppoint(String uuid, String garageId, String date, String time) {

        // On errno 200, the server's data string becomes the toast text.
        userRepository.confirmAppoint(uuid, garageId, date, time, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable String message1, String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null && errno == 200) {
                    getView().showToast(data);
                } else {
                    // Non-200 replies reuse onError, so the dialog shows the data string rather
                    // than message.
                    onError(message, errno, data);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showErrorDialog(data);
                }
            }
        });
    }

    @Override
    public void loadFixTimeList(String garageId) {
        userRepository.queryFixTimeList(garageId, getLogTag(), new NetCallback<PageResponse<MaintainShopTime>>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable PageResponse<MaintainShopTime> body, String log) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null && errno == 200 && null != body) {
                    getView().showShopTimes(body.list);
                } else {
                    // The fourth onSuccess argument is passed as onError's data, so a bad reply
                    // ends in the same showTimeLoadError as a failed request.
                    onError(message, errno, log);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showTimeLoadError();
                }
            }
        });
    }

    @Override
    public void changeAppoint(String changeKey, String garageId, String date, String time) {
        userRepository.changeAppoint(changeKey, garageId, date, time, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable String message1, String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null && errno == 200) {
                    getView().showChangeSuccess(data);
                } else {
                    onError(message, errno, data);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showErrorDialog(data);
                }
            }
        });
    }


    @Override
    public void loadShopTimeList(String garageId) {
        userRepository.queryShopTimeList(garageId, getLogTag(), new NetCallback<PageResponse<MaintainShopTime>>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable PageResponse<MaintainShopTime> body, String log) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null && errno == 200 && null != body) {
                    getView().showShopTimes(body.list);
                } else {
                    onError(message, errno, log);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showTimeLoadError();
                }
            }
        });
    }

    @Override
    public void loadGarages(String uuid) {
        userRepository.maintenanceGarage(uuid, getLogTag(), new NetCallback<PageResponse<GarageEntity>>() {
            @Override
            public void onSuccess(String message, int errno, @Nullable PageResponse<GarageEntity> body, String log) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null && errno == 200 && null != body) {
                    getView().showGarages(body.list);
                } else {
                    onError(message, errno, log);
                }
            }

            @Override
            public void onError(String message, int errno, @Nullable String data) {
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showGarageLoadError();
                }
            }
        });
    }
}
