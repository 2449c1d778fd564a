/*
 * Dagger members injector for MaintenanceListFragment. injectMembers takes the dispatching Android
 * injector and a MaintenanceHistoryPresenter from its two providers and passes them, in that
 * order, to the shared AndroidInjectionSupport and PresenterInjection helpers. The presenter type
 * matches the type argument MaintenanceListFragment gives BaseMvpFragment.
 */
package maintenance;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class MaintenanceListFragmentMembersInjector implements MembersInjector<MaintenanceListFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MaintenanceHistoryPresenter> presenterProvider;

  public MaintenanceListFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MaintenanceHistoryPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaintenanceListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MaintenanceHistoryPresenter> presenterProvider) {
    return new MaintenanceListFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MaintenanceListFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Second step: the presenter provider is asked for a value only after the injector has been
    // handed over.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
