/*
 * Builds a member injector for the cancel-leave detail fragment that fills in two dependencies,
 * each taken fresh from its provider on every injection: the dispatching Android injector and the
 * presenter.
 */
package app.attendance.detail;

import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * Each injector holds two providers, and injectMembers pulls one value from each for the fragment
 * it is given.
 */
public final class CancelLeaveDetailMembersInjector implements MembersInjector<CancelLeaveDetailFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<CancelLeaveDetailPresenter> presenterProvider;

  public CancelLeaveDetailMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<CancelLeaveDetailPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelLeaveDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<CancelLeaveDetailPresenter> presenterProvider) {
    return new CancelLeaveDetailMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CancelLeaveDetailFragment instance) {
    // The Android injector is set before the presenter, so the fragment has its dispatcher before
    // it gets a presenter.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
