package com.briletia.adriver.common;

import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.car.driver.home.index.fragments.IndexWorkOffPresenter;
import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmPresenter;
import com.briletia.car.driver.order.point.NearbyGarageDialog;
import com.briletia.car.driver.order.point.NearbyGaragePresenter;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapPresenter;
import com.briletia.car.driver.order.route.CancelRelayOrderFragment;
import com.briletia.car.driver.order.route.CancelRelayOrderPresenter;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServiceFragmentMembersInjector;
import com.briletia.car.driver.order.route.SharingRouteServicePresenter;
import com.briletia.car.driver.order.route.VerifyCodeFragment;
import com.briletia.car.driver.order.route.VerifyCodePresenter;
import com.briletia.car.driver.order.route.more.ChangePasNumPresenter;
import com.briletia.car.driver.order.route.more.ChangePasNumView;
import com.briletia.car.driver.order.route.more.OneReportDialogFragment;
import com.briletia.car.driver.order.route.more.OneReportPresenter;
import com.briletia.car.driver.order.route.more.PreOrderDialogFragment;
import com.briletia.car.driver.order.route.more.PreOrderPresenter;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;
import com.briletia.car.driver.order.route.more.SafeCenterPresenter;
import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;
import com.briletia.lib.data.agreement.AgreementRepository;

import javax.inject.Provider;

import base.BaseFragmentInjector;
import core.CoreComponent;
import dagger.internal.Preconditions;
import dialog.MvpDialogInjector;
import app.di.dispatch.DispatchTaskFragment;
import app.di.dispatch.DispatchTaskFragmentMembersInjector;
import homebinding.IndexFragmentModule;
import homebinding.IndexWorkOffFragmentModule;
import homebinding.IndexWorkOnFragmentModule;
import app.home.index.IndexFragment_MembersInjector;
import app.home.index.IndexWorkOffFragment;
import app.home.index.IndexWorkOnFragment;
import injectors.ActivityInjectorModule;
import injectors.ReceiverInjectorModule;
import injectors.ServiceInjectorModule;
import misc.SimpleFragment;
import mvp.MvpFragmentInjector;
import mvp.PresenterInjection;
import orderbinding.CancelRelayOrderFragmentModule;
import orderbinding.ChangePasNumModule;
import orderbinding.DispatchTaskFragmentModule;
import orderbinding.NearbyGarageDialogModule;
import orderbinding.OneReportDialogModule;
import orderbinding.PreOrderDialogModule;
import app.order.di.PreOrderMapFragmentModule;
import orderbinding.SafeCenterDialogModule;
import app.order.di.SharingRouteServiceFragmentModule;
import orderbinding.SimpleFragmentModule;
import orderbinding.SubOrderBillConfirmFragmentModule;
import app.order.di.VerifyCodeFragmentModule;

/**
 * Root component that builds one subcomponent and one factory per screen. Every nested type is an
 * inner class, so it can only be created from a live AppComponentImpl, and it reads that
 * instance's core component and Android injector at injection time.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These providers are public and not final, so they stay unset until something assigns them;
     * no code in this file reads them.
     */
    public Provider<ActivityInjectorModule.Injector.Factory> activityInjectorFactoryProvider;
    public Provider<ServiceInjectorModule.Injector.Factory> serviceInjectorFactoryProvider;
    public Provider<ReceiverInjectorModule.Injector.Factory> receiverInjectorFactoryProvider;
    /**
     * Source of every repository and data source handed out below. Each lookup goes through
     * Preconditions.checkNotNull, so a null from this component fails at injection time rather
     * than later inside a presenter.
     */
    public final CoreComponent coreComponent;

    /**
     * Injector for IndexWorkOffFragment. The fragment given to the factory is the view handed to
     * the presenter, not the instance later passed to inject(). These are normally the same
     * object, but only the factory argument becomes the presenter's view.
     */
    public final class IndexWorkOffSubcomponentImpl implements IndexWorkOffFragmentModule.Injector {
        public final IndexWorkOffFragment fragment;

        /**
         * The token is ignored; this overload only lets the factory pass null and still reach the
         * one-argument constructor.
         */
        public IndexWorkOffSubcomponentImpl(IndexWorkOffFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * Builds a new AgreementRepository on every call, wrapping the core data source. Nothing
         * caches it, so each presenter gets its own repository object. A null data source throws
         * NullPointerException with the message below.
         */
        public final AgreementRepository agreementRepository() {
            return new AgreementRepository(Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).dataSource(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Unscoped: every call creates a new presenter bound to the stored fragment. The user
         * repository must be non-null or this throws before the presenter exists.
         */
        public final IndexWorkOffPresenter indexWorkOffPresenter() {
            return new IndexWorkOffPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    agreementRepository());
        }

        @Override
        public void inject(IndexWorkOffFragment instance) {
            injectIndexWorkOffFragment(instance);
        }

        /**
         * The Android injector is set first, then the presenter. If either repository lookup
         * throws, the Android injector is already on the instance but no presenter has been set.
         */
        public final IndexWorkOffFragment injectIndexWorkOffFragment(IndexWorkOffFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexWorkOffPresenter());
            return instance;
        }

        public IndexWorkOffSubcomponentImpl(IndexWorkOffFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Factory the framework calls with the fragment being attached. The no-argument constructor is
     * the one used in practice; the token overload only delegates to it.
     */
    public final class IndexWorkOffSubcomponentFactory implements IndexWorkOffFragmentModule.Injector.Factory {
        public IndexWorkOffSubcomponentFactory() {}

        @Override
        public IndexWorkOffFragmentModule.Injector create(IndexWorkOffFragment instance) {
            // A null fragment throws NullPointerException here, so no subcomponent ever holds a
            // null view.
            Preconditions.checkNotNull(instance);
            // Null is passed as the token because the token-taking constructor never reads it.
            return new IndexWorkOffSubcomponentImpl(instance, null);
        }

        public IndexWorkOffSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for IndexWorkOnFragment. It uses the same rules as the work-off injector, but its
     * presenter also needs the order repository.
     */
    public final class IndexWorkOnSubcomponentImpl implements IndexWorkOnFragmentModule.Injector {
        public final IndexWorkOnFragment fragment;

        public IndexWorkOnSubcomponentImpl(IndexWorkOnFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * Both repositories are checked for null in argument order: user first, then order. A
         * missing order repository fails only after the user lookup has succeeded.
         */
        public final IndexWorkOnPresenter indexWorkOnPresenter() {
            return new IndexWorkOnPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(IndexWorkOnFragment instance) {
            injectIndexWorkOnFragment(instance);
        }

        public final IndexWorkOnFragment injectIndexWorkOnFragment(IndexWorkOnFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexWorkOnPresenter());
            return instance;
        }

        public IndexWorkOnSubcomponentImpl(IndexWorkOnFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class IndexWorkOnSubcomponentFactory implements IndexWorkOnFragmentModule.Injector.Factory {
        public IndexWorkOnSubcomponentFactory() {}

        @Override
        public IndexWorkOnFragmentModule.Injector create(IndexWorkOnFragment instance) {
            Preconditions.checkNotNull(instance);
            return new IndexWorkOnSubcomponentImpl(instance, null);
        }

        public IndexWorkOnSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for IndexFragment. Besides the presenter, it also fills the fragment's own user
     * repository and data source fields.
     */
    public final class IndexSubcomponentImpl implements IndexFragmentModule.Injector {
        public final IndexFragment fragment;

        public IndexSubcomponentImpl(IndexFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * A new presenter is built per call and bound to the fragment captured at creation.
         */
        public final IndexPresenter indexPresenter() {
            return new IndexPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(IndexFragment instance) {
            injectIndexFragment(instance);
        }

        /**
         * Order of steps: Android injector, then presenter, then the two direct fields. A failing
         * data source lookup leaves the fragment with a presenter and user repository but no data
         * source.
         */
        public final IndexFragment injectIndexFragment(IndexFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexPresenter());
            // The core component is asked for the user repository again here, separately from the
            // presenter's lookup. Whether both lookups return one object depends on the core
            // component, not on this class.
            IndexFragment_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            IndexFragment_MembersInjector.injectDataSource(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).dataSource(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public IndexSubcomponentImpl(IndexFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class IndexSubcomponentFactory implements IndexFragmentModule.Injector.Factory {
        public IndexSubcomponentFactory() {}

        @Override
        public IndexFragmentModule.Injector create(IndexFragment instance) {
            Preconditions.checkNotNull(instance);
            return new IndexSubcomponentImpl(instance, null);
        }

        public IndexSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for PreOrderMapFragment. Its presenter takes the order repository first and the
     * user repository second, the reverse of IndexWorkOnPresenter.
     */
    public final class PreOrderMapSubcomponentImpl implements PreOrderMapFragmentModule.Injector {
        public final PreOrderMapFragment fragment;

        public PreOrderMapSubcomponentImpl(PreOrderMapFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final PreOrderMapPresenter preOrderMapPresenter() {
            return new PreOrderMapPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PreOrderMapFragment instance) {
            injectPreOrderMapFragment(instance);
        }

        public final PreOrderMapFragment injectPreOrderMapFragment(PreOrderMapFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, preOrderMapPresenter());
            return instance;
        }

        public PreOrderMapSubcomponentImpl(PreOrderMapFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class PreOrderMapSubcomponentFactory implements PreOrderMapFragmentModule.Injector.Factory {
        public PreOrderMapSubcomponentFactory() {}

        @Override
        public PreOrderMapFragmentModule.Injector create(PreOrderMapFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PreOrderMapSubcomponentImpl(instance, null);
        }

        public PreOrderMapSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for CancelRelayOrderFragment. It uses the dialog injector pair rather than
     * BaseFragmentInjector and PresenterInjection.
     */
    public final class CancelRelayOrderSubcomponentImpl implements CancelRelayOrderFragmentModule.Injector {
        public final CancelRelayOrderFragment fragment;

        public CancelRelayOrderSubcomponentImpl(CancelRelayOrderFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * This presenter takes only the view and no repositories, so it can never fail on a null
         * core dependency.
         */
        public final CancelRelayOrderPresenter cancelRelayOrderPresenter() {
            return new CancelRelayOrderPresenter(fragment);
        }

        @Override
        public void inject(CancelRelayOrderFragment instance) {
            injectCancelRelayOrderFragment(instance);
        }

        public final CancelRelayOrderFragment injectCancelRelayOrderFragment(CancelRelayOrderFragment instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, cancelRelayOrderPresenter());
            return instance;
        }

        public CancelRelayOrderSubcomponentImpl(CancelRelayOrderFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class CancelRelayOrderSubcomponentFactory implements CancelRelayOrderFragmentModule.Injector.Factory {
        public CancelRelayOrderSubcomponentFactory() {}

        @Override
        public CancelRelayOrderFragmentModule.Injector create(CancelRelayOrderFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CancelRelayOrderSubcomponentImpl(instance, null);
        }

        public CancelRelayOrderSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector keyed on ChangePasNumView, not a fragment class. Whatever implements that view must
     * be accepted by MvpDialogInjector.
     */
    public final class ChangePasNumSubcomponentImpl implements ChangePasNumModule.Injector {
        public final ChangePasNumView view;

        public ChangePasNumSubcomponentImpl(ChangePasNumView view, ConstructorToken token) {
            this(view);
        }

        public final ChangePasNumPresenter changePasNumPresenter() {
            return new ChangePasNumPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ChangePasNumView instance) {
            injectChangePasNumView(instance);
        }

        /**
         * Both steps go through MvpDialogInjector, as for the other dialog screens.
         */
        public final ChangePasNumView injectChangePasNumView(ChangePasNumView instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, changePasNumPresenter());
            return instance;
        }

        public ChangePasNumSubcomponentImpl(ChangePasNumView view) {
            this.view = view;
        }
    }

    public final class ChangePasNumSubcomponentFactory implements ChangePasNumModule.Injector.Factory {
        public ChangePasNumSubcomponentFactory() {}

        @Override
        public ChangePasNumModule.Injector create(ChangePasNumView instance) {
            Preconditions.checkNotNull(instance);
            return new ChangePasNumSubcomponentImpl(instance, null);
        }

        public ChangePasNumSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for OneReportDialogFragment. Its presenter needs only the dialog, so injection
     * touches the core component solely for the Android injector.
     */
    public final class OneReportSubcomponentImpl implements OneReportDialogModule.Injector {
        public final OneReportDialogFragment dialog;

        public OneReportSubcomponentImpl(OneReportDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        public final OneReportPresenter oneReportPresenter() {
            return new OneReportPresenter(dialog);
        }

        @Override
        public void inject(OneReportDialogFragment instance) {
            injectOneReportDialogFragment(instance);
        }

        public final OneReportDialogFragment injectOneReportDialogFragment(OneReportDialogFragment instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, oneReportPresenter());
            return instance;
        }

        public OneReportSubcomponentImpl(OneReportDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    public final class OneReportSubcomponentFactory implements OneReportDialogModule.Injector.Factory {
        public OneReportSubcomponentFactory() {}

        @Override
        public OneReportDialogModule.Injector create(OneReportDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new OneReportSubcomponentImpl(instance, null);
        }

        public OneReportSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for PreOrderDialogFragment. Its presenter is built from the dialog and the order
     * repository.
     */
    public final class PreOrderSubcomponentImpl implements PreOrderDialogModule.Injector {
        public final PreOrderDialogFragment dialog;

        public PreOrderSubcomponentImpl(PreOrderDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        public final PreOrderPresenter preOrderPresenter() {
            return new PreOrderPresenter(dialog,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PreOrderDialogFragment instance) {
            injectPreOrderDialogFragment(instance);
        }

        public final PreOrderDialogFragment injectPreOrderDialogFragment(PreOrderDialogFragment instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, preOrderPresenter());
            return instance;
        }

        public PreOrderSubcomponentImpl(PreOrderDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    public final class PreOrderSubcomponentFactory implements PreOrderDialogModule.Injector.Factory {
        public PreOrderSubcomponentFactory() {}

        @Override
        public PreOrderDialogModule.Injector create(PreOrderDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PreOrderSubcomponentImpl(instance, null);
        }

        public PreOrderSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for NearbyGarageDialog. Its presenter takes only the dialog.
     */
    public final class NearbyGarageSubcomponentImpl implements NearbyGarageDialogModule.Injector {
        public final NearbyGarageDialog dialog;

        public NearbyGarageSubcomponentImpl(NearbyGarageDialog dialog, ConstructorToken token) {
            this(dialog);
        }

        public final NearbyGaragePresenter nearbyGaragePresenter() {
            return new NearbyGaragePresenter(dialog);
        }

        @Override
        public void inject(NearbyGarageDialog instance) {
            injectNearbyGarageDialog(instance);
        }

        public final NearbyGarageDialog injectNearbyGarageDialog(NearbyGarageDialog instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, nearbyGaragePresenter());
            return instance;
        }

        public NearbyGarageSubcomponentImpl(NearbyGarageDialog dialog) {
            this.dialog = dialog;
        }
    }

    public final class NearbyGarageSubcomponentFactory implements NearbyGarageDialogModule.Injector.Factory {
        public NearbyGarageSubcomponentFactory() {}

        @Override
        public NearbyGarageDialogModule.Injector create(NearbyGarageDialog instance) {
            Preconditions.checkNotNull(instance);
            return new NearbyGarageSubcomponentImpl(instance, null);
        }

        public NearbyGarageSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for VerifyCodeFragment. It mixes BaseFragmentInjector for the Android injector with
     * MvpFragmentInjector for the presenter; every other fragment here uses PresenterInjection for
     * that step.
     */
    public final class VerifyCodeSubcomponentImpl implements VerifyCodeFragmentModule.Injector {
        public final VerifyCodeFragment fragment;

        public VerifyCodeSubcomponentImpl(VerifyCodeFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final VerifyCodePresenter verifyCodePresenter() {
            return new VerifyCodePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifyCodeFragment instance) {
            injectVerifyCodeFragment(instance);
        }

        public final VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            // The presenter is set through MvpFragmentInjector, not PresenterInjection, so it
            // lands wherever that helper stores it.
            MvpFragmentInjector.injectPresenter(instance, verifyCodePresenter());
            return instance;
        }

        public VerifyCodeSubcomponentImpl(VerifyCodeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class VerifyCodeSubcomponentFactory implements VerifyCodeFragmentModule.Injector.Factory {
        public VerifyCodeSubcomponentFactory() {}

        @Override
        public VerifyCodeFragmentModule.Injector create(VerifyCodeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VerifyCodeSubcomponentImpl(instance, null);
        }

        public VerifyCodeSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for SubOrderBillConfirmFragment. Despite the fragment name, it injects through
     * MvpDialogInjector like the dialog screens.
     */
    public final class SubOrderBillConfirmSubcomponentImpl implements SubOrderBillConfirmFragmentModule.Injector {
        public final SubOrderBillConfirmFragment fragment;

        public SubOrderBillConfirmSubcomponentImpl(SubOrderBillConfirmFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final SubOrderBillConfirmPresenter subOrderBillConfirmPresenter() {
            return new SubOrderBillConfirmPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SubOrderBillConfirmFragment instance) {
            injectSubOrderBillConfirmFragment(instance);
        }

        public final SubOrderBillConfirmFragment injectSubOrderBillConfirmFragment(SubOrderBillConfirmFragment instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, subOrderBillConfirmPresenter());
            return instance;
        }

        public SubOrderBillConfirmSubcomponentImpl(SubOrderBillConfirmFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class SubOrderBillConfirmSubcomponentFactory implements SubOrderBillConfirmFragmentModule.Injector.Factory {
        public SubOrderBillConfirmSubcomponentFactory() {}

        @Override
        public SubOrderBillConfirmFragmentModule.Injector create(SubOrderBillConfirmFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SubOrderBillConfirmSubcomponentImpl(instance, null);
        }

        public SubOrderBillConfirmSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for SimpleFragment. It keeps no reference to the fragment, and inject() does
     * nothing, so creating or using it has no side effects.
     */
    public final class SimpleFragmentSubcomponentImpl implements SimpleFragmentModule.Injector {
        public SimpleFragmentSubcomponentImpl(SimpleFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        // SimpleFragment has no members to inject.
        @Override
        public void inject(SimpleFragment instance) {}

        /**
         * The fragment argument is accepted only to match the factory call and is dropped.
         */
        public SimpleFragmentSubcomponentImpl(SimpleFragment fragment) {}
    }

    public final class SimpleFragmentSubcomponentFactory implements SimpleFragmentModule.Injector.Factory {
        public SimpleFragmentSubcomponentFactory() {}

        @Override
        public SimpleFragmentModule.Injector create(SimpleFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SimpleFragmentSubcomponentImpl(instance, null);
        }

        public SimpleFragmentSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class SafeCenterSubcomponentImpl implements SafeCenterDialogModule.Injector {
        public final SafeCenterDialogFragment dialog;

        public SafeCenterSubcomponentImpl(SafeCenterDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        public final SafeCenterPresenter safeCenterPresenter() {
            return new SafeCenterPresenter(dialog);
        }

        @Override
        public void inject(SafeCenterDialogFragment instance) {
            injectSafeCenterDialogFragment(instance);
        }

        public final SafeCenterDialogFragment injectSafeCenterDialogFragment(SafeCenterDialogFragment instance) {
            MvpDialogInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            MvpDialogInjector.injectPresenter(instance, safeCenterPresenter());
            return instance;
        }

        public SafeCenterSubcomponentImpl(SafeCenterDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    public final class SafeCenterSubcomponentFactory implements SafeCenterDialogModule.Injector.Factory {
        public SafeCenterSubcomponentFactory() {}

        @Override
        public SafeCenterDialogModule.Injector create(SafeCenterDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SafeCenterSubcomponentImpl(instance, null);
        }

        public SafeCenterSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for DispatchTaskFragment. The fragment receives a DispatchSCTXPresenter through two
     * separate paths.
     */
    public final class DispatchTaskSubcomponentImpl implements DispatchTaskFragmentModule.Injector {
        public final DispatchTaskFragment fragment;

        public DispatchTaskSubcomponentImpl(DispatchTaskFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * Unscoped: each call returns a new DispatchSCTXPresenter and performs a new order
         * repository lookup.
         */
        public final DispatchSCTXPresenter dispatchSCTXPresenter() {
            return new DispatchSCTXPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(DispatchTaskFragment instance) {
            injectDispatchTaskFragment(instance);
        }

        /**
         * The presenter method is called twice, so the generic presenter slot and the dispatch
         * presenter field receive two distinct objects, each with its own state.
         */
        public final DispatchTaskFragment injectDispatchTaskFragment(DispatchTaskFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, dispatchSCTXPresenter());
            // This is the second, independent presenter from the method above, not the one stored
            // on the line before.
            DispatchTaskFragmentMembersInjector.injectDispatchPresenter(instance, dispatchSCTXPresenter());
            return instance;
        }

        public DispatchTaskSubcomponentImpl(DispatchTaskFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class DispatchTaskSubcomponentFactory implements DispatchTaskFragmentModule.Injector.Factory {
        public DispatchTaskSubcomponentFactory() {}

        @Override
        public DispatchTaskFragmentModule.Injector create(DispatchTaskFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DispatchTaskSubcomponentImpl(instance, null);
        }

        public DispatchTaskSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for SharingRouteServiceFragment. It sets a presenter that needs the order and user
     * repositories, then fills the fragment's own user repository field.
     */
    public final class SharingRouteServiceSubcomponentImpl implements SharingRouteServiceFragmentModule.Injector {
        public final SharingRouteServiceFragment fragment;

        public SharingRouteServiceSubcomponentImpl(SharingRouteServiceFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final SharingRouteServicePresenter sharingRouteServicePresenter() {
            return new SharingRouteServicePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SharingRouteServiceFragment instance) {
            injectSharingRouteServiceFragment(instance);
        }

        public final SharingRouteServiceFragment injectSharingRouteServiceFragment(SharingRouteServiceFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, sharingRouteServicePresenter());
            // The user repository is fetched again for the fragment field. A null here throws
            // after the presenter has already been set.
            SharingRouteServiceFragmentMembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public SharingRouteServiceSubcomponentImpl(SharingRouteServiceFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class SharingRouteServiceSubcomponentFactory implements SharingRouteServiceFragmentModule.Injector.Factory {
        public SharingRouteServiceSubcomponentFactory() {}

        @Override
        public SharingRouteServiceFragmentModule.Injector create(SharingRouteServiceFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SharingRouteServiceSubcomponentImpl(instance, null);
        }

        public SharingRouteServiceSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }
}
