/*
 * Dagger factory that builds a new OfflineDispatchTaskDialogPresenter on each get(), passing the
 * dialog fragment taken from dialogProvider to the presenter's constructor. newInstance does the
 * construction alone and can be called directly when a fragment is already at hand.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDispatchTaskDialogPresenterFactory implements Factory<OfflineDispatchTaskDialogPresenter> {

  public final Provider<OfflineDispatchTaskDialogFragment> dialogProvider;

  public OfflineDispatchTaskDialogPresenterFactory(
      Provider<OfflineDispatchTaskDialogFragment> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  public static OfflineDispatchTaskDialogPresenterFactory create(
      Provider<OfflineDispatchTaskDialogFragment> dialogProvider) {
    return new OfflineDispatchTaskDialogPresenterFactory(dialogProvider);
  }

  public static OfflineDispatchTaskDialogPresenter newInstance(
      OfflineDispatchTaskDialogFragment dialog) {
    return new OfflineDispatchTaskDialogPresenter(dialog);
  }

  @Override
  public OfflineDispatchTaskDialogPresenter get() {
    // Nothing is cached here: two get() calls yield two presenters, even if dialogProvider returns
    // the same fragment both times.
    return newInstance(dialogProvider.get());
  }
}
