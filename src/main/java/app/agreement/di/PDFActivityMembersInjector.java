/*
 * Sets the injectable members of a PDFActivity from three providers. injectMembers takes a value
 * from each provider on every call and applies them in a fixed order: first the dispatching
 * Android injector, then the presenter, then a direct write of the userRepository field. create is
 * a static alternative to the constructor. The static injectUserRepository lets other code assign
 * the repository field without going through the providers.
 */
package app.agreement.di;

import com.briletia.base.dagger.AndroidInjectionSupport;
import com.briletia.base.mvp.PresenterInjection;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.agreement.PDFPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PDFActivityMembersInjector implements MembersInjector<PDFActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<PDFPresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public PDFActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<PDFPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PDFActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<PDFPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PDFActivityMembersInjector(
        dispatchingInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(PDFActivity instance) {
    // Each get() runs at injection time, so the provider's scope decides whether the values are
    // shared or new for each activity.
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(PDFActivity instance, UserRepository userRepository) {
    // A plain field assignment. The activity lives in another package, so this line compiles only
    // while userRepository stays public.
    instance.userRepository = userRepository;
  }
}
