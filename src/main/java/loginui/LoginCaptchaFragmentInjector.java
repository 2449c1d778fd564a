/*
 * Members are filled in a fixed order: the dispatching Android injector, then the presenter, then
 * commonRepository. Each is taken from its provider at the moment of injection.
 * injectCommonRepository is static, so it can set that one field without the other two.
 */
package loginui;

import com.briletia.base.dagger.AndroidInjectionSupport;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Members injector for LoginCaptchaFragment: the base Android injector and presenter, then the
 * commonRepository field.
 */
public final class LoginCaptchaFragmentInjector implements MembersInjector<LoginCaptchaFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;
  public final Provider<LoginCaptchaPresenter> presenter;
  public final Provider<UserRepository> commonRepository;

  public LoginCaptchaFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<LoginCaptchaPresenter> presenter, Provider<UserRepository> commonRepository) {
    this.androidInjector = androidInjector;
    this.presenter = presenter;
    this.commonRepository = commonRepository;
  }

  @Override
  public void injectMembers(LoginCaptchaFragment instance) {
    // get() is called for each injection, so whether fragments share an instance depends on how
    // the binding is scoped in the component.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector.get());
    PresenterInjection.injectPresenter(instance, presenter.get());
    injectCommonRepository(instance, commonRepository.get());
  }

  public static void injectCommonRepository(LoginCaptchaFragment instance,
      UserRepository commonRepository) {
    // Writes the field directly, so the field must stay accessible from this package.
    instance.commonRepository = commonRepository;
  }
}
