/*
 * Registers RecruitMineActivity for Dagger Android injection by declaring an activity-scoped
 * subcomponent for it. The subcomponent's factory is bound into the map keyed by
 * RecruitMineActivity.class, from which the activity's injection call takes the factory.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecruitMineActivityModule.RecruitMineActivitySubcomponent.class)
public abstract class RecruitMineActivityModule {

    @ActivityScope
    @Subcomponent
    public interface RecruitMineActivitySubcomponent extends AndroidInjector<RecruitMineActivity> {

        /**
         * The generated factory's create method takes the activity and returns its subcomponent.
         */
        @Subcomponent.Factory
        interface RecruitMineActivitySubcomponentBuilder extends AndroidInjector.Factory<RecruitMineActivity> {}
    }


    @Binds
    @IntoMap
    @ClassKey(RecruitMineActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder builder);

}
