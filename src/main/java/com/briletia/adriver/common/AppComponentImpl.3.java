package com.briletia.adriver.common;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;
import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.faceauth.FaceAuthPresenter;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;
import com.briletia.car.driver.home.heatmap.SupplyDemandPresenter;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.car.driver.home.index.apply.ApplyPresenter;
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity;
import com.briletia.car.driver.home.old.HomeActivityMembersInjector;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.WorkOffFragment;
import com.briletia.car.driver.home.old.WorkOffPresenter;
import com.briletia.car.driver.home.old.WorkOnActivityMembersInjector;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.home.old.WorkPanelFragment;
import com.briletia.car.driver.home.old.WorkPanelMembersInjector;
import com.briletia.car.driver.home.old.WorkPanelPresenter;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskPresenter;
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyPresenter;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.agreement.AgreementRepository;

import app.ralvato.RalvaToTaskDetailDialogFragment;
import app.ralvato.RalvaToTaskMembersInjector;
import app.ralvato.RalvaToTaskPresenterFactory;
import app.ralvato.RalvaToTaskPresenterMembersInjector;
import app.ralvato.OfflineDispatchTaskDialogFragment;
import binding.ApplyCompensationActivityModule;
import core.AppComponent;
import dagger.internal.Preconditions;
import dialog.MvpInjector;
import app.di.fragment.FirstFragmentModule;
import app.di.fragment.FourthFragmentModule;
import app.di.fragment.ThirdFragmentModule;
import index.IndexActivityMembersInjector;
import modules.AiOrderTaskDetailDialogModule;
import app.di.modules.RalvaToTaskModule;
import app.di.modules.FaceAuthModule;
import app.di.modules.HomeActivityNewModule;
import app.di.modules.IndexActivityModule;
import app.di.modules.IndexApplyFragmentModule;
import modules.OfflineDispatchTaskDialogModule;
import app.di.modules.RecruitMineActivityModule;
import app.di.modules.SmartCruiseFragmentModule;
import app.di.modules.SupplyDemandMapActivityModule;
import modules.WorkOffFragmentModule;
import modules.WorkOnFragmentModule;
import app.di.modules.WorkOnVerifyActivityModule;
import modules.WorkPanelFragmentModule;
import mvp.ActivityPresenterInjection;
import mvp.PresenterInjection;
import app.order.di.MoreFragmentModule;
import app.order.di.MoreRouteFragmentModule;
import app.order.di.PointFragmentModule;
import support.AndroidInjectionSupport;
import support.BaseFragmentInjector;
import verify.WorkOnVerifyActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Application component that wires activities and fragments to their injectors.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * These fields are assigned in initializeProviders and hold null until the constructor reaches
     * that call.
     */
    public Provider<WorkOffFragmentModule.WorkOffFragmentSubcomponent.Factory> workOffFragmentSubcomponentFactoryProvider;
    public Provider<WorkOnFragmentModule.WorkOnFragmentSubcomponent.Factory> workOnFragmentSubcomponentFactoryProvider;
    public Provider<IndexActivityModule.IndexActivitySubcomponent.Factory> indexActivitySubcomponentFactoryProvider;
    public Provider<RalvaToTaskModule.RalvaToTaskSubcomponent.Factory> ralvaToTaskActivitySubcomponentFactoryProvider;
    public Provider<FaceAuthModule.FaceAuthSubcomponent.Factory> faceAuthActivitySubcomponentFactoryProvider;
    public Provider<MoreFragmentModule.MoreFragmentSubcomponent.Factory> moreFragmentSubcomponentFactoryProvider;
    public Provider<WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.Factory> workOnVerifyActivitySubcomponentFactoryProvider;
    public Provider<MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.Factory> moreRouteFragmentSubcomponentFactoryProvider;
    public Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory> supplyDemandMapActivitySubcomponentFactoryProvider;
    public Provider<PointFragmentModule.PointFragmentSubcomponent.Factory> pointFragmentSubcomponentFactoryProvider;
    public Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory> recruitMineActivitySubcomponentFactoryProvider;
    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.Factory> firstFragmentSubcomponentFactoryProvider;
    public Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.Factory> homeActivityNewSubcomponentFactoryProvider;
    public Provider<ThirdFragmentModule.ThirdFragmentSubcomponent.Factory> thirdFragmentSubcomponentFactoryProvider;
    public Provider<FourthFragmentModule.FourthFragmentSubcomponent.Factory> fourthFragmentSubcomponentFactoryProvider;
    /**
     * The parent component that supplies the user repository, API service and service locator to
     * every subcomponent here.
     */
    public final AppComponent appComponent;

    public final class ApplyCompensationActivitySubcomponentFactory
            implements ApplyCompensationActivityModule.ApplyCompensationActivitySubcomponent.Factory {
        public ApplyCompensationActivitySubcomponentFactory() {}

        @Override
        public ApplyCompensationActivityModule.ApplyCompensationActivitySubcomponent create(ApplyCompensationActivity activity) {
            // Dagger's checkNotNull throws NullPointerException on a null activity before any
            // subcomponent is built.
            Preconditions.checkNotNull(activity);
            return new ApplyCompensationActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Each provider creates a new factory on every get() call, and nothing is cached. The
     * factories are inner classes, so every one of them is tied to this component instance and
     * reaches the parent's dependencies through it. The parameter is not read here.
     */
    public final void initializeProviders(AppComponent appComponentParam) {
        workOffFragmentSubcomponentFactoryProvider = new Provider<WorkOffFragmentModule.WorkOffFragmentSubcomponent.Factory>() {
            @Override
            public WorkOffFragmentModule.WorkOffFragmentSubcomponent.Factory get() {
                return new WorkOffFragmentSubcomponentFactory();
            }
        };
        workOnFragmentSubcomponentFactoryProvider = new Provider<WorkOnFragmentModule.WorkOnFragmentSubcomponent.Factory>() {
            @Override
            public WorkOnFragmentModule.WorkOnFragmentSubcomponent.Factory get() {
                return new WorkOnFragmentSubcomponentFactory();
            }
        };
        indexActivitySubcomponentFactoryProvider = new Provider<IndexActivityModule.IndexActivitySubcomponent.Factory>() {
            @Override
            public IndexActivityModule.IndexActivitySubcomponent.Factory get() {
                return new IndexActivitySubcomponentFactory();
            }
        };
        ralvaToTaskActivitySubcomponentFactoryProvider = new Provider<RalvaToTaskModule.RalvaToTaskSubcomponent.Factory>() {
            @Override
            public RalvaToTaskModule.RalvaToTaskSubcomponent.Factory get() {
                return new RalvaToTaskActivitySubcomponentFactory();
            }
        };
        faceAuthActivitySubcomponentFactoryProvider = new Provider<FaceAuthModule.FaceAuthSubcomponent.Factory>() {
            @Override
            public FaceAuthModule.FaceAuthSubcomponent.Factory get() {
                return new FaceAuthActivitySubcomponentFactory();
            }
        };
        workOnVerifyActivitySubcomponentFactoryProvider = new Provider<WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.Factory>() {
            @Override
            public WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.Factory get() {
                return new WorkOnVerifyActivitySubcomponentFactory();
            }
        };
        supplyDemandMapActivitySubcomponentFactoryProvider = new Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory>() {
            @Override
            public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory get() {
                return new SupplyDemandMapActivitySubcomponentFactory();
            }
        };
        recruitMineActivitySubcomponentFactoryProvider = new Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory>() {
            @Override
            public RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory get() {
                return new RecruitMineActivitySubcomponentFactory();
            }
        };
        homeActivityNewSubcomponentFactoryProvider = new Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.Factory>() {
            @Override
            public HomeActivityNewModule.HomeActivityNewSubcomponent.Factory get() {
                return new HomeActivityNewSubcomponentFactory();
            }
        };
    }

    @Override
    public void inject(T3Application application) {
        injectT3Application(application);
    }

    /**
     * Sets the application's Android injector and returns the same instance unchanged.
     */
    public final T3Application injectT3Application(T3Application application) {
        T3Application_MembersInjector.injectAndroidInjector(application, androidInjector());
        return application;
    }

    /**
     * appComponent is assigned before either initializer runs. The provider fields hold null until
     * initializeProviders returns, so nothing called from initializeBindings should read them.
     */
    public AppComponentImpl(AppComponent appComponentParam) {
        appComponent = appComponentParam;
        initializeBindings(appComponentParam);
        initializeProviders(appComponentParam);
    }

    public final class HomeActivityNewSubcomponentImpl implements HomeActivityNewModule.HomeActivityNewSubcomponent {
        @Override
        public void inject(HomeActivityNew activity) {
            injectHomeActivityNew(activity);
        }

        public final HomeActivityNew injectHomeActivityNew(HomeActivityNew activity) {
            // Every subcomponent hands its target the same parent-level Android injector, reached
            // through the enclosing component instance.
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The two repository fields are filled from separate userRepository() calls, and each
            // field gets the result of its own call. A null result throws NullPointerException
            // with the given message instead of leaving a field empty.
            ActivityRepositoryInjector.injectRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            HomeActivityMembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * The activity argument is not kept, because nothing built here needs it. inject receives
         * the instance directly.
         */
        public HomeActivityNewSubcomponentImpl(HomeActivityNew activity) {}
    }

    public final class HomeActivityNewSubcomponentFactory implements HomeActivityNewModule.HomeActivityNewSubcomponent.Factory {
        public HomeActivityNewSubcomponentFactory() {}

        @Override
        public HomeActivityNewModule.HomeActivityNewSubcomponent create(HomeActivityNew activity) {
            // A null activity fails here, before a subcomponent exists, rather than later during
            // injection.
            Preconditions.checkNotNull(activity);
            return new HomeActivityNewSubcomponentImpl(activity);
        }
    }

    public final class RecruitMineActivitySubcomponentImpl implements RecruitMineActivityModule.RecruitMineActivitySubcomponent {
        @Override
        public void inject(RecruitMineActivity activity) {
            injectRecruitMineActivity(activity);
        }

        public final RecruitMineActivity injectRecruitMineActivity(RecruitMineActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * The activity is not stored, since injection only sets the Android injector and the
         * repository on the instance passed to inject.
         */
        public RecruitMineActivitySubcomponentImpl(RecruitMineActivity activity) {}
    }

    public final class RecruitMineActivitySubcomponentFactory implements RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory {
        public RecruitMineActivitySubcomponentFactory() {}

        @Override
        public RecruitMineActivityModule.RecruitMineActivitySubcomponent create(RecruitMineActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RecruitMineActivitySubcomponentImpl(activity);
        }
    }

    public final class SupplyDemandMapActivitySubcomponentImpl implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent {
        public final SupplyDemandMapActivity activity;

        /**
         * Returns a new presenter on each call. The inject path calls it once, so each injection
         * gets a fresh presenter bound to the activity stored at creation.
         */
        public final SupplyDemandPresenter supplyDemandPresenter() {
            return new SupplyDemandPresenter(activity);
        }

        @Override
        public void inject(SupplyDemandMapActivity activity) {
            injectSupplyDemandMapActivity(activity);
        }

        public final SupplyDemandMapActivity injectSupplyDemandMapActivity(SupplyDemandMapActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter is created at this step, so it exists from injection on, not from
            // subcomponent creation.
            ActivityPresenterInjection.injectPresenter(activity, supplyDemandPresenter());
            return activity;
        }

        /**
         * The presenter is built from this stored activity, not from the one later passed to
         * inject. create and inject must therefore receive the same instance, or the injected
         * presenter will refer to a different activity than the one holding it.
         */
        public SupplyDemandMapActivitySubcomponentImpl(SupplyDemandMapActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class SupplyDemandMapActivitySubcomponentFactory implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory {
        public SupplyDemandMapActivitySubcomponentFactory() {}

        @Override
        public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent create(SupplyDemandMapActivity activity) {
            // Rejecting null here keeps the stored activity field non-null, and the presenter
            // depends on that field.
            Preconditions.checkNotNull(activity);
            return new SupplyDemandMapActivitySubcomponentImpl(activity);
        }
    }

    public final class WorkOnVerifyActivitySubcomponentImpl implements WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent {
        public final WorkOnVerifyActivity activity;

        /**
         * A new presenter is built per call, and it holds its own reference to the user repository
         * next to the one injected into the activity.
         */
        public final WorkOnVerifyPresenter workOnVerifyPresenter() {
            return new WorkOnVerifyPresenter(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOnVerifyActivity activity) {
            injectWorkOnVerifyActivity(activity);
        }

        public final WorkOnVerifyActivity injectWorkOnVerifyActivity(WorkOnVerifyActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(activity, workOnVerifyPresenter());
            // The activity gets the user repository directly as well as through its presenter. The
            // two come from separate userRepository() calls.
            WorkOnVerifyActivity_MembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * The stored activity is what the presenter is built from. Pass the same instance to
         * inject.
         */
        public WorkOnVerifyActivitySubcomponentImpl(WorkOnVerifyActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class WorkOnVerifyActivitySubcomponentFactory implements WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.Factory {
        public WorkOnVerifyActivitySubcomponentFactory() {}

        @Override
        public WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent create(WorkOnVerifyActivity activity) {
            // The null check guarantees the stored activity, which the presenter is built from, is
            // never null.
            Preconditions.checkNotNull(activity);
            return new WorkOnVerifyActivitySubcomponentImpl(activity);
        }
    }

    public final class FaceAuthActivitySubcomponentImpl implements FaceAuthModule.FaceAuthSubcomponent {
        public final FaceAuthActivity activity;

        public final FaceAuthPresenter faceAuthPresenter() {
            return new FaceAuthPresenter(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FaceAuthActivity activity) {
            injectFaceAuthActivity(activity);
        }

        public final FaceAuthActivity injectFaceAuthActivity(FaceAuthActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter is created during injection and holds the user repository from the
            // moment it is constructed.
            ActivityPresenterInjection.injectPresenter(activity, faceAuthPresenter());
            return activity;
        }

        /**
         * The presenter is built from this stored activity, so create and inject need the same
         * instance.
         */
        public FaceAuthActivitySubcomponentImpl(FaceAuthActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class FaceAuthActivitySubcomponentFactory implements FaceAuthModule.FaceAuthSubcomponent.Factory {
        public FaceAuthActivitySubcomponentFactory() {}

        @Override
        public FaceAuthModule.FaceAuthSubcomponent create(FaceAuthActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FaceAuthActivitySubcomponentImpl(activity);
        }
    }

    public final class RalvaToTaskActivitySubcomponentImpl implements RalvaToTaskModule.RalvaToTaskSubcomponent {
        @Override
        public void inject(RalvaToTaskActivity activity) {}

        public RalvaToTaskActivitySubcomponentImpl(RalvaToTaskActivity activity) {}
    }

    public final class RalvaToTaskActivitySubcomponentFactory implements RalvaToTaskModule.RalvaToTaskSubcomponent.Factory {
        public RalvaToTaskActivitySubcomponentFactory() {}

        @Override
        public RalvaToTaskModule.RalvaToTaskSubcomponent create(RalvaToTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RalvaToTaskActivitySubcomponentImpl(activity);
        }
    }

    public final class IndexActivitySubcomponentImpl implements IndexActivityModule.IndexActivitySubcomponent {
        @Override
        public void inject(IndexActivity activity) {
            injectIndexActivity(activity);
        }

        public final IndexActivity injectIndexActivity(IndexActivity activity) {
            // Three separate calls fill the Android injector, the base repository and the
            // IndexActivity repository field, in that order.
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            IndexActivityMembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * The activity is not stored, since every value injected here comes from the parent
         * component.
         */
        public IndexActivitySubcomponentImpl(IndexActivity activity) {}
    }

    public final class IndexActivitySubcomponentFactory implements IndexActivityModule.IndexActivitySubcomponent.Factory {
        public IndexActivitySubcomponentFactory() {}

        @Override
        public IndexActivityModule.IndexActivitySubcomponent create(IndexActivity activity) {
            Preconditions.checkNotNull(activity);
            return new IndexActivitySubcomponentImpl(activity);
        }
    }

    public final class WorkOnFragmentSubcomponentImpl implements WorkOnFragmentModule.WorkOnFragmentSubcomponent {
        public final WorkOnFragment fragment;

        public final WorkOnPresenter workOnPresenter() {
            // userRepository() is checked before serviceLocator(), so a null repository is
            // reported first even if both are null.
            return new WorkOnPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).serviceLocator(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOnFragment fragment) {
            injectWorkOnFragment(fragment);
        }

        public final WorkOnFragment injectWorkOnFragment(WorkOnFragment fragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, workOnPresenter());
            // The fragment holds the user repository both directly and through its presenter. Each
            // comes from its own userRepository() call.
            WorkOnActivityMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * The stored fragment is what the presenter is built from, not the instance passed to
         * inject.
         */
        public WorkOnFragmentSubcomponentImpl(WorkOnFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    public final class WorkOnFragmentSubcomponentFactory implements WorkOnFragmentModule.WorkOnFragmentSubcomponent.Factory {
        public WorkOnFragmentSubcomponentFactory() {}

        @Override
        public WorkOnFragmentModule.WorkOnFragmentSubcomponent create(WorkOnFragment fragment) {
            // A null fragment throws here, so the stored fragment used by the presenter is always
            // set.
            Preconditions.checkNotNull(fragment);
            return new WorkOnFragmentSubcomponentImpl(fragment);
        }
    }

    public final class WorkOffFragmentSubcomponentImpl implements WorkOffFragmentModule.WorkOffFragmentSubcomponent {
        public final WorkOffFragment fragment;

        /**
         * Creates a new AgreementRepository around the parent's API service on each call. Every
         * WorkOff presenter gets its own repository instead of sharing one.
         */
        public final AgreementRepository agreementRepository() {
            return new AgreementRepository(Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).apiService(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Arguments are evaluated left to right. A null userRepository() throws before the
         * agreement repository is built, and a null serviceLocator() throws before the presenter
         * is constructed.
         */
        public final WorkOffPresenter workOffPresenter() {
            return new WorkOffPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    agreementRepository(),
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).serviceLocator(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOffFragment fragment) {
            injectWorkOffFragment(fragment);
        }

        public final WorkOffFragment injectWorkOffFragment(WorkOffFragment fragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter is created during injection together with its own agreement
            // repository.
            PresenterInjection.injectPresenter(fragment, workOffPresenter());
            return fragment;
        }

        /**
         * The stored fragment feeds the presenter, so create and inject must get the same
         * fragment.
         */
        public WorkOffFragmentSubcomponentImpl(WorkOffFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    public final class WorkOffFragmentSubcomponentFactory implements WorkOffFragmentModule.WorkOffFragmentSubcomponent.Factory {
        public WorkOffFragmentSubcomponentFactory() {}

        @Override
        public WorkOffFragmentModule.WorkOffFragmentSubcomponent create(WorkOffFragment fragment) {
            // The null check keeps the stored fragment non-null for the presenter built from it.
            Preconditions.checkNotNull(fragment);
            return new WorkOffFragmentSubcomponentImpl(fragment);
        }
    }

    public final class WorkPanelFragmentSubcomponentImpl implements WorkPanelFragmentModule.WorkPanelFragmentSubcomponent {
        public final WorkPanelFragment fragment;

        public final WorkPanelPresenter workPanelPresenter() {
            return new WorkPanelPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkPanelFragment fragment) {
            injectWorkPanelFragment(fragment);
        }

        public final WorkPanelFragment injectWorkPanelFragment(WorkPanelFragment fragment) {
            // The presenter is set before the two direct fields. Each of the three values is
            // checked for null on its own, and the first null stops injection with the fields
            // after it left unset.
            BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, workPanelPresenter());
            WorkPanelMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // The API service is injected here as a field; only WorkOff wraps it in an
            // AgreementRepository.
            WorkPanelMembersInjector.injectService(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).apiService(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * The presenter is built from this stored fragment, not from the argument of inject.
         */
        public WorkPanelFragmentSubcomponentImpl(WorkPanelFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    public final class WorkPanelFragmentSubcomponentFactory implements WorkPanelFragmentModule.WorkPanelFragmentSubcomponent.Factory {
        public WorkPanelFragmentSubcomponentFactory() {}

        @Override
        public WorkPanelFragmentModule.WorkPanelFragmentSubcomponent create(WorkPanelFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new WorkPanelFragmentSubcomponentImpl(fragment);
        }
    }

    public final class OfflineDispatchTaskDialogFragmentSubcomponentImpl
            implements OfflineDispatchTaskDialogModule.OfflineDispatchTaskDialogSubcomponent {
        public final OfflineDispatchTaskDialogFragment dialog;

        public final OfflineDispatchTaskDialogPresenter offlineDispatchTaskDialogPresenter() {
            return new OfflineDispatchTaskDialogPresenter(dialog);
        }

        @Override
        public void inject(OfflineDispatchTaskDialogFragment dialog) {
            injectOfflineDispatchTaskDialogFragment(dialog);
        }

        public final OfflineDispatchTaskDialogFragment injectOfflineDispatchTaskDialogFragment(OfflineDispatchTaskDialogFragment dialog) {
            // Dialog fragments go through MvpInjector for both the Android injector and the
            // presenter, not through BaseFragmentInjector.
            MvpInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            MvpInjector.injectPresenter(dialog, offlineDispatchTaskDialogPresenter());
            return dialog;
        }

        /**
         * The presenter is built from this stored dialog, so create and inject need the same
         * dialog.
         */
        public OfflineDispatchTaskDialogFragmentSubcomponentImpl(OfflineDispatchTaskDialogFragment dialogParam) {
            dialog = dialogParam;
        }
    }

    public final class OfflineDispatchTaskDialogFragmentSubcomponentFactory
            implements OfflineDispatchTaskDialogModule.OfflineDispatchTaskDialogSubcomponent.Factory {
        public OfflineDispatchTaskDialogFragmentSubcomponentFactory() {}

        @Override
        public OfflineDispatchTaskDialogModule.OfflineDispatchTaskDialogSubcomponent create(OfflineDispatchTaskDialogFragment dialog) {
            // A null dialog throws here, before the presenter could be built from it.
            Preconditions.checkNotNull(dialog);
            return new OfflineDispatchTaskDialogFragmentSubcomponentImpl(dialog);
        }
    }

    public final class RalvaToTaskDetailDialogFragmentSubcomponentImpl
            implements AiOrderTaskDetailDialogModule.RalvaToTaskDetailDialogSubcomponent {
        public final RalvaToTaskDetailDialogFragment dialog;

        public final RalvaToTaskDetailDialogPresenter ralvaToTaskDetailDialogPresenter() {
            // The presenter gets the user repository at construction. A null result throws before
            // the dialog receives anything but its Android injector.
            return new RalvaToTaskDetailDialogPresenter(dialog,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(RalvaToTaskDetailDialogFragment dialog) {
            injectRalvaToTaskDetailDialogFragment(dialog);
        }

        public final RalvaToTaskDetailDialogFragment injectRalvaToTaskDetailDialogFragment(RalvaToTaskDetailDialogFragment dialog) {
            MvpInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            MvpInjector.injectPresenter(dialog, ralvaToTaskDetailDialogPresenter());
            return dialog;
        }

        /**
         * The stored dialog feeds the presenter, so create and inject must get the same instance.
         */
        public RalvaToTaskDetailDialogFragmentSubcomponentImpl(RalvaToTaskDetailDialogFragment dialogParam) {
            dialog = dialogParam;
        }
    }

    public final class RalvaToTaskDetailDialogFragmentSubcomponentFactory
            implements AiOrderTaskDetailDialogModule.RalvaToTaskDetailDialogSubcomponent.Factory {
        public RalvaToTaskDetailDialogFragmentSubcomponentFactory() {}

        @Override
        public AiOrderTaskDetailDialogModule.RalvaToTaskDetailDialogSubcomponent create(RalvaToTaskDetailDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new RalvaToTaskDetailDialogFragmentSubcomponentImpl(dialog);
        }
    }

    public final class RalvaToTaskFragmentSubcomponentImpl implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent {
        public final RalvaToTaskFragment fragment;

        public final RalvaToTaskPresenter ralvaToTaskPresenter() {
            // The presenter is constructed first and receives its user repository afterwards by
            // member injection. Its constructor cannot rely on that field. The presenter is
            // complete before it is handed to the fragment.
            return injectRalvaToTaskPresenter(RalvaToTaskPresenterFactory.newInstance(fragment));
        }

        @Override
        public void inject(RalvaToTaskFragment fragment) {
            injectRalvaToTaskFragment(fragment);
        }

        /**
         * The Android injector is set first and then the presenter. The fragment's own user
         * repository field comes from a separate userRepository() call from the one given to the
         * presenter.
         */
        public final RalvaToTaskFragment injectRalvaToTaskFragment(RalvaToTaskFragment fragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, ralvaToTaskPresenter());
            RalvaToTaskMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * Sets the user repository on a presenter that already exists. It returns the same
         * instance so ralvaToTaskPresenter() can use it inline.
         */
        public final RalvaToTaskPresenter injectRalvaToTaskPresenter(RalvaToTaskPresenter presenter) {
            RalvaToTaskPresenterMembersInjector.injectUserRepository(presenter,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * The stored fragment is passed to the presenter factory; the fragment given to inject is
         * only the target of injection.
         */
        public RalvaToTaskFragmentSubcomponentImpl(RalvaToTaskFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    public final class RalvaToTaskFragmentSubcomponentFactory implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.Factory {
        public RalvaToTaskFragmentSubcomponentFactory() {}

        @Override
        public SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent create(RalvaToTaskFragment fragment) {
            // Rejecting null keeps the fragment passed to RalvaToTaskPresenterFactory non-null.
            Preconditions.checkNotNull(fragment);
            return new RalvaToTaskFragmentSubcomponentImpl(fragment);
        }
    }

    public final class ApplyFragmentSubcomponentImpl implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent {
        public final ApplyFragment fragment;

        public final ApplyPresenter applyPresenter() {
            // The presenter is built per injection and gets the user repository through its
            // constructor. The fragment itself receives no repository field.
            return new ApplyPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ApplyFragment fragment) {
            injectApplyFragment(fragment);
        }

        public final ApplyFragment injectApplyFragment(ApplyFragment fragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, applyPresenter());
            return fragment;
        }

        /**
         * The presenter is built from this stored fragment, so create and inject need the same
         * instance.
         */
        public ApplyFragmentSubcomponentImpl(ApplyFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    public final class ApplyFragmentSubcomponentFactory implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.Factory {
        public ApplyFragmentSubcomponentFactory() {}

        @Override
        public IndexApplyFragmentModule.IndexApplyFragmentSubcomponent create(ApplyFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ApplyFragmentSubcomponentImpl(fragment);
        }
    }
}
