/*
 * Makes NaviActivity injectable through the dispatching injector. Its subcomponent performs the
 * injection, and the binding below places the subcomponent's factory in the map under
 * NaviActivity.class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.route.NaviActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 导航模块,Binds绑定导航Activity
 *
 */
@Module(
        subcomponents = {
                NaviModule.NaviSubcomponent.class
        }
)
public abstract class NaviModule {
    @Subcomponent
    @ActivityScope
    public interface NaviSubcomponent extends AndroidInjector<NaviActivity> {
        /**
         * create receives the activity, so the activity is available as a binding to objects this
         * subcomponent builds.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<NaviActivity> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(NaviActivity.class)
    public abstract AndroidInjector.Factory<?> bindNaviActivityInjectorFactory(NaviSubcomponent.Builder builder);
}
