/*
 * Injects a DispatchTaskFragment for Dagger: the Android injector goes through
 * AndroidInjectionSupport. The presenter is delivered twice, once to the base class through
 * PresenterInjection and once into the fragment's own public presenter field.
 */
package app.di.dispatch;

import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class DispatchTaskFragmentMembersInjector implements MembersInjector<DispatchTaskFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> injector;

  public final Provider<DispatchSCTXPresenter> presenterProvider;

  public DispatchTaskFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<DispatchSCTXPresenter> presenterProvider) {
    this.injector = injector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DispatchTaskFragment> create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<DispatchSCTXPresenter> presenterProvider) {
    return new DispatchTaskFragmentMembersInjector(injector, presenterProvider);
  }

  @Override
  public void injectMembers(DispatchTaskFragment dispatchTaskFragment) {
    AndroidInjectionSupport.injectAndroidInjector(dispatchTaskFragment, injector.get());
    PresenterInjection.injectPresenter(dispatchTaskFragment, presenterProvider.get());
    // This is a second get() on the same provider, so both targets hold one object only if the
    // provider returns the same instance each time.
    injectPresenter(dispatchTaskFragment, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because DispatchTaskFragment.presenter is public.
   */
  public static void injectPresenter(DispatchTaskFragment instance, DispatchSCTXPresenter presenter) {
    instance.presenter = presenter;
  }
}
