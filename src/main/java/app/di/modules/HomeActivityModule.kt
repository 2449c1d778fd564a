/*
 * Registers seven activities with dagger-android so that each can be given an AndroidInjector.
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent for the returned
 * activity class. @ActivityScope on the method scopes that generated subcomponent, so
 * ActivityScope bindings last for one activity instance. The module also declares
 * HomeActivitySubcomponent as a child of whichever component installs it.
 */
package app.di.modules

import com.briletia.base.dagger.scope.ActivityScope
import com.briletia.car.driver.home.faceauth.FaceAuthActivity
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity
import com.briletia.car.driver.home.index.IndexActivity
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity
import com.briletia.car.driver.home.old.HomeActivityNew
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector
import subcomponent.HomeActivitySubcomponent

@Module(subcomponents = [HomeActivitySubcomponent::class])
abstract class HomeActivityModule {

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindIndexActivity(): IndexActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindHomeActivity(): HomeActivityNew?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindFaceAuthActivity(): FaceAuthActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindRecruitMineActivity(): RecruitMineActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindWorkOnVerifyActivity(): WorkOnVerifyActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindSupplyDemandMapActivity(): SupplyDemandMapActivity?

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun bindRalvaToTaskActivity(): RalvaToTaskActivity?

}
