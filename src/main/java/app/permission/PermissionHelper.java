/*
 * Runs a step-by-step permission flow for a FragmentActivity and reports one outcome per request.
 * requestPermissions copies the type list and walks it through requestFrom, requestType and
 * requestNext, advancing only on 0 and stopping at the first 1 (denied) or 2 (sent to settings).
 * For each type, the table from PermissionPopupManager decides the path: a granted type returns at
 * once, a type never asked gets a first popup and then a system request through the shared
 * PermissionFragment, and one asked before gets a popup leading to settings. The asked flag is a
 * SharedPrefsHelper boolean under the entity's int key. requestBatch sends all strings in one
 * request, without popups.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.storage.SharedPrefsHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.utils.permission.T3PopType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {
    public static final String TAG = "PermissionHelper";
    /** 已授权 */
    public static final int RESULT_GRANTED = 0;
    /** 被拒绝 */
    public static final int RESULT_DENIED = 1;
    /** 已跳转到设置页 */
    public static final int RESULT_TO_SETTINGS = 2;

    /**
     * Holds per-activity request state; the codes used throughout are the literals 0, 1 and 2,
     * equal to RESULT_GRANTED, RESULT_DENIED and RESULT_TO_SETTINGS. A new requestPermissions call
     * replaces pendingTypes even while an earlier chain is still waiting on a popup; isRequesting
     * lets callers check first.
     */
    public static class PermissionRequesterImpl implements PermissionRequester {
        public final FragmentActivity activity;
        /**
         * Per-type popup texts from setCustomTips: index 0 replaces the first-request text and
         * index 1 the settings-guide text; a missing or empty entry falls back to the entity's own
         * text.
         */
        public final HashMap<PermissionType, String[]> customTips = new HashMap<>();
        /**
         * A null value for either pop type makes showPopup fall back to T3PopType.DIALOG;
         * firstPopType is also used for the location-off popup.
         */
        public T3PopType firstPopType;
        public T3PopType settingsPopType;
        /**
         * Working copy of the requested types; requestType may append GPS during the walk, and
         * since requestFrom reads the size again at each step, the appended entry is still
         * visited.
         */
        public List<PermissionType> pendingTypes;
        /**
         * True from requestPermissions until dispatchResult; requestBatch never sets it.
         */
        public boolean requesting;

        public PermissionRequesterImpl(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        /**
         * Runs on return from the location settings screen and reports GPS as 0 if the gps or
         * network provider is now on, else 1, through the same handler that already received 2.
         */
        private void checkLocationAfterSettings(PermissionResultHandler permissionResultHandler) {
            int result;
            FragmentActivity fragmentActivity = this.activity;
            if (PermissionHelper.isLocationEnabled(fragmentActivity)) {
                result = 0;
            } else {
                result = 1;
            }
            permissionResultHandler.onResult(PermissionType.GPS, result);
        }

        /**
         * Rechecks every permission string of the type after the app settings screen and reports 0
         * only if all of them are granted.
         */
        public static void checkPermissionAfterSettings(PermissionResultHandler permissionResultHandler, PermissionType permissionType) {
            permissionResultHandler.onResult(permissionType, PermissionHelper.isTypeGranted(permissionType) ? 0 : 1);
        }

        /**
         * Reverse lookup that scans every entity's string array; the first entity holding the
         * string wins, so for a string listed under two types the result follows HashMap iteration
         * order. Returns null when no entity lists it.
         */
        public final PermissionType findPermissionType(@NonNull String permission) {
            for (PermissionEntity permissionEntity : PermissionHelper.getPermissions().values()) {
                if (Arrays.asList(permissionEntity.getPermissionArray()).contains(permission)) {
                    return permissionEntity.getPermissionTypeValue();
                }
            }
            return null;
        }

        /**
         * Turns the system's parallel arrays into type lists. Each type is added to a list at most
         * once but is judged string by string, so a type whose strings come back one granted and
         * one denied ends up in both lists. Every type found is marked as asked, which sends later
         * requestPermissions calls for it down the settings path.
         */
        private void onBatchPermissionResult(PermissionBatchListener permissionBatchListener, String[] permissions, int[] grantResults) {
            List<PermissionType> grantedTypes = new ArrayList<>();
            List<PermissionType> deniedTypes = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                PermissionType permissionType = findPermissionType(permissions[i]);
                PermissionEntity permissionEntity = PermissionHelper.getPermissions().get(permissionType);
                if (permissionEntity != null) {
                    markRequested(permissionEntity.getSpKeyValue());
                }
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (grantResults[i] == 0) {
                    if (!grantedTypes.contains(permissionType)) {
                        grantedTypes.add(permissionType);
                    }
                } else if (!deniedTypes.contains(permissionType)) {
                    deniedTypes.add(permissionType);
                }
            }
            permissionBatchListener.onResult(grantedTypes, deniedTypes);
        }

        /**
         * 依次申请 list 中从 index 开始的权限，全部通过时回调 (null, 0)
         */
        public final void requestFrom(@NonNull final List<PermissionType> list, final int index, final PermissionResultHandler permissionResultHandler) {
            // Trace for [LOCATION]: index 0 requests LOCATION and appends GPS, so the size becomes
            // 2; a 0 result moves to index 1 for GPS; a 0 there calls requestFrom with index 2,
            // which reports (null, 0) as overall success.
            if (index >= list.size()) {
                permissionResultHandler.onResult(null, 0);
            } else {
                requestType(list.get(index), new PermissionResultHandler() {
                    @Override
                    public void onResult(PermissionType permissionType, int result) {
                        // Each step continues only from inside the previous step's callback, so
                        // the walk can span popups and system dialogs instead of running as a
                        // loop.
                        requestNext(list, index, permissionResultHandler, permissionType, result);
                    }
                });
            }
        }

        public final void requestLocation(@NonNull final PermissionResultHandler permissionResultHandler) {
            // GPS here is the device location switch, not a runtime permission: if either provider
            // is on, it succeeds at once without a popup.
            if (PermissionHelper.isLocationEnabled(this.activity)) {
                permissionResultHandler.onResult(PermissionType.GPS, 0);
                return;
            }
            String content = PermissionHelper.getString(R.string.location_close_content);
            String openText = PermissionHelper.getString(R.string.permisstion_open);
            String cancelText = PermissionHelper.getString(R.string.cancel);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The open button goes to location settings and reports 2 at once; the result
                    // of the recheck follows on return.
                    onLocationRetry(permissionResultHandler, dialogInterface, which);
                }
            };
            DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The cancel button reports GPS as 1, which ends the chain.
                    PermissionRequesterImpl.onLocationSettingsClicked(permissionResultHandler, dialogInterface, which);
                }
            };
            showPopup(this.firstPopType, content, openText, cancelText, onClickListener, onClickListener2);
        }

        /**
         * Only 0 moves on; 1 and 2 both end the whole chain and pass that type and result straight
         * up, so later types in the list are not requested.
         */
        private void requestNext(final List list, final int index, final PermissionResultHandler permissionResultHandler, final PermissionType permissionType, final int result) {
            if (result == 0) {
                requestFrom(list, index + 1, permissionResultHandler);
            } else {
                permissionResultHandler.onResult(permissionType, result);
            }
        }

        /**
         * Three paths: an already granted type reports 0 with no popup; a type whose asked flag is
         * unset gets the first popup; any other type gets the settings popup. Example: a type
         * denied once in the system dialog was marked in onPermissionsRequested, so the next call
         * shows the settings popup instead of the system dialog.
         */
        public final void requestPermissionType(final PermissionEntity permissionEntity, final PermissionResultHandler permissionResultHandler) {
            final PermissionType permissionTypeValue = permissionEntity.getPermissionTypeValue();
            if (PermissionHelper.isTypeGranted(permissionTypeValue)) {
                permissionResultHandler.onResult(permissionTypeValue, 0);
                return;
            }
            if (shouldShowDialog(permissionEntity.getSpKeyValue())) {
                String customAllowText = getCustomAllowText(permissionTypeValue, permissionEntity.getFirstTipText());
                String allowText = PermissionHelper.getString(R.string.permisstion_allow);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onAllowClicked(permissionEntity, permissionResultHandler, permissionTypeValue, dialogInterface, which);
                    }
                };
                DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onRefuseClicked(permissionEntity, permissionResultHandler, permissionTypeValue, dialogInterface, which);
                    }
                };
                // Only an allow label is supplied, but the refuse listener is still passed, and it
                // reports 1 and marks the type as asked.
                showPopup(this.firstPopType, customAllowText, allowText, "", onClickListener, onClickListener2);
                return;
            }
            String customDenyText = getCustomDenyText(permissionTypeValue, permissionEntity.getGuideTipText());
            String openText = PermissionHelper.getString(R.string.permisstion_open);
            String cancelText = PermissionHelper.getString(R.string.cancel);
            DialogInterface.OnClickListener onClickListener3 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    applySettings(permissionResultHandler, permissionTypeValue, dialogInterface, which);
                }
            };
            DialogInterface.OnClickListener onClickListener4 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    PermissionRequesterImpl.onSettingNotAgreed(permissionResultHandler, permissionTypeValue, dialogInterface, which);
                }
            };
            // Uses settingsPopType, where the first popup uses firstPopType.
            showPopup(this.settingsPopType, customDenyText, openText, cancelText, onClickListener3, onClickListener4);
        }

        public final void requestType(PermissionType permissionType, PermissionResultHandler permissionResultHandler) {
            // 申请定位权限时同时检查定位开关
            if (permissionType == PermissionType.LOCATION && !this.pendingTypes.contains(PermissionType.GPS)) {
                this.pendingTypes.add(PermissionType.GPS);
            }
            PermissionEntity permissionEntity = PermissionHelper.getPermissions().get(permissionType);
            // A type with a table entry always takes the runtime-permission path, GPS included if
            // the table holds it; only an unmapped GPS uses the location-switch check.
            if (permissionEntity != null) {
                requestPermissionType(permissionEntity, permissionResultHandler);
            } else if (permissionType == PermissionType.GPS) {
                requestLocation(permissionResultHandler);
            }
        }

        @SensorsDataInstrumented
        public static void onSettingNotAgreed(PermissionResultHandler permissionResultHandler, PermissionType permissionType, DialogInterface dialogInterface, int which) {
            permissionResultHandler.onResult(permissionType, 1);
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        @SensorsDataInstrumented
        public static void onLocationSettingsClicked(PermissionResultHandler permissionResultHandler, DialogInterface dialogInterface, int which) {
            permissionResultHandler.onResult(PermissionType.GPS, 1);
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        /**
         * Stores true under the key's decimal string; this class never sets it back to false, so
         * once a type is marked it does not see the first popup again.
         */
        public final void markRequested(@NonNull int spKey) {
            new SharedPrefsHelper(this.activity).put(String.valueOf(spKey), Boolean.TRUE);
        }

        public final void showPopup(T3PopType t3PopType, String content, String leftName, String rightName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
            // If no PopupShower was installed through PermissionPopupManager.init, nothing is
            // shown and neither listener fires, so the handler is not called and requesting stays
            // true.
            PermissionPopupManager.getInstance().showPopup(t3PopType == null ? T3PopType.DIALOG : t3PopType, content, leftName, rightName, leftListener, rightListener, this.activity);
        }

        public final String getCustomAllowText(PermissionType permissionType, String defaultText) {
            String[] tips = this.customTips.get(permissionType);
            // Uses tips[0] only when it exists and is non-empty, so setCustomTips with a null
            // first tip keeps the default text.
            return (tips == null || tips.length <= 0 || TextUtils.isEmpty(tips[0])) ? defaultText : tips[0];
        }

        public final String getCustomDenyText(PermissionType permissionType, String defaultText) {
            String[] tips = this.customTips.get(permissionType);
            // Same rule for tips[1], which needs an array length above 1.
            return (tips == null || tips.length <= 1 || TextUtils.isEmpty(tips[1])) ? defaultText : tips[1];
        }

        public final PermissionFragment getPermissionFragment() {
            FragmentActivity fragmentActivity = this.activity;
            // One fragment per activity, found by its tag, so every request from this activity
            // shares the same callback tables.
            PermissionFragment permissionFragment = (PermissionFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("tag_permission");
            if (permissionFragment == null) {
                permissionFragment = PermissionFragment.newInstance();
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // is saved, and executePendingTransactions attaches the fragment at once so the
                // request issued right after runs on an added fragment.
                supportFragmentManager.beginTransaction().add(permissionFragment, "tag_permission").commitAllowingStateLoss();
                supportFragmentManager.executePendingTransactions();
            }
            return permissionFragment;
        }

        /**
         * Maps the internal code to the listener: 0 to onSuccess, 1 to onDenied and any other
         * value to onGoSettings. requesting is cleared even when the listener is null.
         */
        private void dispatchResult(PermissionResultListener permissionResultListener, PermissionType permissionType, int result) {
            if (permissionResultListener != null) {
                if (result == 0) {
                    permissionResultListener.onSuccess();
                } else if (result == 1) {
                    permissionResultListener.onDenied(permissionType);
                } else {
                    permissionResultListener.onGoSettings(permissionType);
                }
            }
            this.requesting = false;
        }

        /**
         * 该权限是否从未申请过
         */
        public final boolean shouldShowDialog(@NonNull int spKey) {
            // An unset key reads as false, so a type that was never marked returns true.
            return !new SharedPrefsHelper(this.activity).getBoolean(String.valueOf(spKey), false);
        }

        private void onPermissionsRequested(PermissionEntity permissionEntity, PermissionResultHandler permissionResultHandler, PermissionType permissionType, String[] permissions, int[] grantResults) {
            // The type is marked before its result is judged, so any later request for it, whether
            // granted or not, skips the first popup.
            markRequested(permissionEntity.getSpKeyValue());
            boolean denied = grantResults.length == 0;
            // Any non-zero entry makes the whole type denied. An empty grantResults array counts
            // as denied.
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    denied = true;
                }
            }
            permissionResultHandler.onResult(permissionType, denied ? 1 : 0);
        }

        @SensorsDataInstrumented
        private void applySettings(final PermissionResultHandler permissionResultHandler, final PermissionType permissionType, DialogInterface dialogInterface, int which) {
            getPermissionFragment().openSettingsWithCallback(new PermissionFragment.SettingsResultCallback() {
                @Override
                public void onSettingsResult() {
                    checkPermissionAfterSettings(permissionResultHandler, permissionType);
                }
            }, false);
            permissionResultHandler.onResult(permissionType, 2);
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        @SensorsDataInstrumented
        private void onLocationRetry(final PermissionResultHandler permissionResultHandler, DialogInterface dialogInterface, int which) {
            getPermissionFragment().openSettingsWithCallback(new PermissionFragment.SettingsResultCallback() {
                @Override
                public void onSettingsResult() {
                    PermissionRequesterImpl.this.checkLocationAfterSettings(permissionResultHandler);
                }
            }, true);
            permissionResultHandler.onResult(PermissionType.GPS, 2);
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        @SensorsDataInstrumented
        private void onAllowClicked(final PermissionEntity permissionEntity, final PermissionResultHandler permissionResultHandler, final PermissionType permissionType, DialogInterface dialogInterface, int which) {
            getPermissionFragment().requestPermissionsWithCallback(permissionEntity.getPermissionArray(), new PermissionFragment.PermissionResultCallback() {
                @Override
                public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    onPermissionsRequested(permissionEntity, permissionResultHandler, permissionType, permissions, grantResults);
                }
            });
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        @SensorsDataInstrumented
        private void onRefuseClicked(PermissionEntity permissionEntity, PermissionResultHandler permissionResultHandler, PermissionType permissionType, DialogInterface dialogInterface, int which) {
            // Refusing still marks the type as asked, so the next request offers the settings
            // popup instead of the first popup.
            markRequested(permissionEntity.getSpKeyValue());
            permissionResultHandler.onResult(permissionType, 1);
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        }

        @Override
        public void requestBatch(@NonNull List<PermissionType> list, final PermissionBatchListener permissionBatchListener) {
            // Everything is validated before any request: an empty list, or any type with no table
            // entry or no strings, throws IllegalArgumentException and no dialog is shown.
            if (list.size() == 0) {
                throw new IllegalArgumentException("permissionTypes cannot be empty.");
            }
            ArrayList<String> permissions = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PermissionType permissionType = list.get(i);
                PermissionEntity permissionEntity = PermissionHelper.getPermissions().get(permissionType);
                if (permissionEntity == null || permissionEntity.getPermissionArray().length == 0) {
                    throw new IllegalArgumentException(permissionType + " permission is not exist!");
                }
                // Strings are concatenated type by type, with no de-duplication and no
                // already-granted check; the system answers for all of them in one callback.
                permissions.addAll(Arrays.asList(permissionEntity.getPermissionArray()));
            }
            getPermissionFragment().requestPermissionsWithCallback((String[]) permissions.toArray(new String[0]), new PermissionFragment.PermissionResultCallback() {
                @Override
                public void onPermissionsResult(@NonNull String[] grantedPermissions, @NonNull int[] grantResults) {
                    onBatchPermissionResult(permissionBatchListener, grantedPermissions, grantResults);
                }
            });
        }

        @Override
        public boolean isRequesting() {
            return this.requesting;
        }

        @Override
        public PermissionRequester requestPermissions(@NonNull List<PermissionType> list, final PermissionResultListener permissionResultListener) {
            // The list is copied so that appending GPS never touches the caller's list, which may
            // be immutable, as the singletonList from requestPermission is.
            if (!list.isEmpty()) {
                this.pendingTypes = new ArrayList<>(list);
                this.requesting = true;
                requestFrom(this.pendingTypes, 0, new PermissionResultHandler() {
                    @Override
                    public void onResult(PermissionType permissionType, int result) {
                        dispatchResult(permissionResultListener, permissionType, result);
                    }
                });
                // Returns before any result exists; outcomes arrive later through the listener.
                return this;
            }
            throw new IllegalArgumentException("permissionTypes cannot be empty.");
        }

        @Override
        public PermissionRequester requestPermission(@NonNull PermissionType permissionType, PermissionResultListener permissionResultListener) {
            return requestPermissions(Collections.singletonList(permissionType), permissionResultListener);
        }

        @Override
        public PermissionRequester setCustomTips(PermissionType permissionType, String firstTip, String guideTip) {
            // Replaces any earlier tips for the type; null or empty entries fall back to the
            // entity's defaults.
            this.customTips.put(permissionType, new String[]{firstTip, guideTip});
            return this;
        }

        @Override
        public PermissionRequester setPopTypes(T3PopType firstPopType, T3PopType settingsPopType) {
            this.firstPopType = firstPopType;
            this.settingsPopType = settingsPopType;
            return this;
        }
    }

    /**
     * Step callback used inside the walk: the type is the one that ended the step, or null
     * together with 0 when the whole list succeeded.
     */
    public interface PermissionResultHandler {
        void onResult(PermissionType permissionType, int result);
    }

    /**
     * Returns the shared map installed by PermissionPopupManager.init; before init it is null, and
     * every lookup through it would throw NullPointerException.
     */
    public static HashMap<PermissionType, PermissionEntity> getPermissions() {
        return PermissionPopupManager.getInstance().permissionMap;
    }

    /**
     * Resolves text through the application context, so it does not depend on the requester's
     * activity.
     */
    public static String getString(int resId) {
        return ApplicationKt.getApplication().getString(resId);
    }

    public static boolean isBackgroundLocationGranted(Context context) {
        // Below API 29 there is no separate background-location permission, so it counts as
        // granted.
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != 0) {
            return false;
        }
        return true;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Either provider being on counts as location enabled.
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        return gpsEnabled || networkEnabled;
    }

    /**
     * Unlike the fragment's versions, these start the screens without asking for a result, so no
     * callback follows.
     */
    public static void openAppSettings(Context context) {
        Uri parse = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public static PermissionRequester createRequester(FragmentActivity fragmentActivity) {
        return new PermissionRequesterImpl(fragmentActivity);
    }

    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }

    public static boolean isTypeGranted(@NonNull PermissionType permissionType) {
        PermissionEntity permissionEntity = getPermissions().get(permissionType);
        // A mapped type is granted only if every one of its strings is; an empty string array
        // skips the loop and counts as granted. An unmapped GPS falls back to the location switch,
        // and any other unmapped type is false.
        if (permissionEntity != null && permissionEntity.getPermissionArray() != null) {
            for (String permission : permissionEntity.getPermissionArray()) {
                if (!isPermissionGranted(ApplicationKt.getApplication(), permission)) {
                    return false;
                }
            }
            return true;
        } else if (permissionType == PermissionType.GPS) {
            return isLocationEnabled(ApplicationKt.getApplication());
        } else {
            return false;
        }
    }
}
