/*
 * ImageActivity is injected through the factory this module binds. Its class is the map key, and
 * each injection creates a subcomponent that resolves dependencies from its parent component.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.image.ImageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ImageActivity activity's injector: a subcomponent keyed by ImageActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ImageActivityModule.ActivitySubcomponent.class)
public abstract class ImageActivityModule {
    @Binds
    @IntoMap
    @ClassKey(ImageActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Inherits inject for ImageActivity from AndroidInjector; no modules are added at this level.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ImageActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ImageActivity> {
        }
    }
}
