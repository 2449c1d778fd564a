package scene;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.point.model.ElderOrderParams;
import com.briletia.lib.data.entity.AddressEntity;

/**
 * Scene 262: the destination of an elder one-touch order. The chosen place is set on the order
 * (with the planned duration and distance), the passenger's prepayment is confirmed, and the
 * picker closes with RESULT_OK so the trip page goes on.
 */
public class ElderOrderAddressHandler extends AddressSceneHandler {
    public ElderOrderAddressHandler(SelectFromMapFragment fragment) {
        super(fragment);
    }

    @Override
    public void onAddressSelected(AddressEntity address) {
        if (!(params instanceof ElderOrderParams) || address == null) {
            return;
        }
        ElderOrderParams order = (ElderOrderParams) params;
        fragment.getPresenter().setElderOrderAddress(order.orderUuid, order.passengerUuid, order.payModel, address, prePay -> {
            if (prePay == null) {
                finishOk();
                return;
            }
            fragment.getPresenter().prePayElderOrder(order.passengerUuid, prePay, order.payModel, paid -> {
                if (paid) {
                    finishOk();
                }
            });
        });
    }

    private void finishOk() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
