package com.briletia.car.driver.order.route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * 行程服务页: hosts the page of the order in service. A normal order ("normal_order_data") gets
 * the route page, the verify-code page while a returned item is checked, or the bill page once its
 * fare is to be confirmed; a carpool service ("carpool_order_data") gets the carpool route page.
 * The pages move it on through the on* calls below.
 */
@Route(path = "/order/route")
public class OrderRouteActivity extends BaseMvpActivity<OrderRoutePresenter> {

    public static final String KEY_NORMAL_ORDER = "normal_order_data";
    public static final String KEY_CARPOOL_ORDER = "carpool_order_data";

    public HomeOrderSettingEntity homeOrderSetting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_route);
        showOrder(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadHomeOrderSetting();
    }

    private void showOrder(Intent intent) {
        OrderDetailEntity order = intent.getParcelableExtra(KEY_NORMAL_ORDER);
        CarPoolServiceDetailEntity carpoolOrder = intent.getParcelableExtra(KEY_CARPOOL_ORDER);
        if (order != null) {
            if (order.isVerifyCode()) {
                showPage(VerifyCodeFragment.Companion.newInstance(order));
            } else if (order.isConfirmFareState()) {
                onArriveSuccess(order.orderUuid, order.typeTime);
            } else {
                showPage(RouteServiceFragment.newInstance(order));
            }
        } else if (carpoolOrder != null) {
            showPage(SharingRouteServiceFragment.newInstance(carpoolOrder));
        } else {
            finish();
        }
    }

    private void showPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Nullable
    private Fragment currentPage() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * A new order for the page on screen goes to that page; any other one replaces it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment page = currentPage();
        boolean handled = false;
        if (page instanceof RouteServiceFragment && intent.hasExtra(KEY_NORMAL_ORDER)) {
            handled = ((RouteServiceFragment) page).onNewIntent(intent);
        } else if (page instanceof SharingRouteServiceFragment && intent.hasExtra(KEY_CARPOOL_ORDER)) {
            handled = ((SharingRouteServiceFragment) page).onNewIntent(intent);
        } else if (page instanceof BillConfirmFragment && intent.hasExtra(KEY_NORMAL_ORDER)) {
            handled = TextUtils.equals(((OrderDetailEntity) intent.getParcelableExtra(KEY_NORMAL_ORDER)).orderUuid, ((BillConfirmFragment) page).getOrderUuid());
        }
        if (!handled) {
            showOrder(intent);
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        Fragment page = currentPage();
        boolean consumed = false;
        if (page instanceof RouteServiceFragment) {
            consumed = ((RouteServiceFragment) page).onBackPressedImpl();
        } else if (page instanceof SharingRouteServiceFragment) {
            consumed = ((SharingRouteServiceFragment) page).onBackPressedImpl();
        } else if (page instanceof BillConfirmFragment) {
            consumed = ((BillConfirmFragment) page).onBackPressedImpl();
        }
        return consumed;
    }

    /**
     * Results of pages the activity started (the cancel reasons, 278) go to the page on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = currentPage();
        if (page != null && requestCode == 278) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 到达目的地: the fare of the order is confirmed next.
     */
    public void onArriveSuccess(String orderUuid, int typeTime) {
        showPage(BillConfirmFragment.newInstance(orderUuid, typeTime));
    }

    /**
     * The returned item was handed over; its fare is confirmed next.
     */
    public void onVerifyCodeSuccess() {
        OrderDetailEntity order = getIntent().getParcelableExtra(KEY_NORMAL_ORDER);
        if (order != null) {
            onArriveSuccess(order.orderUuid, order.typeTime);
        } else {
            finish();
        }
    }

    /**
     * The fare hit a dispute rule: the driver answers the advance-duty offer.
     */
    public void onGetAdvanceDutyResult(NewAdvanceDutyEntity result, boolean tradeByCash) {
        Fragment page = currentPage();
        String orderUuid = page instanceof BillConfirmFragment ? ((BillConfirmFragment) page).getOrderUuid() : null;
        showPage(AdvanceDutyFragment.newInstance(orderUuid, result, tradeByCash));
    }

    /**
     * The last passenger of a carpool service has paid: the service's own bill comes next.
     */
    public void onNewCarpoolOrderArriveSuccess(String driverServiceId, boolean delayFlag, String delayOrderUuid) {
        showPage(BillConfirmFragment.newCarpoolInstance(driverServiceId, true, delayFlag, delayOrderUuid));
    }

    public void queryHomeOrderSettingSuccess(HomeOrderSettingEntity entity) {
        homeOrderSetting = entity;
    }
}
