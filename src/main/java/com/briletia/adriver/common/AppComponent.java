/*
 * Dagger component for the application: it takes a BaseComponent as a dependency, combines Android
 * injection with the modules gathered in CommonModule, and injects T3Application.
 */
package com.briletia.adriver.common;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

import dl.BaseComponent;

@ApplicationScope
@Component(dependencies = {BaseComponent.class},
        modules = {AndroidInjectionModule.class, CommonModule.class})
public interface AppComponent extends AndroidInjector<T3Application> {
    @Component.Builder
    interface Builder {
        Builder setDependencies(BaseComponent component);

        AppComponent build();
    }
}
