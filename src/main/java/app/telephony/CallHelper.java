package app.telephony;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletia.lib.data.entity.TelxEntity;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.network.NetCallback;

import app.storage.ErrorHandler;
import app.storage.IntentUtils;
import app.storage.LoadingDialog;
import cl.ServiceLocator;

/**
 * Phones an order's passenger: it asks the back end for the order's virtual number
 * (getVirtualNumber) and opens the dialer with it. While it asks, a loading dialog shows (unless
 * turned off with setEnabled(false)); cancelable says whether the user may close that dialog.
 * Each call to the order's passenger that goes off hook and ends is kept as the order's record
 * (UserRepository.getPhoneCall: the calls the cancel rule counts).
 */
public class CallHelper {

    private final Fragment fragment;
    private final Activity activity;
    private final LoadingDialog loadingDialog = new LoadingDialog();
    private final String logTag = "[CallHelper" + hashCode() + "]";
    private boolean enabled = true;
    private boolean cancelable = true;
    private boolean released;
    private CallStateListener callStateListener;
    private UnconnectedRecordFormEntity offHook;

    public CallHelper(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public CallHelper(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Nullable
    private Activity host() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /** Whether a loading dialog shows while the number is asked for. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    /**
     * Calls the passenger of the order: insteadOrder when the order was placed for someone else
     * (typeSelf 2), selfOrder when the passenger placed it.
     */
    public void call(boolean insteadOrder, boolean selfOrder, String orderUuid) {
        requestTelX(orderUuid, insteadOrder && !selfOrder, new NetCallback<TelxEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable TelxEntity data, String msg) {
                if (code == 200 && data != null && !TextUtils.isEmpty(data.telX)) {
                    if (!released && host() != null) {
                        listenToCall(orderUuid);
                        callVirtualNumber(data.telX);
                    }
                } else {
                    onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String msg) {
                ErrorHandler.handle(code, msg);
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                dismissLoading();
            }
        });
    }

    /** Keeps the coming call to the order's passenger once the phone has gone off hook and back to idle. */
    private void listenToCall(String orderUuid) {
        if (callStateListener == null) {
            callStateListener = new CallStateListener(ServiceLocator.getAppContext());
        }
        callStateListener.setListener((state, phoneNumber) -> {
            if (state == CallStateListener.CallStateCallback.STATE_OFFHOOK) {
                offHook = new UnconnectedRecordFormEntity();
                offHook.offHookTime = System.currentTimeMillis();
            } else if (state == CallStateListener.CallStateCallback.STATE_IDLE && offHook != null) {
                offHook.endTime = System.currentTimeMillis();
                ServiceLocator.getInstance().getDataManager().getUserRepository().addPhoneCall(orderUuid, offHook);
                offHook = null;
                callStateListener.stopListening();
            }
        });
        callStateListener.startListening();
    }

    /** Calls the passenger of a relay order. */
    public void callRelayPassenger(String routePlanId, boolean insteadOrder) {
        call(insteadOrder, !insteadOrder, routePlanId);
    }

    /** Calls the passenger of an order the driver placed as the passenger's own. */
    public void callByOrder(String orderUuid, boolean selfOrder) {
        call(!selfOrder, selfOrder, orderUuid);
    }

    /** Opens the dialer with a virtual number already known. */
    public void callVirtualNumber(String number) {
        Activity host = host();
        if (!released && host != null) {
            IntentUtils.dial(host, number);
        }
    }

    /** Asks for the order's virtual number (typeSelf 2 for an order placed for someone else). */
    public void requestTelX(String orderUuid, boolean insteadOrder, NetCallback<TelxEntity> callback) {
        Activity host = host();
        if (released || host == null) {
            return;
        }
        if (enabled) {
            loadingDialog.show(host, cancelable);
        }
        ServiceLocator.getInstance().getDataManager().getOrderRepository()
                .getVirtualNumber(orderUuid, insteadOrder ? 2 : 1, logTag, callback);
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /** Drops the loading dialog; later answers dial nothing. */
    public void release() {
        released = true;
        dismissLoading();
        if (callStateListener != null) {
            callStateListener.stopListening();
        }
    }
}
