/*
 * Fills the injectable fields of an existing LaunchActivity from four Dagger providers. The
 * constructor and create keep the providers. injectMembers pulls one value from each provider per
 * call and applies them in order: the Android injector, the LaunchPresenter, the SharedPrefsHelper
 * written to loginState, and the user repository.
 */
package launch.injection;

import app.storage.SharedPrefsHelper;

import com.briletia.base.dagger.AndroidInjectionSupport;

import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.briletia.base.mvp.PresenterInjection;


public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
   public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

   public final Provider<LaunchPresenter> presenterProvider;

   public final Provider<SharedPrefsHelper> navigatorProvider;

   public final Provider<UserRepository> userRepositoryProvider;

   /**
    * Unlike the index fragment's injector, this constructor takes the SharedPrefsHelper provider
    * before the user repository provider, the same order as the fields.
    */
   public LaunchActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LaunchPresenter> presenterProvider, Provider<SharedPrefsHelper> navigatorProvider, Provider<UserRepository> userRepositoryProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.presenterProvider = presenterProvider;
      this.navigatorProvider = navigatorProvider;
      this.userRepositoryProvider = userRepositoryProvider;
   }

   public static MembersInjector<LaunchActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LaunchPresenter> presenterProvider, Provider<SharedPrefsHelper> navigatorProvider, Provider<UserRepository> userRepositoryProvider) {
      return new LaunchActivity_MembersInjector(androidInjectorProvider, presenterProvider, navigatorProvider, userRepositoryProvider);
   }

   @Override
   public void injectMembers(LaunchActivity instance) {
      AndroidInjectionSupport.injectAndroidInjector(instance,this.androidInjectorProvider.get());
      PresenterInjection.injectPresenter(instance, this.presenterProvider.get());
      // The last two steps are direct field writes through the static helpers below, so they run
      // after the shared helpers have handled the injector and the presenter.
      injectNavigator(instance, this.navigatorProvider.get());
      injectUserRepository(instance, this.userRepositoryProvider.get());
   }

   /**
    * The SharedPrefsHelper lands in loginState; the method is static, so a caller can set it
    * without an injector instance.
    */
   public static void injectNavigator(LaunchActivity instance, SharedPrefsHelper navigator) {
      instance.loginState = navigator;
   }

   public static void injectUserRepository(LaunchActivity instance, UserRepository userRepository) {
      instance.userRepository = userRepository;
   }
}
