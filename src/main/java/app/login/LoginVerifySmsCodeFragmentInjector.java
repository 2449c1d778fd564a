/*
 * Fills a LoginVerifySmsCodeFragment's members from four providers: the Android injector, the
 * presenter, the token helper and the user repository. injectMembers takes one value from each
 * provider per call, in that order. The two static inject methods write the public @Inject fields
 * directly and can also be called on their own.
 */
package app.login;

import app.storage.SharedPrefsHelper;

import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class LoginVerifySmsCodeFragmentInjector implements MembersInjector<LoginVerifySmsCodeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
  public final Provider<LoginVerifySmsCodePresenter> presenter;
  public final Provider<SharedPrefsHelper> tokenHolder;
  public final Provider<UserRepository> userRepository;

  public LoginVerifySmsCodeFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifySmsCodePresenter> presenter, Provider<SharedPrefsHelper> tokenHolder,
      Provider<UserRepository> userRepository) {
    this.androidInjector = androidInjector;
    this.presenter = presenter;
    this.tokenHolder = tokenHolder;
    this.userRepository = userRepository;
  }

  public static MembersInjector<LoginVerifySmsCodeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginVerifySmsCodePresenter> presenter, Provider<SharedPrefsHelper> tokenHolder,
      Provider<UserRepository> userRepository) {
    // Static factory that gives the same result as calling the constructor.
    return new LoginVerifySmsCodeFragmentInjector(androidInjector, presenter, tokenHolder, userRepository);
  }

  @Override
  public void injectMembers(LoginVerifySmsCodeFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector.get());
    PresenterInjection.injectPresenter(instance, presenter.get());
    // tokenHolder must be set before initData runs, because initData passes it to
    // RetrofitRequestTool.saveToken.
    injectTokenHolder(instance, tokenHolder.get());
    injectUserRepository(instance, userRepository.get());
  }

  /**
   * Plain field assignment, so passing null leaves the field null.
   */
  public static void injectTokenHolder(LoginVerifySmsCodeFragment instance,
      SharedPrefsHelper tokenHolder) {
    instance.tokenHolder = tokenHolder;
  }

  /**
   * Plain field assignment. userRepository is injected even though this fragment's own code never
   * reads it.
   */
  public static void injectUserRepository(LoginVerifySmsCodeFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
