/*
 * Hosts the SMS/phone-number login screen. onCreate reads an optional message extra, shows the
 * mobile-number fragment prefilled from the intent or the saved account, logs out the push route
 * service, and shows the message if there is one. A later intent, or a call to updateMobilePhone,
 * pushes a new number into any mobile fragment already shown. Upgrade events from the default
 * EventBus raise upgrade dialogs while this screen is registered, and it registers with AppManager
 * and EventBus on create and releases both on destroy.
 */
package com.briletia.car.driver.login.v2;

import app.login.LoginVerifyInfoFragment;
import app.login.LoginVerifyMobileView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.phoneauth.PhoneAuthManager;

import app.storage.AppManager;
import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.BaseActivity;
import com.briletia.car.driver.R;
import com.briletia.lib.data.event.UpdateEvent;
import com.briletia.lib.route.IPushRouteService;
import app.storage.DensityUtils;

import dialog.DialogBuilder;

import app.upgrade.UpgradeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

public class T3LoginActivity extends BaseActivity {

    public String extraMessage;
    public SharedPrefsHelper preferences;

    /**
     * Closes PhoneAuthManager's loading dialog and login page before finishing this screen.
     */
    public void OneKeyQuit() {
        PhoneAuthManager.getInstance().dismissLoadingDialog();
        PhoneAuthManager.getInstance().quitLoginPage();
        finish();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to a LoginVerifyInfoFragment in the container; any other fragment there
        // gets nothing from this method.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof LoginVerifyInfoFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setStatusBarMode(this, false, true);
        AppManager.getInstance().push(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);

        // Must run before showMessageDialog reads extraMessage, and preferences must exist before
        // createLoginFragment reads the saved account.
        readExtraMessage();
        preferences = new SharedPrefsHelper(this);
        switchFragment(createLoginFragment());
        ARouter.getInstance().navigation(IPushRouteService.class).logout();
        showMessageDialog();
    }

    public final Fragment createLoginFragment() {
        // A number from the intent wins over the saved login_account, and if both are empty the
        // form gets an empty prefill.
        String mobilePhone = getIntent().getStringExtra("newMobilePhone");
        if (TextUtils.isEmpty(mobilePhone)) {
            mobilePhone = preferences.getString("login_account", "");
        }
        if (TextUtils.isEmpty(mobilePhone)) {
            return LoginVerifyMobileView.newInstance("");
        }
        return LoginVerifyMobileView.newInstance(mobilePhone);
    }

    public final void readExtraMessage() {
        extraMessage = getIntent().getStringExtra("login_extra_key_msg");
    }

    public void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Each switch goes on the back stack. commitAllowingStateLoss lets the commit go through
        // after state is saved, at the cost of losing that change on restore.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().finish2(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String mobilePhone = getIntent().getStringExtra("newMobilePhone");
        // An empty or missing number leaves the form as it is.
        if (!TextUtils.isEmpty(mobilePhone)) {
            updateMobilePhone(mobilePhone);
        }
    }

    public void updateMobilePhone(String mobilePhone) {
        // Updates every LoginVerifyMobileView in the manager, and does nothing if none is
        // attached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginVerifyMobileView) {
                ((LoginVerifyMobileView) fragment).setMobilePhone(mobilePhone);
            }
        }
    }

    /**
     * 升级事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Type 0 forces an upgrade, 1 offers one, 3 is only logged, 5 offers to install the
        // downloaded APK; any other type is ignored.
        switch (event.type) {
            case 0:
                UpgradeHelper.getInstance().showForceUpgradeDialog(event.upgradeEntity, this);
                break;
            case 1:
                UpgradeHelper.getInstance().showUpgradeDialog(event.upgradeEntity, this);
                break;
            case 3:
                Log.e("test", "=======================  NO_DEED_UPDATE");
                break;
            case 5:
                UpgradeHelper.getInstance().showInstallDialog(event.apkFile, this);
                break;
        }
    }

    public final void showMessageDialog() {
        // Shown only for a non-empty message. It is not cancellable, so the user has to press
        // confirm, and it attaches to AppManager's current activity.
        if (!TextUtils.isEmpty(extraMessage)) {
            new DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .setMessage(extraMessage)
                    .setCancelable(false)
                    .setPositiveText(getResources().getString(R.string.confirm))
                    .show();
        }
    }
}
