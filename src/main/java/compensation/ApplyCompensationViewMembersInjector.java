/*
 * Dagger members injector for ApplyCompensationFragment. injectMembers takes the Android injector
 * and a presenter from their providers and sets them on the fragment through
 * AndroidInjectionSupport and PresenterInjection.
 */
package compensation;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class ApplyCompensationViewMembersInjector implements MembersInjector<ApplyCompensationFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  /**
   * Supplies the presenter that injectMembers hands to the fragment.
   */
  public final Provider<ApplyCompensationPresenter> presenterProvider;

  public ApplyCompensationViewMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ApplyCompensationPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<ApplyCompensationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ApplyCompensationPresenter> presenterProvider) {
    return new ApplyCompensationViewMembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplyCompensationFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // Both values are fetched at injection time, in this order: first the Android injector, then
    // the presenter.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
