/*
 * Lets dagger.android inject a PDFActivity: its exact class finds this factory in the injector
 * map, and a new subcomponent fills the activity's members.
 */
package app.di.binding;

import com.briletia.adriver.module.agreement.PDFActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The PDFActivity activity's injector: a subcomponent keyed by PDFActivity in the app component's
 * injector map.
 */
@Module(subcomponents = PDFActivityModule.ActivitySubcomponent.class)
public abstract class PDFActivityModule {
    /**
     * Map keys are unique, so this class may be bound only once per component.
     */
    @Binds
    @IntoMap
    @ClassKey(PDFActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Has no modules of its own and uses only parent bindings.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<PDFActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDFActivity> {
        }
    }
}
