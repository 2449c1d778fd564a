package reset;

import com.briletia.adriver.module.attendance.calendar.reset.ResetSetingPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;

import dagger.android.DispatchingAndroidInjector;

import di.BaseFragmentInjector;

import javax.inject.Provider;

import mvp.PresenterInjection;

import sp.b;

/**
 * Sets the fragment's injected fields. Each call asks both providers again, so their scoping
 * decides whether instances are shared.
 */
public final class ResetSetingMembersInjector implements b<ResetSettingFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ResetSetingPresenter> presenterProvider;

  public ResetSetingMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResetSetingPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<ResetSettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ResetSetingPresenter> presenterProvider) {
    return new ResetSetingMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetSettingFragment instance) {
    BaseFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the Android injector is set, so a presenter built here can rely on the fragment
    // being injectable.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
