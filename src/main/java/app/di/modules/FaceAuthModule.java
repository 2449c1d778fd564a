/*
 * Registers how FaceAuthActivity gets its dependencies through Dagger Android. The nested
 * subcomponent injects one activity, and its factory is placed in the injector map keyed by the
 * activity class, where dispatching injection finds it.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.faceauth.FaceAuthActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FaceAuthModule.FaceAuthSubcomponent.class)
public abstract class FaceAuthModule {

    /**
     * ActivityScope makes scoped bindings in this subcomponent shared within one activity instance
     * only; the next injected activity gets new ones.
     */
    @ActivityScope
    @Subcomponent
    public interface FaceAuthSubcomponent extends AndroidInjector<FaceAuthActivity> {

        @Subcomponent.Factory
        interface FaceAuthSubcomponentBuilder extends AndroidInjector.Factory<FaceAuthActivity> {}
    }


    @Binds
    @IntoMap
    @ClassKey(FaceAuthActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(FaceAuthSubcomponent.FaceAuthSubcomponentBuilder builder);

}
