/*
 * Shows a returning driver's formatted mobile number on a login screen and lets them either
 * continue with that number or switch to another account. When the view is created it takes the
 * driver entity from the presenter and keeps it in a field. The verify-code button passes that
 * entity's mobile to the presenter's login-mode check, and onCheckResult replaces the screen with
 * FirstFragment or the SMS-code fragment, both given the same mobile. The back arrow and both
 * buttons ignore fast repeat clicks but still report every tap to the analytics helper.
 */
package app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.lib.data.entity.DriverEntity;

import app.format.MobileFormatter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

public class LoginVerifyInfoFragment extends BaseMvpFragment<LoginVerifyInfoPresenter> implements View.OnClickListener {

  public DriverEntity driverEntity;

  public static LoginVerifyInfoFragment newInstance() {
    Bundle args = new Bundle();
    LoginVerifyInfoFragment fragment = new LoginVerifyInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void afterViewCreate(@NotNull View view, @Nullable Bundle bundle) {
    initView(view);
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.login_com_fragment_verify_info;
  }

  public void initView(View rootView) {
    ImageView imageView = rootView.findViewById(R.id.user_avatar);
    TextView userMobile = rootView.findViewById(R.id.user_mobile);
    rootView.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);
    rootView.findViewById(R.id.login_with_verify_code).setOnClickListener(this);
    rootView.findViewById(R.id.login_with_other_account).setOnClickListener(this);
    // The entity is cached here because onClick and onCheckResult read its mobile later. When the
    // presenter returns null, the number label keeps its layout text and the verify-code button
    // does nothing.
    driverEntity = presenter.getDriverEntity();
    if (driverEntity != null) {
      userMobile.setText(MobileFormatter.forDisplay(presenter.getDriverEntity().mobile));
    }
  }


  /**
   * Returns null when the fragment is not attached or when its host is a different activity type.
   */
  public T3LoginActivity getLoginActivity() {
    if (getActivity() instanceof T3LoginActivity) {
      return (T3LoginActivity) getActivity();
    } else {
      return null;
    }
  }

  /**
   * True opens FirstFragment(mobile, 1) and false opens the SMS-code fragment(mobile, "", 1). A
   * null Boolean throws NullPointerException on unboxing. Both branches need driverEntity to be
   * set, and the fragment to be attached to a T3LoginActivity.
   */
  public void onCheckResult(Boolean hasPassword) {
    if (hasPassword) {
      ((T3LoginActivity) Objects.requireNonNull(getActivity()))
          .switchFragment(FirstFragment.newInstance(driverEntity.mobile, 1));
    } else {
      ((T3LoginActivity) Objects.requireNonNull(getActivity()))
          .switchFragment(LoginVerifySmsCodeFragment.newInstance(driverEntity.mobile, "", 1));
    }
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    // A fast repeat click returns here and is still tracked, so analytics counts every tap while
    // the action runs only once.
    if (AppExtKt.isFastClick(v)) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (R.id.login_with_verify_code == v.getId()) {
      if (driverEntity != null) {
        presenter.checkLoginMode(driverEntity.mobile);
      }

    } else if (R.id.login_with_other_account == v.getId()) {
      // The account-entry screen starts with an empty string as its argument.
      getLoginActivity().switchFragment(LoginVerifyMobileView.newInstance(""));

    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  @SensorsDataInstrumented
  private void onBackClick(View v) {
    if (AppExtKt.isFastClick(v)) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    // requireNonNull throws if the fragment is already detached, instead of failing later with a
    // plain null dereference.
    Objects.requireNonNull(getActivity()).onBackPressed();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
