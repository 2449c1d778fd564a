/*
 * Dagger factory for ResetSetingPresenter, built from a ResetSettingFragment view and a
 * UserRepository. get() resolves both providers on each call and passes them through newInstance
 * to the constructor, so each call yields a new presenter. newInstance is public for callers that
 * already hold both values.
 */
package reset;

import com.briletia.adriver.module.attendance.calendar.reset.ResetSetingPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetSetingPresenterFactory implements Factory<ResetSetingPresenter> {

  public final Provider<ResetSettingFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ResetSetingPresenterFactory(
      Provider<ResetSettingFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static ResetSetingPresenterFactory create(
      Provider<ResetSettingFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ResetSetingPresenterFactory(viewProvider, userRepositoryProvider);
  }

  public static ResetSetingPresenter newInstance(ResetSettingFragment view,
      UserRepository userRepository) {
    return new ResetSetingPresenter(view, userRepository);
  }

  @Override
  public ResetSetingPresenter get() {
    // The view is fetched before the repository, following Java's left-to-right argument
    // evaluation.
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }
}
