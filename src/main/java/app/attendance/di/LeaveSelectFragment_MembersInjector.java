/*
 * Fills in a LeaveSelectFragment's dependencies after the fragment already exists. It keeps two
 * providers, and injectMembers pulls one value from each and hands it, together with the fragment,
 * to a static helper. The child injector is handed over before the presenter.
 */
package app.attendance.di;

import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectFragment;
import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class LeaveSelectFragment_MembersInjector implements MembersInjector<LeaveSelectFragment> {
  /**
   * injectMembers reads this provider with one get() call per injection.
   */
  public final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  public final Provider<LeaveSelectPresenter> presenterProvider;

  public LeaveSelectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<LeaveSelectPresenter> presenterProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the two providers. No value is fetched until injectMembers runs.
   */
  public static MembersInjector<LeaveSelectFragment> create(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<LeaveSelectPresenter> presenterProvider) {
    return new LeaveSelectFragment_MembersInjector(childInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeaveSelectFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, childInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
