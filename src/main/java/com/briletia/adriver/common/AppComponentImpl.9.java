package com.briletia.adriver.common;

import app.di.binding.HeatMapFragmentModule;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.car.driver.msglib.center.MsgCenterPresenter;
import com.briletia.car.driver.msglib.center.MsgCenterView;
import com.briletia.car.driver.msglib.center.SystemNoticeFragment;
import com.briletia.car.driver.msglib.center.SystemNoticePresenter;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmPresenter;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListPresenter;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListPresenter;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListPresenter;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListView;
import com.briletia.lib.base.BaseActivityInjector;

import javax.inject.Provider;
import core.CoreComponent;
import dagger.internal.Preconditions;
import exclusiveorder.ExclusiveOrderConfirmFragment;
import injection.AndroidInjectionSupport;
import injection.BaseFragmentInjector;
import loginbinding.LoginCaptchaFragmentModule;
import loginbinding.LoginVerifyInfoFragmentModule;
import loginbinding.LoginVerifyMobileViewModule;
import loginbinding.LoginVerifySmsCodeFragmentModule;
import loginui.LoginCaptchaFragment;
import loginui.LoginCaptchaFragmentInjector;
import app.login.LoginVerifyInfoFragment;
import app.login.LoginVerifyMobileView;
import app.login.LoginVerifySmsCodeFragment;
import app.login.LoginVerifySmsCodeFragmentInjector;
import messagebinding.ConversationActivityModule;
import messagebinding.ConversationFragmentModule;
import messagebinding.ConversationListFragmentModule;
import messagebinding.ExclusiveOrderConfirmActivityModule;
import messagebinding.ExclusiveOrderConfirmFragmentModule;
import messagebinding.MsgCenterActivityModule;
import messagebinding.MsgCenterViewModule;
import messagebinding.NotifyListFragmentModule;
import messagebinding.OrderNotifyListViewModule;
import messagebinding.SystemNoticeFragmentModule;
import mvp.PresenterInjection;

/**
 * Root injector for the app's screens. Each screen has an Impl and Builder pair: the Builder's set
 * method takes the screen, and the Impl fills in that screen's fields when inject is called. Every
 * pair except AppComponentBuilder is an inner, non-static class, so it can only be created from an
 * AppComponentImpl instance and reaches the core component through AppComponentImpl.this.
 */
public final class AppComponentImpl implements AppComponent {
    public Provider<LoginCaptchaFragmentModule.FragmentSubcomponent.Factory> loginCaptchaFactoryProvider;
    public Provider<LoginVerifyInfoFragmentModule.FragmentSubcomponent.Factory> loginVerifyInfoFactoryProvider;
    public final CoreComponent coreComponent;

    /**
     * Subcomponent for the heat map fragment. The presenter is bound to the fragment given at
     * construction, not to the one passed to inject. Callers should pass the same fragment to
     * both, or the presenter will drive a different view from the one that holds it.
     */
    public final class HeatMapSubcomponentImpl implements HeatMapFragmentModule.FragmentSubcomponent {
        public final HeatMapFragment heatMapView;

        /**
         * The AppModule argument is not stored; this overload only forwards the view. The null
         * that the builder passes therefore has no effect.
         */
        public HeatMapSubcomponentImpl(HeatMapFragment heatMapView, AppModule appModuleParam) {
            this(heatMapView);
        }

        /**
         * Builds a new presenter on every call, so injecting the same fragment twice gives it a
         * second presenter. Both repositories are read from the core component at call time. If
         * either is null, a NullPointerException with the message below is thrown before the
         * presenter constructor runs.
         */
        public final HeatMapPresenter createPresenter() {
            return new HeatMapPresenter(heatMapView,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(HeatMapFragment fragment) {
            injectHeatMapFragment(fragment);
        }

        /**
         * The dispatching injector is set before the presenter, and both are set before the
         * instance is returned. The argument is returned as is, which allows chaining.
         */
        public final HeatMapFragment injectHeatMapFragment(HeatMapFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public HeatMapSubcomponentImpl(HeatMapFragment heatMapView) {
            this.heatMapView = heatMapView;
        }
    }

    public final class HeatMapSubcomponentBuilder implements HeatMapFragmentModule.FragmentSubcomponent.Factory {
        public HeatMapSubcomponentBuilder() {}

        @Override
        public HeatMapFragmentModule.FragmentSubcomponent setHeatMapView(HeatMapFragment heatMapView) {
            // Rejects a null fragment with a NullPointerException before any subcomponent is
            // created.
            Preconditions.checkNotNull(heatMapView);
            // Null is passed for AppModule because the two-argument constructor ignores it.
            return new HeatMapSubcomponentImpl(heatMapView, null);
        }

        /**
         * Accepts an AppModule only to discard it; it behaves exactly like the no-argument
         * constructor.
         */
        public HeatMapSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the exclusive order confirm activity. It creates no presenter: inject only
     * sets the dispatching injector and the common repository. The activity given to the
     * constructor is not kept, so inject acts solely on its own argument.
     */
    public final class ExclusiveOrderConfirmSubcomponentImpl implements ExclusiveOrderConfirmActivityModule.ActivitySubcomponent {
        public ExclusiveOrderConfirmSubcomponentImpl(ExclusiveOrderConfirmActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(ExclusiveOrderConfirmActivity activity) {
            injectExclusiveOrderConfirmActivity(activity);
        }

        public final ExclusiveOrderConfirmActivity injectExclusiveOrderConfirmActivity(ExclusiveOrderConfirmActivity instance) {
            // The injector is set first; the repository is fetched anew on each inject call.
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            // A null from commonRepository throws a NullPointerException with the message below,
            // and the activity's field is left untouched.
            BaseActivityInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public ExclusiveOrderConfirmSubcomponentImpl(ExclusiveOrderConfirmActivity activity) {}
    }

    public final class ExclusiveOrderConfirmSubcomponentBuilder implements ExclusiveOrderConfirmActivityModule.ActivitySubcomponent.Factory {
        public ExclusiveOrderConfirmSubcomponentBuilder() {}

        @Override
        public ExclusiveOrderConfirmActivityModule.ActivitySubcomponent setActivity(ExclusiveOrderConfirmActivity exclusiveOrderConfirmActivity) {
            // A null activity fails here with a NullPointerException, not later inside inject.
            Preconditions.checkNotNull(exclusiveOrderConfirmActivity);
            return new ExclusiveOrderConfirmSubcomponentImpl(exclusiveOrderConfirmActivity, null);
        }

        public ExclusiveOrderConfirmSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the conversation activity. It fills in the same two fields as the other
     * activity subcomponents, and the constructor's activity is likewise not kept.
     */
    public final class ConversationSubcomponentImpl implements ConversationActivityModule.ActivitySubcomponent {
        public ConversationSubcomponentImpl(ConversationActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(ConversationActivity activity) {
            injectConversationActivity(activity);
        }

        public final ConversationActivity injectConversationActivity(ConversationActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            BaseActivityInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public ConversationSubcomponentImpl(ConversationActivity activity) {}
    }

    public final class ConversationSubcomponentBuilder implements ConversationActivityModule.ActivitySubcomponent.Factory {
        public ConversationSubcomponentBuilder() {}

        @Override
        public ConversationActivityModule.ActivitySubcomponent setActivity(ConversationActivity conversationActivity) {
            Preconditions.checkNotNull(conversationActivity);
            return new ConversationSubcomponentImpl(conversationActivity, null);
        }

        public ConversationSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the message center activity. It takes the same injector-then-repository
     * steps as the other activity subcomponents and creates no presenter.
     */
    public final class MsgCenterSubcomponentImpl implements MsgCenterActivityModule.ActivitySubcomponent {
        public MsgCenterSubcomponentImpl(MsgCenterActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(MsgCenterActivity activity) {
            injectMsgCenterActivity(activity);
        }

        public final MsgCenterActivity injectMsgCenterActivity(MsgCenterActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            BaseActivityInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public MsgCenterSubcomponentImpl(MsgCenterActivity activity) {}
    }

    public final class MsgCenterSubcomponentBuilder implements MsgCenterActivityModule.ActivitySubcomponent.Factory {
        public MsgCenterSubcomponentBuilder() {}

        @Override
        public MsgCenterActivityModule.ActivitySubcomponent setActivity(MsgCenterActivity msgCenterActivity) {
            Preconditions.checkNotNull(msgCenterActivity);
            return new MsgCenterSubcomponentImpl(msgCenterActivity, null);
        }

        public MsgCenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the system notice fragment. The presenter gets the fragment stored at
     * construction and only the common repository.
     */
    public final class SystemNoticeSubcomponentImpl implements SystemNoticeFragmentModule.FragmentSubcomponent {
        public final SystemNoticeFragment fragment;

        public SystemNoticeSubcomponentImpl(SystemNoticeFragment fragment, AppModule appModuleParam) {
            this(fragment);
        }

        /**
         * Each call creates a separate presenter; there is no caching.
         */
        public final SystemNoticePresenter createPresenter() {
            return new SystemNoticePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SystemNoticeFragment injectFragment) {
            injectSystemNoticeFragment(injectFragment);
        }

        /**
         * A fresh presenter is built on every inject call, after the dispatching injector has been
         * set.
         */
        public final SystemNoticeFragment injectSystemNoticeFragment(SystemNoticeFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public SystemNoticeSubcomponentImpl(SystemNoticeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class SystemNoticeSubcomponentBuilder implements SystemNoticeFragmentModule.FragmentSubcomponent.Factory {
        public SystemNoticeSubcomponentBuilder() {}

        @Override
        public SystemNoticeFragmentModule.FragmentSubcomponent setFragment(SystemNoticeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SystemNoticeSubcomponentImpl(fragment, null);
        }

        public SystemNoticeSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the message center view. Its presenter depends on the common repository
     * alone.
     */
    public final class MsgCenterPresenterSubcomponentImpl implements MsgCenterViewModule.FragmentSubcomponent {
        public final MsgCenterView view;

        public MsgCenterPresenterSubcomponentImpl(MsgCenterView view, AppModule appModuleParam) {
            this(view);
        }

        public final MsgCenterPresenter createPresenter() {
            return new MsgCenterPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MsgCenterView fragment) {
            injectMsgCenterView(fragment);
        }

        public final MsgCenterView injectMsgCenterView(MsgCenterView instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public MsgCenterPresenterSubcomponentImpl(MsgCenterView view) {
            this.view = view;
        }
    }

    public final class MsgCenterPresenterSubcomponentBuilder implements MsgCenterViewModule.FragmentSubcomponent.Factory {
        public MsgCenterPresenterSubcomponentBuilder() {}

        @Override
        public MsgCenterViewModule.FragmentSubcomponent setView(MsgCenterView view) {
            // A null view is rejected here, so the field read by createPresenter is never null.
            Preconditions.checkNotNull(view);
            return new MsgCenterPresenterSubcomponentImpl(view, null);
        }

        public MsgCenterPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the exclusive order confirm fragment. Unlike the other presenters, this one
     * takes only the order repository.
     */
    public final class ExclusiveOrderConfirmPresenterSubcomponentImpl implements ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent {
        public final ExclusiveOrderConfirmFragment view;

        public ExclusiveOrderConfirmPresenterSubcomponentImpl(ExclusiveOrderConfirmFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final ExclusiveOrderConfirmPresenter createPresenter() {
            // If orderRepository returns null, this throws a NullPointerException with the message
            // below before the presenter exists.
            return new ExclusiveOrderConfirmPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ExclusiveOrderConfirmFragment fragment) {
            injectView(fragment);
        }

        public final ExclusiveOrderConfirmFragment injectView(ExclusiveOrderConfirmFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ExclusiveOrderConfirmPresenterSubcomponentImpl(ExclusiveOrderConfirmFragment view) {
            this.view = view;
        }
    }

    public final class ExclusiveOrderConfirmPresenterSubcomponentBuilder implements ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent.Factory {
        public ExclusiveOrderConfirmPresenterSubcomponentBuilder() {}

        @Override
        public ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent setView(ExclusiveOrderConfirmFragment view) {
            Preconditions.checkNotNull(view);
            return new ExclusiveOrderConfirmPresenterSubcomponentImpl(view, null);
        }

        public ExclusiveOrderConfirmPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the conversation list fragment. Its presenter depends only on the message
     * repository.
     */
    public final class ConversationListSubcomponentImpl implements ConversationListFragmentModule.FragmentSubcomponent {
        public final ConversationListFragment view;

        public ConversationListSubcomponentImpl(ConversationListFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final ConversationListPresenter createPresenter() {
            return new ConversationListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).messageRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ConversationListFragment fragment) {
            injectView(fragment);
        }

        public final ConversationListFragment injectView(ConversationListFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ConversationListSubcomponentImpl(ConversationListFragment view) {
            this.view = view;
        }
    }

    public final class ConversationListSubcomponentBuilder implements ConversationListFragmentModule.FragmentSubcomponent.Factory {
        public ConversationListSubcomponentBuilder() {}

        @Override
        public ConversationListFragmentModule.FragmentSubcomponent setView(ConversationListFragment view) {
            Preconditions.checkNotNull(view);
            return new ConversationListSubcomponentImpl(view, null);
        }

        public ConversationListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the conversation fragment. The presenter takes the common repository first
     * and the message repository second.
     */
    public final class ConversationPresenterSubcomponentImpl implements ConversationFragmentModule.FragmentSubcomponent {
        public final ConversationFragment view;

        public ConversationPresenterSubcomponentImpl(ConversationFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final ConversationPresenter createPresenter() {
            // Each repository is fetched through its own core component call. A null from either
            // one throws before construction, and the common repository is checked first.
            return new ConversationPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).messageRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ConversationFragment fragment) {
            injectView(fragment);
        }

        public final ConversationFragment injectView(ConversationFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ConversationPresenterSubcomponentImpl(ConversationFragment view) {
            this.view = view;
        }
    }

    public final class ConversationPresenterSubcomponentBuilder implements ConversationFragmentModule.FragmentSubcomponent.Factory {
        public ConversationPresenterSubcomponentBuilder() {}

        @Override
        public ConversationFragmentModule.FragmentSubcomponent setView(ConversationFragment view) {
            Preconditions.checkNotNull(view);
            return new ConversationPresenterSubcomponentImpl(view, null);
        }

        public ConversationPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the order notify list view. This presenter has the most dependencies here:
     * common, message and order repositories, in that order.
     */
    public final class OrderNotifyListSubcomponentImpl implements OrderNotifyListViewModule.FragmentSubcomponent {
        public final OrderNotifyListView view;

        public OrderNotifyListSubcomponentImpl(OrderNotifyListView view, AppModule appModuleParam) {
            this(view);
        }

        public final OrderNotifyListPresenter createPresenter() {
            // The three lookups run left to right, so a null common repository is reported before
            // the other two are requested.
            return new OrderNotifyListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).messageRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(OrderNotifyListView fragment) {
            injectOrderNotifyListView(fragment);
        }

        public final OrderNotifyListView injectOrderNotifyListView(OrderNotifyListView instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public OrderNotifyListSubcomponentImpl(OrderNotifyListView view) {
            this.view = view;
        }
    }

    public final class OrderNotifyListSubcomponentBuilder implements OrderNotifyListViewModule.FragmentSubcomponent.Factory {
        public OrderNotifyListSubcomponentBuilder() {}

        @Override
        public OrderNotifyListViewModule.FragmentSubcomponent setView(OrderNotifyListView view) {
            Preconditions.checkNotNull(view);
            return new OrderNotifyListSubcomponentImpl(view, null);
        }

        public OrderNotifyListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the notify list fragment. Its presenter takes the common and message
     * repositories.
     */
    public final class NotifyListSubcomponentImpl implements NotifyListFragmentModule.FragmentSubcomponent {
        public final NotifyListFragment view;

        public NotifyListSubcomponentImpl(NotifyListFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final NotifyListPresenter createPresenter() {
            return new NotifyListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).messageRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(NotifyListFragment fragment) {
            injectNotifyListView(fragment);
        }

        public final NotifyListFragment injectNotifyListView(NotifyListFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public NotifyListSubcomponentImpl(NotifyListFragment view) {
            this.view = view;
        }
    }

    public final class NotifyListSubcomponentBuilder implements NotifyListFragmentModule.FragmentSubcomponent.Factory {
        public NotifyListSubcomponentBuilder() {}

        @Override
        public NotifyListFragmentModule.FragmentSubcomponent setView(NotifyListFragment view) {
            Preconditions.checkNotNull(view);
            return new NotifyListSubcomponentImpl(view, null);
        }

        public NotifyListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the login verify info fragment. Its presenter depends on the common
     * repository only.
     */
    public final class LoginVerifyInfoSubcomponentImpl implements LoginVerifyInfoFragmentModule.FragmentSubcomponent {
        public final LoginVerifyInfoFragment view;

        public LoginVerifyInfoSubcomponentImpl(LoginVerifyInfoFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final LoginVerifyInfoPresenter createPresenter() {
            return new LoginVerifyInfoPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifyInfoFragment fragment) {
            injectLoginVerifyInfoView(fragment);
        }

        public final LoginVerifyInfoFragment injectLoginVerifyInfoView(LoginVerifyInfoFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public LoginVerifyInfoSubcomponentImpl(LoginVerifyInfoFragment view) {
            this.view = view;
        }
    }

    public final class LoginVerifyInfoSubcomponentBuilder implements LoginVerifyInfoFragmentModule.FragmentSubcomponent.Factory {
        public LoginVerifyInfoSubcomponentBuilder() {}

        @Override
        public LoginVerifyInfoFragmentModule.FragmentSubcomponent setView(LoginVerifyInfoFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifyInfoSubcomponentImpl(view, null);
        }

        public LoginVerifyInfoSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the login SMS code fragment. Besides the presenter, the fragment receives
     * its own SMS code helper and common repository fields.
     */
    public final class LoginVerifySmsCodeSubcomponentImpl implements LoginVerifySmsCodeFragmentModule.FragmentSubcomponent {
        public final LoginVerifySmsCodeFragment view;

        public LoginVerifySmsCodeSubcomponentImpl(LoginVerifySmsCodeFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final LoginVerifySmsCodePresenter createPresenter() {
            return new LoginVerifySmsCodePresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifySmsCodeFragment fragment) {
            injectLoginView(fragment);
        }

        /**
         * Steps run in this order: dispatching injector, presenter, SMS code helper, common
         * repository. A null from a later lookup throws after the earlier fields have already been
         * set, so the fragment can be left partly injected.
         */
        public final LoginVerifySmsCodeFragment injectLoginView(LoginVerifySmsCodeFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            LoginVerifySmsCodeFragmentInjector.injectSmsCodeHelper(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).smsCodeHelper(), "Cannot return null from a non-@Nullable component method"));
            // This repository comes from a separate lookup from the one given to the presenter.
            // Whether both refer to one object depends on CoreComponent.
            LoginVerifySmsCodeFragmentInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public LoginVerifySmsCodeSubcomponentImpl(LoginVerifySmsCodeFragment view) {
            this.view = view;
        }
    }

    public final class LoginVerifySmsCodeSubcomponentBuilder implements LoginVerifySmsCodeFragmentModule.FragmentSubcomponent.Factory {
        public LoginVerifySmsCodeSubcomponentBuilder() {}

        @Override
        public LoginVerifySmsCodeFragmentModule.FragmentSubcomponent setView(LoginVerifySmsCodeFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifySmsCodeSubcomponentImpl(view, null);
        }

        public LoginVerifySmsCodeSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the login captcha fragment. Both the presenter and a field on the fragment
     * receive the common repository.
     */
    public final class LoginCaptchaSubcomponentImpl implements LoginCaptchaFragmentModule.FragmentSubcomponent {
        public final LoginCaptchaFragment view;

        public LoginCaptchaSubcomponentImpl(LoginCaptchaFragment view, AppModule appModuleParam) {
            this(view);
        }

        public final LoginCaptchaPresenter createPresenter() {
            return new LoginCaptchaPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginCaptchaFragment fragment) {
            injectLoginCaptchaFragment(fragment);
        }

        /**
         * The presenter is injected before the repository field. Each of the two gets the common
         * repository from its own core component call.
         */
        public final LoginCaptchaFragment injectLoginCaptchaFragment(LoginCaptchaFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            LoginCaptchaFragmentInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public LoginCaptchaSubcomponentImpl(LoginCaptchaFragment view) {
            this.view = view;
        }
    }

    public final class LoginCaptchaSubcomponentBuilder implements LoginCaptchaFragmentModule.FragmentSubcomponent.Factory {
        public LoginCaptchaSubcomponentBuilder() {}

        @Override
        public LoginCaptchaFragmentModule.FragmentSubcomponent setView(LoginCaptchaFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginCaptchaSubcomponentImpl(view, null);
        }

        public LoginCaptchaSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Subcomponent for the login verify mobile view. Its presenter depends on the common
     * repository only.
     */
    public final class LoginVerifyMobileSubcomponentImpl implements LoginVerifyMobileViewModule.FragmentSubcomponent {
        public final LoginVerifyMobileView view;

        public LoginVerifyMobileSubcomponentImpl(LoginVerifyMobileView view, AppModule appModuleParam) {
            this(view);
        }

        public final LoginVerifyMobilePresenter createPresenter() {
            return new LoginVerifyMobilePresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifyMobileView fragment) {
            injectLoginVerifyMobileView(fragment);
        }

        public final LoginVerifyMobileView injectLoginVerifyMobileView(LoginVerifyMobileView instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public LoginVerifyMobileSubcomponentImpl(LoginVerifyMobileView view) {
            this.view = view;
        }
    }

    public final class LoginVerifyMobileSubcomponentBuilder implements LoginVerifyMobileViewModule.FragmentSubcomponent.Factory {
        public LoginVerifyMobileSubcomponentBuilder() {}

        @Override
        public LoginVerifyMobileViewModule.FragmentSubcomponent setView(LoginVerifyMobileView view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifyMobileSubcomponentImpl(view, null);
        }

        public LoginVerifyMobileSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Static, unlike every other nested class, because it must exist before any AppComponentImpl
     * does. setDependencies must be called before build.
     */
    public static final class AppComponentBuilder implements AppComponent.Builder {
        public CoreComponent coreComponent;

        public AppComponentBuilder() {}

        @Override
        public AppComponentBuilder setDependencies(CoreComponent coreComponent) {
            // Null is rejected immediately with a NullPointerException. A second call replaces the
            // earlier value.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public AppComponent build() {
            // If setDependencies was never called, this throws an IllegalStateException naming
            // CoreComponent, and no component is created.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // Each call to build creates a new AppComponentImpl from the same core component.
            return new AppComponentImpl(coreComponent, null);
        }

        /**
         * Accepts an AppModule only to discard it. A core component must still be set through
         * setDependencies.
         */
        public AppComponentBuilder(AppModule appModuleParam) {
            this();
        }
    }
}
