/*
 * Lets dagger.android inject VerifiedVideoActivity. The map entry below points at a subcomponent
 * factory, which builds an injector for each activity instance.
 */
package binding;

import com.briletia.adriver.module.authorize.video.VerifiedVideoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The VerifiedVideoActivity activity's injector: a subcomponent keyed by VerifiedVideoActivity in the app component's
 * injector map.
 */
@Module(subcomponents = VerifiedVideoActivityModule.ActivitySubcomponent.class)
public abstract class VerifiedVideoActivityModule {
    /**
     * The key is the activity's class. A second entry with the same key in the same map would fail
     * the component build.
     */
    @Binds
    @IntoMap
    @ClassKey(VerifiedVideoActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<VerifiedVideoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VerifiedVideoActivity> {
        }
    }
}
