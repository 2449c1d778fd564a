/*
 * Dagger factory for RalvaToTaskDetailDialogPresenter that pairs the dialog fragment with a
 * UserRepository. get() resolves both providers and hands them to newInstance, which is where the
 * presenter constructor is called. The static newInstance also serves callers that already hold
 * both objects.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RalvaToTaskDetailDialogPresenterFactory implements Factory<RalvaToTaskDetailDialogPresenter> {

  public final Provider<RalvaToTaskDetailDialogFragment> dialogProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public RalvaToTaskDetailDialogPresenterFactory(
      Provider<RalvaToTaskDetailDialogFragment> dialogProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dialogProvider = dialogProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static RalvaToTaskDetailDialogPresenterFactory create(
      Provider<RalvaToTaskDetailDialogFragment> dialogProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RalvaToTaskDetailDialogPresenterFactory(dialogProvider, userRepositoryProvider);
  }

  public static RalvaToTaskDetailDialogPresenter newInstance(RalvaToTaskDetailDialogFragment dialog,
      UserRepository userRepository) {
    return new RalvaToTaskDetailDialogPresenter(dialog, userRepository);
  }

  @Override
  public RalvaToTaskDetailDialogPresenter get() {
    // Java evaluates arguments left to right, so the dialog is fetched before the repository. Both
    // are passed on unchanged.
    return newInstance(dialogProvider.get(), userRepositoryProvider.get());
  }
}
