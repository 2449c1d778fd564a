/*
 * Dagger factory for VideoPresenter. It holds providers for the activity, the user repository and
 * the file repository, and builds a presenter from their current values.
 */
package video;

import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.maintenance.video.VideoPresenter;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenterFactory implements Factory<VideoPresenter> {
  public final Provider<VideoPlayerActivity> activityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public VideoPresenterFactory(Provider<VideoPlayerActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Wraps the three providers. The argument order of activity, user repository and then file
   * repository matches the constructor.
   */
  public static VideoPresenterFactory create(Provider<VideoPlayerActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new VideoPresenterFactory(activityProvider, userRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Builds a presenter directly from ready values, without going through any provider.
   */
  public static VideoPresenter newInstance(VideoPlayerActivity activity,
      UserRepository userRepository, FileRepository fileRepository) {
    return new VideoPresenter(activity, userRepository, fileRepository);
  }

  @Override
  public VideoPresenter get() {
    // Each call builds a new presenter and asks every provider again, so no instance is cached
    // here.
    return new VideoPresenter(activityProvider.get(), userRepositoryProvider.get(), fileRepositoryProvider.get());
  }
}
