/*
 * Builds BdFacePresenter instances for Dagger from four providers: the liveness activity plus the
 * user, file and config repositories. create stores the providers without resolving them. get
 * resolves all four on every call and constructs a fresh presenter. newInstance builds one
 * directly from values the caller has already resolved.
 */
package com.baidu.idl.face.platform.ui;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BdFacePresenterFactory implements Factory<BdFacePresenter> {

  /**
   * These four providers are held unresolved; get() is the only place that asks them for values.
   */
  public final Provider<FaceLivenessExpActivity> activityProvider;
  public final Provider<UserRepository> userRepositoryProvider;
  public final Provider<FileRepository> fileRepositoryProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;

  public BdFacePresenterFactory(Provider<FaceLivenessExpActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static BdFacePresenterFactory create(Provider<FaceLivenessExpActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new BdFacePresenterFactory(activityProvider, userRepositoryProvider,
        fileRepositoryProvider, configRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the activity and the repositories.
   */
  public static BdFacePresenter newInstance(FaceLivenessExpActivity activity,
      UserRepository userRepository,
      FileRepository fileRepository,
      ConfigRepository configRepository) {
    return new BdFacePresenter(activity, userRepository, fileRepository, configRepository);
  }

  /**
   * Calls each provider's get() in constructor order, so every call yields a new presenter wired
   * to whatever those providers return at that moment.
   */
  @Override
  public BdFacePresenter get() {
    return new BdFacePresenter(activityProvider.get(),
        userRepositoryProvider.get(),
        fileRepositoryProvider.get(),
        configRepositoryProvider.get());
  }
}
