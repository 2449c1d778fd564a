package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter;

import dagger.android.DispatchingAndroidInjector;

import dialog.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Dialogs use MvpInjector for both fields, unlike fragments, which use the fragment injection
 * helpers.
 */
public final class RalvaToTaskDetailDialogMembersInjector implements b<RalvaToTaskDetailDialogFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<RalvaToTaskDetailDialogPresenter> presenterProvider;

  public RalvaToTaskDetailDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskDetailDialogPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<RalvaToTaskDetailDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskDetailDialogPresenter> presenterProvider) {
    return new RalvaToTaskDetailDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RalvaToTaskDetailDialogFragment instance) {
    MvpInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call asks the presenter provider again, so a second injection may replace the
    // presenter.
    MvpInjector.injectPresenter(instance, presenterProvider.get());
  }
}
