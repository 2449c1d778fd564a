/*
 * Fills a LoginVerifyInfoFragment's injected members from two providers, one for the Android
 * injector and one for its presenter; injectMembers asks each provider for a value on every call.
 */
package app.login;

import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class LoginVerifyInfoFragmentInjector implements MembersInjector<LoginVerifyInfoFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
  public final Provider<LoginVerifyInfoPresenter> presenter;

  public LoginVerifyInfoFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifyInfoPresenter> presenter) {
    this.androidInjector = androidInjector;
    this.presenter = presenter;
  }

  public static MembersInjector<LoginVerifyInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifyInfoPresenter> presenter) {
    // Static factory that gives the same result as calling the constructor.
    return new LoginVerifyInfoFragmentInjector(androidInjector, presenter);
  }

  @Override
  public void injectMembers(LoginVerifyInfoFragment instance) {
    // The Android injector is set before the presenter. Whether fragments share one presenter
    // depends on the scope of the presenter provider, not on this class.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector.get());
    PresenterInjection.injectPresenter(instance, presenter.get());
  }
}
