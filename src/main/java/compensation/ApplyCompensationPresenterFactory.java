/*
 * Dagger factory for ApplyCompensationPresenter. It holds providers for the fragment, the user
 * repository and the file repository, and builds a presenter from their current values.
 */
package compensation;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationPresenter;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyCompensationPresenterFactory implements Factory<ApplyCompensationPresenter> {
  public final Provider<ApplyCompensationFragment> view;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public ApplyCompensationPresenterFactory(Provider<ApplyCompensationFragment> view,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.view = view;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Wraps the three providers. The argument order of view, user repository and then file
   * repository matches the constructor.
   */
  public static ApplyCompensationPresenterFactory create(Provider<ApplyCompensationFragment> view,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new ApplyCompensationPresenterFactory(view, userRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Builds a presenter directly from ready values, without going through any provider.
   */
  public static ApplyCompensationPresenter newInstance(ApplyCompensationFragment view,
      UserRepository userRepository, FileRepository fileRepository) {
    return new ApplyCompensationPresenter(view, userRepository, fileRepository);
  }

  @Override
  public ApplyCompensationPresenter get() {
    // Each call builds a new presenter and asks every provider again, so no instance is cached
    // here.
    return new ApplyCompensationPresenter(view.get(), userRepositoryProvider.get(), fileRepositoryProvider.get());
  }
}
