package com.briletia.adriver.common;

import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.BillConfirmPresenter;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyPresenter;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.evaluate.EvaluateFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapPresenter;
import com.briletia.car.driver.order.point.SelectAddressPresenter;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.point.SelectFromMapPresenter;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.route.CommonRouteServicePresenter;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.car.driver.order.route.NaviPresenter;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.route.RouteServiceFragmentMembersInjector;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActPresenter;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.setting.detect.OrderDetectPresenter;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingPresenter;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPresenter;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;

import javax.inject.Provider;

import baseinject.AndroidInjectionSupport;
import baseinject.BaseFragmentInjector;
import core.CoreComponent;
import dagger.internal.Preconditions;
import detect.OrderDetectFragment;
import dispatch.OrderSettingDialog;
import evaluation.EvaluateFragmentInjector;
import app.di.fragment.FirstFragmentModule;
import app.di.fragment.FourthFragmentModule;
import app.di.fragment.ThirdFragmentModule;
import mvp.MvpInjector;
import orderdetail.OrderDetailActivity_MembersInjector;
import app.order.di.AdvanceDutyFragmentModule;
import app.order.di.AppointGrabOrderSettingModule;
import app.order.di.BillConfirmFragmentModule2;
import app.order.di.DetailFragmentModule;
import app.order.di.DispatchTaskModule;
import app.order.di.EvaluateFragmentModule;
import app.order.di.NaviModule;
import orderdi.OrderDetectFragmentModule;
import orderdi.OrderSettingFragmentModule;
import app.order.di.PreOrderMapModule;
import app.order.di.RouteServiceFragmentModule;
import app.order.di.SelectAddressFromMapModule;
import app.order.di.SelectAddressModule;
import app.order.di.SelectCancelModule;
import app.order.di.SelectPointFragmentModule;
import app.order.di.TrafficControlSettingModule;
import presentation.ActivityPresenterInjection;
import presentation.PresenterInjection;
import presenterdi.PresenterModule;
import trafficsetting.TrafficControlSettingInjector;

/**
 * Application 级别组件
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Every repository and helper handed out by this component comes from this core component. The
     * checkNotNull around each getter turns a null into an immediate NullPointerException during
     * inject, rather than a later failure inside a presenter or screen.
     */
    public final CoreComponent appComponent;
    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory> activityBuilderProvider;


    public Provider<ThirdFragmentModule.ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory> factoryProvider;


    public Provider<FourthFragmentModule.FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory> indexBuilderProvider;

    public Provider<PresenterModule.PresenterSubcomponent.Factory> presenterBuilderProvider;


    /**
     * This is an inner, non-static class, so it needs an enclosing AppComponentImpl. Every
     * subcomponent it builds reads that instance's core component and dispatching injector.
     */
    public final class DispatchTaskSubcomponentBuilder implements DispatchTaskModule.DispatchTaskSubcomponent.Builder {
        public DispatchTaskSubcomponentBuilder() {}

        @Override
        public DispatchTaskModule.DispatchTaskSubcomponent setActivity(DispatchTaskActivity activity) {
            // A null activity fails here with NullPointerException, before any subcomponent
            // exists.
            Preconditions.checkNotNull(activity);
            return new DispatchTaskSubcomponentImpl(activity);
        }
    }

    public final class DispatchTaskSubcomponentImpl implements DispatchTaskModule.DispatchTaskSubcomponent {
        /**
         * The activity is accepted to satisfy the builder but is not kept. This subcomponent
         * builds no presenter and only fills the dispatching injector and the user repository.
         */
        public DispatchTaskSubcomponentImpl(DispatchTaskActivity activity) {

        }

        @Override
        public void inject(DispatchTaskActivity activity) {
            injectMembers(activity);
        }

        public final DispatchTaskActivity injectMembers(DispatchTaskActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            // userRepository() is read from the core component on every injection. If it returns
            // null, checkNotNull throws NullPointerException with this message. The activity is
            // then left with its dispatching injector already set but no repository.
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }


    /**
     * A null activity is rejected with NullPointerException before the subcomponent is built.
     */
    public final class NaviSubcomponentBuilder implements NaviModule.NaviSubcomponent.Builder {
        public NaviSubcomponentBuilder() {}

        @Override
        public NaviModule.NaviSubcomponent setActivity(NaviActivity activity) {
            Preconditions.checkNotNull(activity);
            return new NaviSubcomponentImpl(activity);
        }
    }

    public final class NaviSubcomponentImpl implements NaviModule.NaviSubcomponent {
        public final NaviActivity activity;

        public NaviSubcomponentImpl(NaviActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(NaviActivity activity) {
            injectMembers(activity);
        }

        /**
         * The presenter is built from the activity captured by setActivity, not from the instance
         * passed here. Injecting a different activity through the same subcomponent would leave
         * that activity holding a presenter bound to the first one. Every presenter-building
         * subcomponent below follows the same rule.
         */
        public final NaviActivity injectMembers(NaviActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * This builds a new presenter on every call, with nothing cached. Calling it outside
         * injectMembers yields an instance the activity never holds.
         */
        public final NaviPresenter createPresenter() {
            return new NaviPresenter(activity);
        }
    }


    public final class SelectCancelSubcomponentBuilder implements SelectCancelModule.SelectCancelSubcomponent.Builder {
        public SelectCancelSubcomponentBuilder() {}

        @Override
        public SelectCancelModule.SelectCancelSubcomponent setActivity(SelectCancelActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectCancelSubcomponentImpl(activity);
        }
    }

    public final class SelectCancelSubcomponentImpl implements SelectCancelModule.SelectCancelSubcomponent {
        public final SelectCancelActivity activity;

        public SelectCancelSubcomponentImpl(SelectCancelActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(SelectCancelActivity activity) {
            injectMembers(activity);
        }

        /**
         * The presenter is bound to the activity captured by setActivity, not to the instance
         * passed here.
         */
        public final SelectCancelActivity injectMembers(SelectCancelActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final SelectCancelActPresenter createPresenter() {
            // Both the order and the cancel repository must be non-null. Either null aborts
            // presenter creation, so injectPresenter is skipped after the dispatching injector has
            // already been set.
            return new SelectCancelActPresenter(activity, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).cancelRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    public final class TrafficControlSettingSubcomponentBuilder implements TrafficControlSettingModule.TrafficControlSettingSubcomponent.Builder {
        public TrafficControlSettingSubcomponentBuilder() {}

        @Override
        public TrafficControlSettingModule.TrafficControlSettingSubcomponent setActivity(TrafficControlSettingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TrafficControlSettingSubcomponentImpl(activity);
        }
    }

    public final class TrafficControlSettingSubcomponentImpl implements TrafficControlSettingModule.TrafficControlSettingSubcomponent {
        /**
         * The activity is not kept because injection needs only the core component's user
         * repository and the dispatching injector.
         */
        public TrafficControlSettingSubcomponentImpl(TrafficControlSettingActivity activity) {

        }

        @Override
        public void inject(TrafficControlSettingActivity activity) {
            injectMembers(activity);
        }

        public final TrafficControlSettingActivity injectMembers(TrafficControlSettingActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // The user repository is handed to two injectors, the shared activity injector and the
            // traffic-control one. The core component is asked twice, so both fields hold the same
            // object only if userRepository() returns the same one each time.
            TrafficControlSettingInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class AppointGrabOrderSettingSubcomponentBuilder implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.Builder {
        public AppointGrabOrderSettingSubcomponentBuilder() {}

        @Override
        public AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent setActivity(AppointGrabOrderSettingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppointGrabOrderSettingSubcomponentImpl(activity);
        }
    }

    public final class AppointGrabOrderSettingSubcomponentImpl implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent {
        public final AppointGrabOrderSettingActivity activity;

        public AppointGrabOrderSettingSubcomponentImpl(AppointGrabOrderSettingActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(AppointGrabOrderSettingActivity activity) {
            injectMembers(activity);
        }

        /**
         * The presenter is bound to the activity captured by setActivity. It takes no
         * repositories, so injection here cannot fail on a null from the core component.
         */
        public final AppointGrabOrderSettingActivity injectMembers(AppointGrabOrderSettingActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final AppointGrabOrderSettingPresenter createPresenter() {
            return new AppointGrabOrderSettingPresenter(activity);
        }
    }

    public final class SelectAddressFromMapSubcomponentBuilder implements SelectAddressFromMapModule.SelectAddressFromMapSubcomponent.Builder {
        public SelectAddressFromMapSubcomponentBuilder() {}

        @Override
        public SelectAddressFromMapModule.SelectAddressFromMapSubcomponent setActivity(SelectAddressFromMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectAddressFromMapSubcomponentImpl(activity);
        }
    }

    public final class SelectAddressFromMapSubcomponentImpl implements SelectAddressFromMapModule.SelectAddressFromMapSubcomponent {
        public final SelectAddressFromMapActivity activity;

        public SelectAddressFromMapSubcomponentImpl(SelectAddressFromMapActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(SelectAddressFromMapActivity activity) {
            injectMembers(activity);
        }

        /**
         * The presenter is bound to the activity captured by setActivity, not to the instance
         * passed here.
         */
        public final SelectAddressFromMapActivity injectMembers(SelectAddressFromMapActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final SelectAddressFromMapPresenter createPresenter() {
            return new SelectAddressFromMapPresenter(activity);
        }
    }

    public final class SelectAddressSubcomponentBuilder implements SelectAddressModule.SelectAddressSubcomponent.Builder {
        public SelectAddressSubcomponentBuilder() {}

        @Override
        public SelectAddressModule.SelectAddressSubcomponent setActivity(SelectAddressActivity activity) {
            Preconditions.checkNotNull(activity);

            return new SelectAddressSubcomponentImpl(activity);
        }
    }

    public final class SelectAddressSubcomponentImpl implements SelectAddressModule.SelectAddressSubcomponent {
        public final SelectAddressActivity activity;

        public SelectAddressSubcomponentImpl(SelectAddressActivity activity) {
            this.activity = activity;

        }

        @Override
        public void inject(SelectAddressActivity activity) {
            injectMembers(activity);
        }

        /**
         * The presenter is bound to the activity captured by setActivity. Only the dispatching
         * injector and presenter are set.
         */
        public final SelectAddressActivity injectMembers(SelectAddressActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final SelectAddressPresenter createPresenter() {
            return new SelectAddressPresenter(activity);
        }
    }


    public final class PreOrderMapSubcomponentBuilder implements PreOrderMapModule.PreOrderMapSubcomponent.Builder {
        public PreOrderMapSubcomponentBuilder() {}

        @Override
        public PreOrderMapModule.PreOrderMapSubcomponent setActivity(PreOrderMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PreOrderMapSubcomponentImpl(activity);
        }
    }

    public final class PreOrderMapSubcomponentImpl implements PreOrderMapModule.PreOrderMapSubcomponent {
        /**
         * The activity is not kept. Injection sets only the dispatching injector and the user
         * repository, with no presenter.
         */
        public PreOrderMapSubcomponentImpl(PreOrderMapActivity activity) {
        }


        @Override
        public void inject(PreOrderMapActivity activity) {
            injectMembers(activity);
        }

        public final PreOrderMapActivity injectMembers(PreOrderMapActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }


    /**
     * A null fragment is rejected here, before the subcomponent captures it as its presenter
     * target.
     */
    public final class OrderEvaluateSubcomponentBuilder2 implements EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentBuilder {
        public OrderEvaluateSubcomponentBuilder2() {}

        @Override
        public EvaluateFragmentModule.EvaluateFragmentSubcomponent setTarget(EvaluateFragment target) {
            Preconditions.checkNotNull(target);
            return new OrderEvaluateSubcomponentImpl2(target);
        }
    }

    public final class OrderEvaluateSubcomponentImpl2 implements EvaluateFragmentModule.EvaluateFragmentSubcomponent {
        public final EvaluateFragment target;

        public OrderEvaluateSubcomponentImpl2(EvaluateFragment target) {
            this.target = target;
        }


        @Override
        public void inject(EvaluateFragment target) {
            injectMembers(target);
        }

        /**
         * Steps run in this order: dispatching injector, presenter, then the fragment's user
         * repository field. The presenter does not depend on that field because it receives the
         * user repository directly.
         */
        public final EvaluateFragment injectMembers(EvaluateFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            EvaluateFragmentInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public final OrderEvaluatePresenter createPresenter() {
            // Arguments are passed as order repository, then user repository, matching this
            // presenter's constructor.
            return new OrderEvaluatePresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null fragment is rejected here, before it becomes the presenter target.
     */
    public final class AdvanceDutySubcomponentBuilder implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentBuilder {
        public AdvanceDutySubcomponentBuilder() {}

        @Override
        public AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent setFragment(AdvanceDutyFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AdvanceDutySubcomponentImpl(fragment);
        }
    }

    public final class AdvanceDutySubcomponentImpl implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent {
        public final AdvanceDutyFragment fragment;

        public AdvanceDutySubcomponentImpl(AdvanceDutyFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(AdvanceDutyFragment target) {
            injectMembers(target);
        }

        /**
         * The presenter is bound to the fragment captured by setFragment, not to the instance
         * passed in.
         */
        public final AdvanceDutyFragment injectMembers(AdvanceDutyFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final NewAdvanceDutyPresenter createPresenter() {
            // Only the order repository is passed. A null from the core component stops injection
            // before the presenter is set.
            return new NewAdvanceDutyPresenter(fragment, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null fragment is rejected here, before it becomes the presenter target.
     */
    public final class BillConfirmSubcomponentBuilder implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentBuilder {
        public BillConfirmSubcomponentBuilder() {}

        @Override
        public BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent setFragment(BillConfirmFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BillConfirmSubcomponentImpl(fragment);
        }
    }

    public final class BillConfirmSubcomponentImpl implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent {
        public final BillConfirmFragment fragment;

        public BillConfirmSubcomponentImpl(BillConfirmFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(BillConfirmFragment target) {
            injectMembers(target);
        }

        /**
         * The presenter is bound to the fragment captured by setFragment, so injecting another
         * fragment through this subcomponent reuses that first fragment.
         */
        public final BillConfirmFragment injectMembers(BillConfirmFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final BillConfirmPresenter createPresenter() {
            // Each call creates a separate presenter, fed the order repository current in the core
            // component.
            return new BillConfirmPresenter(fragment, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null fragment is rejected here, before it becomes the presenter target.
     */
    public final class OrderDetailSubcomponentBuilder implements DetailFragmentModule.DetailFragmentSubcomponent.DetailFragmentSubcomponentBuilder {
        public OrderDetailSubcomponentBuilder() {}

        @Override
        public DetailFragmentModule.DetailFragmentSubcomponent setTarget(OrderDetailFragment target) {
            Preconditions.checkNotNull(target);
            return new OrderDetailSubcomponentImpl(target);
        }
    }

    public final class OrderDetailSubcomponentImpl implements DetailFragmentModule.DetailFragmentSubcomponent {
        public final OrderDetailFragment target;

        public OrderDetailSubcomponentImpl(OrderDetailFragment target) {
            this.target = target;
        }

        @Override
        public void inject(OrderDetailFragment target) {
            injectMembers(target);
        }

        /**
         * The user repository is set after the presenter, so the presenter constructor cannot see
         * this fragment's user repository field populated by this call.
         */
        public final OrderDetailFragment injectMembers(OrderDetailFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            OrderDetailActivity_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public final OrderDetailPresenter createPresenter() {
            // Only the order repository goes to the presenter. The user repository reaches the
            // fragment through the field injection above.
            return new OrderDetailPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null fragment is rejected here, before it becomes the presenter target.
     */
    public final class SelectFromMapSubcomponentBuilder implements SelectPointFragmentModule.SelectPointFragmentSubcomponent.Builder {
        public SelectFromMapSubcomponentBuilder() {}

        @Override
        public SelectPointFragmentModule.SelectPointFragmentSubcomponent setTarget(SelectFromMapFragment target) {
            Preconditions.checkNotNull(target);
            return new SelectFromMapSubcomponentImpl(target);
        }
    }

    public final class SelectFromMapSubcomponentImpl implements SelectPointFragmentModule.SelectPointFragmentSubcomponent {
        public final SelectFromMapFragment target;

        public SelectFromMapSubcomponentImpl(SelectFromMapFragment target) {
            this.target = target;
        }


        @Override
        public void inject(SelectFromMapFragment target) {
            injectMembers(target);
        }

        /**
         * The presenter is bound to the fragment captured by setTarget, not to the instance passed
         * in.
         */
        public final SelectFromMapFragment injectMembers(SelectFromMapFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final SelectFromMapPresenter createPresenter() {
            // Here the user repository comes before the order repository, the reverse of the
            // evaluate and route presenters. Keep the order aligned with this constructor.
            return new SelectFromMapPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    public final class OrderDetectSubcomponentBuilder implements OrderDetectFragmentModule.OrderDetectFragmentSubcomponent.OrderDetectFragmentSubcomponentBuilder {
        public OrderDetectSubcomponentBuilder() {}

        @Override
        public OrderDetectFragmentModule.OrderDetectFragmentSubcomponent setTarget(OrderDetectFragment target) {
            Preconditions.checkNotNull(target);// 自身，即OrderDetectFragment
            return new OrderDetectSubcomponentImpl(target);
        }
    }

    public final class OrderDetectSubcomponentImpl implements OrderDetectFragmentModule.OrderDetectFragmentSubcomponent {
        public final OrderDetectFragment target;

        public OrderDetectSubcomponentImpl(OrderDetectFragment target) {
            this.target = target;
        }


        @Override
        public void inject(OrderDetectFragment target) {
            injectMembers(target);
        }

        /**
         * This fragment is filled through MvpInjector for both the dispatching injector and the
         * presenter, not through BaseFragmentInjector as the other fragments are.
         */
        public final OrderDetectFragment injectMembers(OrderDetectFragment instance) {
            MvpInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            MvpInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final OrderDetectPresenter createPresenter() {
            // The presenter receives only the user repository. A null from the core component
            // throws before the presenter is injected.
            return new OrderDetectPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null dialog is rejected here, before it becomes the presenter target.
     */
    public final class OrderSettingSubcomponentBuilder implements OrderSettingFragmentModule.OrderSettingFragmentSubcomponent.OrderSettingFragmentSubcomponentBuilder {
        public OrderSettingSubcomponentBuilder() {}

        @Override
        public OrderSettingFragmentModule.OrderSettingFragmentSubcomponent setTarget(OrderSettingDialog target) {
            Preconditions.checkNotNull(target);
            return new OrderSettingSubcomponentImpl(target);
        }
    }

    public final class OrderSettingSubcomponentImpl implements OrderSettingFragmentModule.OrderSettingFragmentSubcomponent {

        public final OrderSettingDialog target;

        public OrderSettingSubcomponentImpl(OrderSettingDialog target) {
            this.target = target;
        }

        @Override
        public void inject(OrderSettingDialog target) {
            injectMembers(target);
        }

        /**
         * The dialog is filled like the other fragments: dispatching injector first, then a
         * presenter bound to the dialog captured by setTarget.
         */
        public final OrderSettingDialog injectMembers(OrderSettingDialog instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final OrderSettingPresenter createPresenter() {
            // Only the user repository is passed. Each call returns a new presenter.
            return new OrderSettingPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * A null fragment is rejected here, before it becomes the presenter target.
     */
    public final class RouteServiceSubcomponentBuilder implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.Builder {
        public RouteServiceSubcomponentBuilder() {}

        @Override
        public RouteServiceFragmentModule.RouteServiceFragmentSubcomponent setFragment(RouteServiceFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RouteServiceSubcomponentImpl(fragment);
        }
    }

    public final class RouteServiceSubcomponentImpl implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent {
        public final RouteServiceFragment fragment;

        public RouteServiceSubcomponentImpl(RouteServiceFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(RouteServiceFragment fragment) {
            injectMembers(fragment);
        }

        /**
         * Order matters here. The presenter is constructed and set before the user repository and
         * route helper fields, so the presenter constructor cannot rely on either field having
         * been filled by this call. It gets its own repositories through its constructor instead.
         */
        public final RouteServiceFragment injectMembers(RouteServiceFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance,
                    AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            RouteServiceFragmentMembersInjector.injectUserRepository(
                    instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
            RouteServiceFragmentMembersInjector.injectOrderRouteHelper(
                    instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRouteHelper(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Arguments are passed as order repository, then user repository. A null from either
         * getter throws, and the fragment keeps only its dispatching injector from this call.
         */
        public final CommonRouteServicePresenter createPresenter() {
            return new CommonRouteServicePresenter(fragment,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }
}
