package app.im;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

/**
 * Application-scoped component that draws TimHelper's dependencies from dl.BaseComponent.
 */
@ApplicationScope
@Component(dependencies = dl.BaseComponent.class)
public interface AppComponent {

    void inject(TimHelper target);

}
