/*
 * Lets Dagger Android inject HomeActivityNew. The module declares an activity-scoped subcomponent
 * and binds that subcomponent's factory into the class-keyed injector map, so an inject call for
 * the activity builds a fresh subcomponent and fills its fields.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.old.HomeActivityNew;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityNewModule.HomeActivityNewSubcomponent.class)
public abstract class HomeActivityNewModule {

    @ActivityScope
    @Subcomponent
    public interface HomeActivityNewSubcomponent extends AndroidInjector<HomeActivityNew> {

        @Subcomponent.Factory
        interface HomeActivityNewSubcomponentBuilder extends AndroidInjector.Factory<HomeActivityNew> {}
    }


    @Binds
    @IntoMap
    @ClassKey(HomeActivityNew.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder builder);

}
