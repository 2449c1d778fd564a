/*
 * Lets dagger.android inject WebActivity. The class-keyed map entry gives the parent component's
 * injector lookup the factory of the subcomponent declared below.
 */
package binding;

import com.briletia.adriver.module.web.common.WebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The WebActivity activity's injector: a subcomponent keyed by WebActivity in the app component's
 * injector map.
 */
@Module(subcomponents = WebActivityModule.ActivitySubcomponent.class)
public abstract class WebActivityModule {
    @Binds
    @IntoMap
    @ClassKey(WebActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<WebActivity> {
        /**
         * Needs no methods: create(WebActivity) comes from AndroidInjector.Factory, and Dagger
         * generates the implementation.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebActivity> {
        }
    }
}
