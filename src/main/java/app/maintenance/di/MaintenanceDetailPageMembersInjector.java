/*
 * Sets the injectable members of a MaintenanceDetailFragment from three providers: the dispatching
 * Android injector, the presenter and a PreferenceStore. injectMembers resolves each provider on
 * every call and applies the values in that order. The PreferenceStore goes through the static
 * injectField, which other code can also call to set the field without the providers.
 */
package app.maintenance.di;

import com.briletia.base.mvp.PresenterInjection;
import app.storage.PreferenceStore;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class MaintenanceDetailPageMembersInjector implements MembersInjector<MaintenanceDetailFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<MaintenanceDetailPresenter> presenterProvider;

  /**
   * Supplies the PreferenceStore that is written to the fragment's repository field.
   */
  public final Provider<PreferenceStore> repositoryProvider;

  public MaintenanceDetailPageMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<MaintenanceDetailPresenter> presenterProvider,
      Provider<PreferenceStore> repositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MaintenanceDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<MaintenanceDetailPresenter> presenterProvider,
      Provider<PreferenceStore> repositoryProvider) {
    return new MaintenanceDetailPageMembersInjector(
        dispatchingInjectorProvider, presenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceDetailFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // The presenter is set after the Android injector, in the same order
    // PDFActivityMembersInjector uses.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    injectField(instance, repositoryProvider.get());
  }

  public static void injectField(MaintenanceDetailFragment instance, PreferenceStore repository) {
    // A direct assignment. The fragment lives in another package, so this line compiles only while
    // its repository field is public.
    instance.repository = repository;
  }
}
