/*
 * Registers ten fragments with dagger-android the same way HomeActivityModule registers
 * activities, but with FragmentScope. Each generated subcomponent and its scoped bindings
 * therefore last for one fragment instance. The fragments come from the old home screens, the
 * index screens and the RalvaToTask screens, and include two dialog fragments. The module declares
 * FragmentsSubcomponent as a child of the component that installs it.
 */
package app.di.modules

import com.briletia.base.dagger.scope.FragmentScope
import com.briletia.car.driver.home.index.apply.ApplyFragment
import com.briletia.car.driver.home.index.fragments.IndexFragment
import com.briletia.car.driver.home.old.WorkOffFragment
import com.briletia.car.driver.home.old.WorkOnFragment
import com.briletia.car.driver.home.old.WorkPanelFragment
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment
import app.ralvato.RalvaToTaskDetailDialogFragment
import app.ralvato.OfflineDispatchTaskDialogFragment
import app.home.index.IndexWorkOffFragment
import app.home.index.IndexWorkOnFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector
import subcomponent.FragmentsSubcomponent

/**
 * Listing FragmentsSubcomponent here lets the installing component create it. Its own bindings are
 * defined in that subcomponent, not in this module.
 */
@Module(subcomponents = [FragmentsSubcomponent::class])
abstract class HomeFragmentModule {


    /**
     * Dagger keys each injector on the return type, not the method name, so
     * bindSmartCruiseFragment registers RalvaToTaskFragment. A fragment left out of this list
     * fails at injection time because no injector factory is bound for its class.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindIndexFragment(): IndexFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindWorkOnFragment(): WorkOnFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindWorkOffFragment(): WorkOffFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindWorkPanelFragment(): WorkPanelFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindApplyFragment(): ApplyFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindIndexWorkOffFragment(): IndexWorkOffFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindIndexWorkOnFragment(): IndexWorkOnFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindSmartCruiseFragment(): RalvaToTaskFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindRalvaToTaskDetailDialogFragment(): RalvaToTaskDetailDialogFragment?

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindOfflineDispatchTaskDialogFragment(): OfflineDispatchTaskDialogFragment?

}
