/*
 * Inflates view_poi_search and wires three fixed buttons; setPoiTypes builds the type tabs. The
 * selection lives in selectedIndex, which markSelected keeps in range while setting each tab's
 * selected flag. Only a user tap (onTypeClick) notifies the listener. The card shows shownItem,
 * which showPoiItem sets and hideCard clears. The navigate button routes to "/navi/normal" with
 * that item's coordinates.
 */
package com.briletia.adriver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.t3.adriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The service map's bottom panel: a row of place types (one selected at a time; tapping the
 * selected one again clears it), "pick on the map", and the card of the place tapped or picked,
 * whose button starts navigation there.
 */
public class PoiSearchView extends LinearLayout {

    public interface OnViewClickListener {
        /** The place card was closed. */
        void onClose();

        /** The user wants to pick a place on the map. */
        void onSelectFromMap();

        /** A type was selected, or null when the selection was cleared. */
        void onPoiTypeSelected(PoiTypeEntity entity);
    }

    /** A place shown on the card. */
    public static class PoiItem {
        /**
         * Both constructors fill the same fields, one from a map address and one from a navigation
         * entity. distance is the only mutable field, and it must be set before showPoiItem for it
         * to appear.
         */
        public final String name;
        public final String address;
        public final double latitude;
        public final double longitude;
        public String distance;

        public PoiItem(T3Address address) {
            // The display name comes from getAddress, and the address line comes from
            // getFullAddress.
            this.name = address.getAddress();
            this.address = address.getFullAddress();
            this.latitude = address.getLatitude();
            this.longitude = address.getLongitude();
        }

        public PoiItem(NavigationItemEntity entity) {
            this.name = entity.getName();
            this.address = entity.getAddress();
            this.latitude = entity.getLat();
            this.longitude = entity.getLng();
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    public OnViewClickListener listener;
    public final List<PoiTypeEntity> poiTypes = new ArrayList<>();
    /**
     * -1 means none. The index points into both poiTypes and typeContainer's children, which
     * setPoiTypes keeps in step.
     */
    public int selectedIndex = -1;
    /**
     * Null while no card is shown; the navigate button does nothing then.
     */
    public PoiItem shownItem;

    public final LinearLayout typeContainer;
    public final View card;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView distanceText;

    public PoiSearchView(Context context) {
        this(context, null);
    }

    public PoiSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_poi_search, this, true);
        typeContainer = findViewById(R.id.ll_poi_types);
        card = findViewById(R.id.ll_poi_card);
        nameText = findViewById(R.id.tv_poi_name);
        addressText = findViewById(R.id.tv_poi_address);
        distanceText = findViewById(R.id.tv_poi_distance);
        findViewById(R.id.tv_select_from_map).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectFromMap();
            }
        });
        findViewById(R.id.iv_poi_close).setOnClickListener(v -> {
            // The card is hidden before onClose, so the listener already sees shownItem as null.
            hideCard();
            if (listener != null) {
                listener.onClose();
            }
        });
        findViewById(R.id.tv_poi_navigate).setOnClickListener(v -> {
            if (shownItem != null) {
                ARouter.getInstance().build("/navi/normal")
                        .withParcelable("naviEndPoint", new T3LatLng(shownItem.latitude, shownItem.longitude))
                        .navigation();
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /** Shows the types; selectedIndex (or -1 for none) is marked without a callback. */
    public void setPoiTypes(List<PoiTypeEntity> list, int selectedIndex) {
        // The new list replaces the previous types and tabs entirely.
        poiTypes.clear();
        poiTypes.addAll(list);
        typeContainer.removeAllViews();
        for (int i = 0; i < poiTypes.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_poi_type, typeContainer, false);
            tab.setText(poiTypes.get(i).getNavName());
            // A final copy of the loop index that each tab's click lambda captures.
            final int index = i;
            tab.setOnClickListener(v -> onTypeClick(index));
            typeContainer.addView(tab);
        }
        // An out-of-range selectedIndex ends up as -1 through markSelected.
        markSelected(selectedIndex);
    }

    public void onTypeClick(int index) {
        // Tapping the selected tab clears the selection. With tab 2 selected, tapping 2 gives -1
        // and the listener gets null, while tapping 1 selects 1.
        markSelected(index == selectedIndex ? -1 : index);
        if (listener != null) {
            listener.onPoiTypeSelected(selectedIndex >= 0 ? poiTypes.get(selectedIndex) : null);
        }
    }

    public void markSelected(int index) {
        // With 4 types, an index of 4 or below 0 becomes -1, and every tab is then unselected.
        selectedIndex = index >= 0 && index < poiTypes.size() ? index : -1;
        for (int i = 0; i < typeContainer.getChildCount(); i++) {
            typeContainer.getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    public void showPoiItem(PoiItem item) {
        shownItem = item;
        nameText.setText(item.name);
        addressText.setText(item.address);
        distanceText.setText(item.distance);
        // The distance line is hidden when distance is null or empty.
        distanceText.setVisibility(TextUtils.isEmpty(item.distance) ? GONE : VISIBLE);
        card.setVisibility(VISIBLE);
    }

    public void hideCard() {
        shownItem = null;
        card.setVisibility(GONE);
    }

    /** Back to no type selected and no card shown. */
    public void reset() {
        // Neither onPoiTypeSelected nor onClose is called here.
        markSelected(-1);
        hideCard();
    }
}
