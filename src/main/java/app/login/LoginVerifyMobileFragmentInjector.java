/*
 * Fills a LoginVerifyMobileView's injected members from two providers, one for the Android
 * injector and one for its presenter; injectMembers asks each provider for a value on every call.
 */
package app.login;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class LoginVerifyMobileFragmentInjector implements MembersInjector<LoginVerifyMobileView> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
  public final Provider<LoginVerifyMobilePresenter> presenter;

  public LoginVerifyMobileFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifyMobilePresenter> presenter) {
    this.androidInjector = androidInjector;
    this.presenter = presenter;
  }

  public static MembersInjector<LoginVerifyMobileView> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifyMobilePresenter> presenter) {
    // Static factory that gives the same result as calling the constructor.
    return new LoginVerifyMobileFragmentInjector(androidInjector, presenter);
  }

  @Override
  public void injectMembers(LoginVerifyMobileView instance) {
    // The Android injector is set before the presenter. Whether views share one presenter depends
    // on the scope of the presenter provider, not on this class.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector.get());
    PresenterInjection.injectPresenter(instance, presenter.get());
  }
}
