/*
 * Injects a CompensationFragment's members for Dagger: injectMembers takes one value from each
 * provider. It hands the Android injector to AndroidInjectionSupport first, then the presenter to
 * PresenterInjection.
 */
package app.di.compensation;

import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class CompensationMembersInjector implements MembersInjector<CompensationFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> injector;

  public final Provider<CompensationPresenter> presenterProvider;

  public CompensationMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector, Provider<CompensationPresenter> presenterProvider) {
    this.injector = injector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only wraps the constructor and returns the plain MembersInjector
   * interface, so callers need not name this class.
   */
  public static MembersInjector<CompensationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<CompensationPresenter> presenterProvider) {
    return new CompensationMembersInjector(injector, presenterProvider);
  }

  @Override
  public void injectMembers(CompensationFragment compensationFragment) {
    // Both providers are read on every call, so whether repeated injections share objects depends
    // on the providers' scopes.
    AndroidInjectionSupport.injectAndroidInjector(compensationFragment, injector.get());
    PresenterInjection.injectPresenter(compensationFragment, presenterProvider.get());
  }
}
