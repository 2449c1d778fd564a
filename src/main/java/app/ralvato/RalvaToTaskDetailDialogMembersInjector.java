/*
 * Dagger members injector for RalvaToTaskDetailDialogFragment, holding one provider for the
 * dispatching Android injector and one for its presenter. injectMembers takes a value from each
 * provider and passes it to the fragment's own setter methods. create is a static shorthand for
 * the constructor.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * Sets the dialog's Android injector and presenter.
 */
public final class RalvaToTaskDetailDialogMembersInjector implements MembersInjector<RalvaToTaskDetailDialogFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Read only in injectMembers; the presenter it yields goes to setPresenter.
   */
  public final Provider<RalvaToTaskDetailDialogPresenter> presenterProvider;

  public RalvaToTaskDetailDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskDetailDialogPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RalvaToTaskDetailDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskDetailDialogPresenter> presenterProvider) {
    return new RalvaToTaskDetailDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RalvaToTaskDetailDialogFragment instance) {
    // Injector first, presenter second; swapping them would change what the fragment holds while
    // setPresenter runs.
    instance.setAndroidInjector(androidInjectorProvider.get());
    instance.setPresenter(presenterProvider.get());
  }
}
