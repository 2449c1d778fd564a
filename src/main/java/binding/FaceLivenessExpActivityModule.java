/*
 * Contributes a Dagger subcomponent for FaceLivenessExpActivity and maps its factory under that
 * class, so a dispatching Android injector can create an injector for each instance of the
 * activity.
 */
package binding;

import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FaceLivenessExpActivity activity's injector: a subcomponent keyed by FaceLivenessExpActivity in the app component's
 * injector map.
 */
@Module(subcomponents = FaceLivenessExpActivityModule.ActivitySubcomponent.class)
public abstract class FaceLivenessExpActivityModule {
    /**
     * The class key must match the activity's runtime class exactly; a subclass gets no injector
     * from this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FaceLivenessExpActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<FaceLivenessExpActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FaceLivenessExpActivity> {
        }
    }
}
