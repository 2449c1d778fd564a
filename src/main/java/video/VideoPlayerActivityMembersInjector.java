/*
 * Dagger members injector for VideoPlayerActivity. injectMembers takes the Android injector and a
 * VideoPresenter from their providers and sets them on the activity through
 * AndroidInjectionSupport and PresenterInjection.
 */
package video;

import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.maintenance.video.VideoPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;


public final class VideoPlayerActivityMembersInjector implements MembersInjector<VideoPlayerActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<VideoPresenter> presenterProvider;

  public VideoPlayerActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<VideoPresenter> presenterProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<VideoPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<VideoPresenter> presenterProvider) {
    return new VideoPlayerActivityMembersInjector(dispatchingInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // Both values are fetched at injection time, in this order: first the Android injector, then
    // the presenter.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
