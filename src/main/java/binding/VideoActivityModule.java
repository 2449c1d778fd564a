/*
 * Gives VideoActivity its injector through dagger.android. The binding below maps the activity
 * class to this subcomponent's factory.
 */
package binding;

import com.briletia.adriver.module.attendance.image.VideoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The VideoActivity activity's injector: a subcomponent keyed by VideoActivity in the app component's
 * injector map.
 */
@Module(subcomponents = VideoActivityModule.ActivitySubcomponent.class)
public abstract class VideoActivityModule {
    @Binds
    @IntoMap
    @ClassKey(VideoActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<VideoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoActivity> {
        }
    }
}
