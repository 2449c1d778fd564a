package app.im;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

/**
 * Application-scoped component that draws TimHelper's dependencies from di.AppComponent.
 */
@ApplicationScope
@Component(dependencies = di.AppComponent.class)
public interface AppComponent {

    void inject(TimHelper target);

}
