/*
 * Fills the three injected fields of OneKeyLoginManager from a BaseComponent supplied through the
 * Builder. build() refuses to run until appComponent is set, and inject() delegates to
 * injectLoginListener. That method pulls the user repository and preference store from the
 * component and throws NullPointerException if either is null.
 */
package login;

import com.briletia.lib.data.agreement.AgreementRepository;

import dagger.internal.Preconditions;

import dl.BaseComponent;

public final class DaggerLoginComponent implements LoginComponent {
  public final BaseComponent appComponent;

  public DaggerLoginComponent(BaseComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OneKeyLoginManager loginListener) {
    injectLoginListener(loginListener);
  }

  /**
   * Unscoped: every call builds a new AgreementRepository over the component's preference store,
   * so each injection gets its own instance.
   */
  public final AgreementRepository agreementRepository() {
    return new AgreementRepository(Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  public final OneKeyLoginManager injectLoginListener(OneKeyLoginManager instance) {
    LoginManagerMembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    LoginManagerMembersInjector.injectAgreementRepository(instance, agreementRepository());
    LoginManagerMembersInjector.injectCache(instance, Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public BaseComponent appComponent;

    public Builder() {
    }

    public Builder appComponent(BaseComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, BaseComponent.class);
      return new DaggerLoginComponent(appComponent);
    }
  }
}
