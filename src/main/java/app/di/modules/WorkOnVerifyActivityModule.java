/*
 * Lets Dagger Android inject WorkOnVerifyActivity. The module declares that activity's
 * subcomponent, scoped to one activity instance, and binds its factory into the multibound
 * injector map under WorkOnVerifyActivity.class, where the activity's injection request finds it.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.class)
public abstract class WorkOnVerifyActivityModule {

    /**
     * ActivityScope bindings are created once per subcomponent, so once per injected activity.
     */
    @ActivityScope
    @Subcomponent
    public interface WorkOnVerifyActivitySubcomponent extends AndroidInjector<WorkOnVerifyActivity> {

        @Subcomponent.Factory
        interface WorkOnVerifyActivitySubcomponentBuilder extends AndroidInjector.Factory<WorkOnVerifyActivity> {}
    }


    @Binds
    @IntoMap
    @ClassKey(WorkOnVerifyActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder builder);

}
