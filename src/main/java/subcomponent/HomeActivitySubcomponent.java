package subcomponent;

import com.briletia.base.dagger.scope.ActivityScope;

import dagger.Subcomponent;

/**
 * The activity-scoped child that HomeActivityModule declares: it takes the parent's bindings,
 * and each home activity's own injector is made from the @ContributesAndroidInjector methods
 * beside it.
 */
@ActivityScope
@Subcomponent
public interface HomeActivitySubcomponent {
    @Subcomponent.Factory
    interface Factory {
        HomeActivitySubcomponent create();
    }
}
