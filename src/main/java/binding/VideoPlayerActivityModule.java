/*
 * Hooks VideoPlayerActivity into dagger.android injection. The class-keyed map entry hands the
 * parent's injector lookup a factory for the per-activity subcomponent below.
 */
package binding;

import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The VideoPlayerActivity activity's injector: a subcomponent keyed by VideoPlayerActivity in the app component's
 * injector map.
 */
@Module(subcomponents = VideoPlayerActivityModule.ActivitySubcomponent.class)
public abstract class VideoPlayerActivityModule {
    @Binds
    @IntoMap
    @ClassKey(VideoPlayerActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<VideoPlayerActivity> {
        /**
         * Dagger generates this factory. Each create call makes a fresh subcomponent bound to the
         * one activity instance passed in.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoPlayerActivity> {
        }
    }
}
