/*
 * Lets the dispatching injector inject SelectCancelActivity. A nested activity-scoped subcomponent
 * does the injection, and a @Binds method adds its factory to the class-keyed map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 取消订单模块,Binds绑定取消订单Activity
 *
 */
@Module(
        subcomponents = {
                SelectCancelModule.SelectCancelSubcomponent.class
        }
)
public abstract class SelectCancelModule {

        @Subcomponent
        @ActivityScope
        public interface SelectCancelSubcomponent extends AndroidInjector<SelectCancelActivity> {
                @Subcomponent.Factory
                interface Builder extends AndroidInjector.Factory<SelectCancelActivity> {
                }
        }
        // The parameter is the subcomponent's factory, which Dagger can supply because the module
        // lists that subcomponent in its annotation.
        @Binds
        @IntoMap
        @ClassKey(SelectCancelActivity.class)
        public abstract AndroidInjector.Factory<?> bindSelectCancelActivityInjectorFactory(SelectCancelSubcomponent.Builder builder);
}
