/*
 * Builds a PDFPresenter from an activity, a user repository and a file repository. get() resolves
 * all three providers on each call and passes the results to newInstance, so every get() returns a
 * new presenter. newInstance can also be called directly with ready-made arguments, and create
 * wraps the constructor.
 */
package app.agreement.di;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.agreement.PDFPresenter;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFPresenterFactory implements Factory<PDFPresenter> {
  public final Provider<PDFActivity> activityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public PDFPresenterFactory(
      Provider<PDFActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static PDFPresenterFactory create(
      Provider<PDFActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new PDFPresenterFactory(activityProvider, userRepositoryProvider, fileRepositoryProvider);
  }

  public static PDFPresenter newInstance(PDFActivity activity, UserRepository userRepository, FileRepository fileRepository) {
    // The arguments must follow PDFPresenter's constructor order: activity, user repository, file
    // repository.
    return new PDFPresenter(activity, userRepository, fileRepository);
  }

  @Override
  public PDFPresenter get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // activity, user repository, file repository.
    return newInstance(activityProvider.get(), userRepositoryProvider.get(), fileRepositoryProvider.get());
  }
}
