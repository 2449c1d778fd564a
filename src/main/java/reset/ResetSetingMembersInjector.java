/*
 * Dagger members injector for ResetSettingFragment. For each fragment it takes the dispatching
 * Android injector and a ResetSetingPresenter from its providers and passes them to the shared
 * AndroidInjectionSupport and PresenterInjection helpers. create wraps the constructor.
 */
package reset;

import com.briletia.adriver.module.attendance.calendar.reset.ResetSetingPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class ResetSetingMembersInjector implements MembersInjector<ResetSettingFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ResetSetingPresenter> presenterProvider;

  public ResetSetingMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResetSetingPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetSettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResetSetingPresenter> presenterProvider) {
    return new ResetSetingMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetSettingFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the injector step, so the presenter provider is queried second on every call.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
