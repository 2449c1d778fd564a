/*
 * A Dagger members injector for PreOrderDialogFragment. On each injectMembers call, it takes a
 * DispatchingAndroidInjector and a PreOrderPresenter from their providers. It hands them to
 * AndroidInjectionSupport and PresenterInjection, which set them on the fragment instance.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class PreOrderDialogFragmentMembersInjector implements MembersInjector<PreOrderDialogFragment>{
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PreOrderPresenter> presenterProvider;

  public PreOrderDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreOrderDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreOrderPresenter> presenterProvider) {
    return new PreOrderDialogFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PreOrderDialogFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The presenter comes from the provider on every injection. Whether that means a new presenter
    // each time depends on how the provider is scoped.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
