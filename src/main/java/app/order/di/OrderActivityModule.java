/*
 * Declares Android injectors for eleven order-flow activities in one place and attaches
 * HomeActivitySubcomponent as a child of whichever component includes this module. Each abstract
 * method is read only for its return type. From it Dagger derives a subcomponent and a class-keyed
 * factory binding, the same pair that the standalone modules in this package spell out explicitly.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import subcomponent.HomeActivitySubcomponent;

/**
 *
 * <ul>
 *     <li>订单主流程模块中的Activity</li>
 * </ul>
 */
@Module(
        subcomponents = {
                HomeActivitySubcomponent.class
        }
)
public abstract class OrderActivityModule {

        // ActivityScope on the method is carried onto the derived subcomponent, so scoped bindings
        // exist once per injected OrderRouteActivity.
        @ContributesAndroidInjector
        @ActivityScope
        public abstract OrderRouteActivity contributeOrderRouteActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract SelectFromMapActivity contributeSelectFromMapActivity();

        // These methods are never called, so renaming one changes nothing at run time. Changing
        // the return type changes which activity gets an injector.
        @ContributesAndroidInjector
        @ActivityScope
        public abstract DispatchTaskActivity contributeDispatchTaskActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract SelectCancelActivity contributeSelectCancelActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract OrderEvaluateActivity contributeOrderEvaluateActivity();

        // Each derived subcomponent lists no modules of its own, so the activity receives only
        // bindings from the enclosing component plus the activity instance itself.
        @ContributesAndroidInjector
        @ActivityScope
        public abstract NaviActivity contributeNaviActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract SelectAddressActivity contributeSelectAddressActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract SelectAddressFromMapActivity contributeSelectAddressFromMapActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract TrafficControlSettingActivity contributeTrafficControlSettingActivity();

        @ContributesAndroidInjector
        @ActivityScope
        public abstract PreOrderMapActivity contributePreOrderMapActivity();

        // Adding another activity needs only one more method of this shape. No subcomponent or map
        // binding has to be written.
        @ContributesAndroidInjector
        @ActivityScope
        public abstract AppointGrabOrderSettingActivity contributeAppointGrabOrderSettingActivity();
}
