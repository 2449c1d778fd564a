/*
 * Each row shows the place's title and, below it, the text built by describe;
 * SelectSearchAddressAdapter reuses the same formatting.
 */
package com.briletia.car.driver.order.point;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.AddressEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Places around the map centre: name, then address and distance.
 */
public class SelectNearbyAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public SelectNearbyAddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_select_map_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_select_address_title, item.addressTitle);
        helper.setText(R.id.tv_select_address_detail, describe(item));
    }

    /**
     * Examples: a distance of 850 gives "850m | address", and 1234 gives "1.2km | address". A zero
     * or negative distance gives the address alone, and a null address becomes an empty string.
     */
    static String describe(AddressEntity item) {
        String address = item.address == null ? "" : item.address;
        if (item.distance <= 0) {
            return address;
        }
        String distance = item.distance < 1000 ? item.distance + "m" : String.format("%.1fkm", item.distance / 1000f);
        return distance + " | " + address;
    }
}
