package subcomponent;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Subcomponent;

/**
 * The fragment-scoped child that the fragment injector modules (FragmentInjectorModule,
 * HomeFragmentModule) declare: it takes the parent's bindings, and each fragment's own injector
 * is made from the @ContributesAndroidInjector methods beside it.
 */
@FragmentScope
@Subcomponent
public interface FragmentsSubcomponent {
    @Subcomponent.Factory
    interface Factory {
        FragmentsSubcomponent create();
    }
}
