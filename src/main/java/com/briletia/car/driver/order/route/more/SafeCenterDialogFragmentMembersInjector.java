/*
 * A Dagger members injector for SafeCenterDialogFragment. On each injectMembers call, it takes a
 * DispatchingAndroidInjector and a SafeCenterPresenter from their providers. It passes them to
 * AndroidInjectionSupport and PresenterInjection, which set them on the given fragment.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class SafeCenterDialogFragmentMembersInjector implements MembersInjector<SafeCenterDialogFragment>{
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SafeCenterPresenter> presenterProvider;

  public SafeCenterDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SafeCenterDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SafeCenterPresenter> presenterProvider) {
    return new SafeCenterDialogFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SafeCenterDialogFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The presenter is fetched at injection time. Whether it is a new instance depends on how the
    // provider is scoped.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
