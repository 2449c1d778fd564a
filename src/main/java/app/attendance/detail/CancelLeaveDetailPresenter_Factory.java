/*
 * Factory that makes a cancel-leave detail presenter by pulling the fragment and the user
 * repository from their providers on each get() call and passing both to the presenter's
 * constructor.
 */
package app.attendance.detail;

import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelLeaveDetailPresenter_Factory implements Factory<CancelLeaveDetailPresenter> {
  public final Provider<CancelLeaveDetailFragment> injectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public CancelLeaveDetailPresenter_Factory(Provider<CancelLeaveDetailFragment> injectorProvider, Provider<UserRepository> userRepositoryProvider) {
    this.injectorProvider = injectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static CancelLeaveDetailPresenter_Factory create(Provider<CancelLeaveDetailFragment> injectorProvider, Provider<UserRepository> userRepositoryProvider) {
    return new CancelLeaveDetailPresenter_Factory(injectorProvider, userRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both values and need no providers.
   */
  public static CancelLeaveDetailPresenter newInstance(CancelLeaveDetailFragment injector, UserRepository userRepository) {
    return new CancelLeaveDetailPresenter(injector, userRepository);
  }

  @Override
  public CancelLeaveDetailPresenter get() {
    // Each call builds a new presenter; nothing is cached here.
    return newInstance(injectorProvider.get(), userRepositoryProvider.get());
  }
}
