/*
 * Dagger component, depending on BaseComponent, that declares field injection into
 * OneKeyLoginManager.
 */
package login;

import com.briletia.base.dagger.scope.ApplicationScope;

import dagger.Component;

import dl.BaseComponent;

@ApplicationScope
@Component(dependencies = {BaseComponent.class})
public interface LoginComponent {
    void inject(OneKeyLoginManager loginListener);
}
