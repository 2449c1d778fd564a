package scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.entity.AddressEntity;

import java.io.Serializable;

/**
 * What the map picker does with the place the driver taps, by the scene it was opened for. The
 * picker hands the handler its arguments, starts it, and passes each chosen address on. By
 * default the address goes back to the opener as a T3Address under "intent_get_location_ok".
 */
public abstract class AddressSceneHandler {
    protected final SelectFromMapFragment fragment;
    protected Serializable params;

    protected AddressSceneHandler(SelectFromMapFragment fragment) {
        this.fragment = fragment;
    }

    public void parseArguments(Bundle arguments) {
        params = arguments == null ? null : arguments.getSerializable(SelectFromMapActivity.EXTRA_SELECT_ADDRESS_PARAMS);
    }

    public void start() {
    }

    public void onAddressSelected(AddressEntity address) {
        returnAddress(address);
    }

    protected final void returnAddress(AddressEntity address) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || address == null) {
            return;
        }
        T3Address result = new T3Address();
        result.setLatitude(address.lat);
        result.setLongitude(address.lng);
        result.setAddress(address.addressTitle);
        result.setFullAddress(address.address);
        result.setCity(address.cityName);
        result.setCityCode(address.cityCode);
        result.setAreaCode(address.adCode);
        result.setPoiId(address.poiID);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SelectFromMapActivity.INTENT_GET_LOCATION_OK, result));
        activity.finish();
    }
}
