/*
 * Declares an injector for each of twenty screen classes through @ContributesAndroidInjector. For
 * every method, Dagger's annotation processor generates a subcomponent and its factory, then adds
 * that factory to the map keyed by class. dagger.android reads that map when one of these objects
 * is injected. No method here is ever called by application code; the declarations exist only for
 * code generation.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.BillConfirmPageFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.evaluate.EvaluateFragment;
import com.briletia.car.driver.order.point.NearbyGarageDialog;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;
import com.briletia.car.driver.order.route.CancelRelayOrderFragment;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.VerifyCodeFragment;
import com.briletia.car.driver.order.route.more.ChangePasNumView;
import com.briletia.car.driver.order.route.more.OneReportDialogFragment;
import com.briletia.car.driver.order.route.more.OrderListDialogFragment;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;
import app.di.dispatch.DispatchTaskFragment;
import dispatch.OrderSettingDialog;
import orderpanel.OrderPanelFragment;
import orderpage.OrderPageFragment;
import subcomponent.FragmentsSubcomponent;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Listing FragmentsSubcomponent makes it a child of whichever component installs this module.
 */
@Module(subcomponents = FragmentsSubcomponent.class)
public abstract class OrderFragmentsModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract AdvanceDutyFragment contributeAdvanceDutyFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract BillConfirmFragment contributeBillConfirmFragment();

    /**
     * Dagger ignores the method name and takes the key from the return type, so this method
     * registers CancelRelayOrderFragment.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract CancelRelayOrderFragment contributeRouteFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract ChangePasNumView contributeMoreRouteFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract DispatchTaskFragment contributeDispatchTaskFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract NearbyGarageDialog contributePointFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderDetailFragment contributeDetailFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderPanelFragment contributeOrderPanelFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract EvaluateFragment contributeEvaluateFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OneReportDialogFragment contributeMoreFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderSettingDialog contributeOrderSettingDialog();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderListDialogFragment contributeOrderListDialogFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract PreOrderMapFragment contributePreOrderMapFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract OrderPageFragment contributeOrderPageFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract RouteServiceFragment contributeRouteServiceFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SafeCenterDialogFragment contributeSafeCenterDialogFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectFromMapFragment contributeSelectFromMapFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract SharingRouteServiceFragment contributeSharingRouteServiceFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract BillConfirmPageFragment contributeBillConfirmPageFragment();

    /**
     * No modules attribute is given, so each generated subcomponent adds no bindings of its own
     * and sees only those of its parent component.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract VerifyCodeFragment contributeVerifyCodeFragment();

}
