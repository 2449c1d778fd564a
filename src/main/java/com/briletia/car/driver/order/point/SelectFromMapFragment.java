/*
 * Lets the user pick an address either by panning a map or by keyword search, then passes the
 * chosen AddressEntity to a scene-specific AddressSceneHandler. afterViewCreate reads the
 * arguments, builds the views and the map, then picks the handler and checks location permission.
 * Whenever the map settles, its center goes to the presenter as the nearby-place query. Typing
 * runs a paged search around the last fix, locating first if none is held. The location, page and
 * searchText fields are shared by the search, load-more and location callbacks.
 */
package com.briletia.car.driver.order.point;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapOptions;
import app.map.overlay.T3MapView;
import app.permission.PermissionHelper;


import analytics.SensorsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.utils.permission.PermissionType;

import scene.AddressSceneHandler;
import scene.ElderOrderAddressHandler;
import scene.DefaultAddressHandler;
import scene.ListenOrderAddressHandler;
import scene.TripEndPointAddressHandler;

import dialog.DialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import camera.CameraUpdate2;

import base.BaseMvpFragment;

/**
 * 地址选择界面（地图版本）
 */
@Deprecated
public class SelectFromMapFragment extends BaseMvpFragment<SelectFromMapPresenter> implements SelectFromMapContract.View2 {
    public static final String TAG="SelectFromMapFragment";
    public MapDelegate map;
    public T3MapView mapView;
    public ImageView currentLocationView;
    public RecyclerView nearbyRecycler;
    public ImageView anchorView;
    public TextView cancelView;
    public EditText searchEdit;
    public RecyclerView searchRecycler;
    public LinearLayout searchLayout;
    public TextView backToMapView;
    public SelectSearchAddressAdapter searchAdapter;
    public SelectNearbyAddressAdapter nearbyAdapter;

    /**
     * Scene code taken from the arguments; it stays 0 when no arguments were given, and initData
     * then picks the default handler.
     */
    public int scene;
    public AddressSceneHandler sceneHandler;
    public T3LatLng initialLatLng;

    public int touchSlop;
    public Animation ballAnimation, ballAnimation2;
    public String searchText;
    /**
     * Zero-based page of the current keyword search; every text change resets it to 0 and
     * onLoadMore increments it.
     */
    public int page=0;
    /**
     * Last fix delivered to onLocationUpdate; it is null until the first fix, so both search paths
     * request a location first.
     */
    public T3Location location;
    /**
     * Set once a locate has started, so that onResume does not start another one on later resumes.
     */
    public boolean locateRequested=false;
    /**
     * Decides what onLocationUpdate does with a fix: true runs the keyword search, false recenters
     * the map.
     */
    public boolean waitingForLocation =false;

    /**
     * These three keys must match the ones afterViewCreate reads; the whole bundle, params
     * included, is later handed to the scene handler's parseArguments.
     */
    public static SelectFromMapFragment newInstance(int scene, T3LatLng locationData, Serializable params) {
        SelectFromMapFragment f=new SelectFromMapFragment();
        Bundle args=new Bundle();
        args.putInt("extra_select_address_scene",scene);
        args.putParcelable("extra_location_data",locationData);
        args.putSerializable("extra_select_address_params",params);
        f.setArguments(args);
        return f;
    }

    /**
     * Called by the location permission listener once the permission is granted.
     */
    public static void onLocationPermissionGranted(SelectFromMapFragment fragment) {
        fragment.startLocatingAfterPermission();
    }

    /**
     * Marks the locate as started so onResume will not repeat it, and requests a fix that
     * recenters the map rather than searching.
     */
    private void startLocatingAfterPermission() {
        locateRequested=true;
        locate(false);
    }

    @Override
    public void showSearchResults(List<AddressEntity> addrs, int page) {
        // Page 0 replaces the list and resets the adapter keyword from the field's current text.
        // Later pages append, and an empty later page ends load-more.
        if (page == 0) {
            searchAdapter.setKeyword(searchEdit.getText().toString());
            if (addrs==null||addrs.size()==0) {
                searchAdapter.getData().clear();
                searchAdapter.notifyDataSetChanged();
            } else {
                searchAdapter.setNewData(addrs);
            }
        } else {
            if (addrs==null||addrs.size()==0) {
                searchAdapter.loadMoreEnd();
            } else {
                searchAdapter.addData(addrs);
                searchAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showNearbyAddresses(List<AddressEntity> addrs) {
        // A null or empty result clears the old rows, so places from an earlier map position do
        // not stay listed.
        if (addrs==null||addrs.size()==0) {
            nearbyAdapter.getData().clear();
            nearbyAdapter.notifyDataSetChanged();
        } else {
            nearbyAdapter.setNewData(addrs);
        }
    }

    /**
     * The page is advanced before the request; for example, after page 0 the first load-more asks
     * for page 1. With no fix yet, the search runs once a location arrives.
     */
    private void onLoadMore() {
        page++;
        if (location==null) {
            locate(true);
        } else {
            searchNearby();
        }
    }

    public final void searchNearby() {
        // With no fix this does nothing. Area code and city stay null when the fix has no address
        // info. The current searchText and page are sent, so a text change (page 0) and a
        // load-more (page n) share this path.
        if (location!=null) {
            T3LatLng latLng=new T3LatLng(location.getLatitude(),location.getLongitude());
            String areaCode=null;
            String city=null;
            if (location.getAddressInfo()!=null) {
                areaCode=location.getAddressInfo().getAreaCode();
                city=location.getAddressInfo().getCity();
            }
            getPresenter().searchPoi(searchText,latLng, page, areaCode, city);
        }
    }

    private void onLocationUpdate(T3Location location) {
        // Null fixes are ignored, and the previous location is kept.
        if (location!=null) {
            this.location=location;
            // When a search asked for this fix, the search runs now; otherwise the map recenters
            // at zoom 16 without animation.
            if (waitingForLocation) {
                searchNearby();
            } else {
                this.map.moveCamera(new CameraUpdate2(location.getLatitude(), location.getLongitude(), 16f), false);
            }
        }
    }

    public final void locate(boolean getNearbyPlacesAfterLocation) {
        // The flag is set before the request so the callback acts on this call's purpose; a later
        // locate call overwrites it.
        this.waitingForLocation =getNearbyPlacesAfterLocation;
        LocationManager2.CurrentLocation.requestLocation((location -> this.onLocationUpdate(location)),true);
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, initialLatLng stays null and initMap centers on the stored current
        // location instead.
        if (arguments != null) {
            this.scene=arguments.getInt("extra_select_address_scene");
            this.initialLatLng=arguments.getParcelable("extra_location_data");
        }
        // initView has to run first because initMap uses the mapView it creates. initData runs
        // last, so the permission check happens after the map is set up.
        initView(view);
        initMap(savedInstanceState);
        initData();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_select_from_map;
    }

    public final void initData() {
        // The map gesture listener reads touchSlop only during a scroll, so it is enough to set it
        // here.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ballAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.map_search_ball_anim);
        ballAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.map_search_ball_anim2);
        ballAnimation2.setDuration(300);

        // Any other code, including 0 from missing arguments, gets DefaultAddressHandler.
        // Whichever handler is chosen parses the arguments before start is called.
        if (this.scene==262) {
            sceneHandler=new ElderOrderAddressHandler(this);
        } else if (this.scene==275) {
            sceneHandler = new ListenOrderAddressHandler(this);
        } else if (this.scene == 290) {
            sceneHandler = new TripEndPointAddressHandler(this);
        }else {
            sceneHandler = new DefaultAddressHandler(this);
        }
        sceneHandler.parseArguments(getArguments());
        sceneHandler.start();

        checkLocationPermission();
    }

    public final void initView(View view) {
        this.mapView = T3MapFactory.createMapView(view.findViewById(R.id.map_view),null);
        currentLocationView=view.findViewById(R.id.iv_cur_location);
        nearbyRecycler =view.findViewById(R.id.rv_near_address);
        nearbyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        nearbyAdapter =new SelectNearbyAddressAdapter(new ArrayList<>());
        nearbyRecycler.setAdapter(nearbyAdapter);
        anchorView =view.findViewById(R.id.iv_anchor);
        cancelView=view.findViewById(R.id.tv_cancel);
        searchEdit=view.findViewById(R.id.et_search_address);
        searchRecycler =view.findViewById(R.id.rv_search_address);
        searchAdapter =new SelectSearchAddressAdapter(new ArrayList<>());
        searchRecycler.setAdapter(searchAdapter);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchLayout =view.findViewById(R.id.ll_search_address);

        backToMapView=view.findViewById(R.id.tv_back_2_map);

        // The cancel, current-location and back-to-map views share onClick, which dispatches on
        // the view id.
        backToMapView.setOnClickListener(this::onClick);
        currentLocationView.setOnClickListener(this::onClick);
        nearbyAdapter.setOnItemClickListener((adapter, view2, position) -> onNearbyItemClick(adapter,view2,position));
        cancelView.setOnClickListener(this::onClick);
        searchEdit.setOnFocusChangeListener((view2, focused) -> onSearchFocusChanged(view2,focused));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change restarts paging at 0 and stores the text that searchNearby will
                // send.
                searchText =charSequence.toString();
                page=0;
                // Cleared text empties and hides the results and shows the back-to-map link. The
                // parent checks skip the link after enterSearchMode has detached it.
                if (charSequence.length()==0) {
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                    searchRecycler.setVisibility(View.INVISIBLE);
                    if (backToMapView.getParent()!=null) {
                        backToMapView.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchRecycler.setVisibility(View.VISIBLE);
                    if (backToMapView.getParent()!=null) {
                        backToMapView.setVisibility(View.GONE);
                    }
                    // Non-empty text searches at once when a fix is held; otherwise it requests
                    // one with waitingForLocation set, so onLocationUpdate runs the search.
                    if (location ==null) {
                        locate(true);
                    } else {
                        searchNearby();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchAdapter.setOnItemClickListener((adapter, view2, position) -> onSearchItemClick(adapter, view2, position));
        searchAdapter.setEnableLoadMore(true);
        // Load-more is bound to searchRecycler and calls onLoadMore, which requests the next page.
        searchAdapter.setOnLoadMoreListener(()->onLoadMore(),searchRecycler);
    }

    private void onNearbyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entity is read from the adapter's current data at the clicked position and passed on
        // unchanged.
        AddressEntity addressEntity = (AddressEntity) adapter.getData().get(position);
        sceneHandler.onAddressSelected(addressEntity);
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus && searchLayout.getVisibility() != View.VISIBLE) {
            searchLayout.setVisibility(View.VISIBLE);
        }
    }


    public final void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        this.map=mapView.getMap();
        // Compass, rotation and tilt are turned off, which leaves only pan and zoom.
        MapOptions mapOptions = new MapOptions(ApplicationKt.getAppContext());
        mapOptions.setCompassEnabled(false);
        mapOptions.setScrollGesturesEnabled(true);
        mapOptions.setRotateGesturesEnabled(false);
        mapOptions.setTiltGesturesEnabled(false);
        mapOptions.setZoomGesturesEnabled(true);
        map.addTileOverlay(mapOptions);

        map.setOnGestureListener(new MapDelegate.OnGestureListener() {
            // The down point and drag state are kept in the listener, so they carry across
            // callbacks within one gesture until the map settles.
            private float downX,downY;
            private boolean scrolling;

            @Override
            public void onDown(float x, float y) {
                this.downX=x;
                this.downY=y;
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            @Override
            public void onDoubleTap(float x, float y) {
            }

            @Override
            public void onScroll(float x, float y) {
                // A scroll counts as a drag once either axis moves past touchSlop from the down
                // point. For example, with touchSlop 8, a down at (100,100) and a scroll at
                // (105,110) give a dy of 10 > 8, which starts the anchor animation once.
                if (Math.abs(x-this.downX)>touchSlop||Math.abs(y-this.downY)>touchSlop) {
                    if (!this.scrolling) {
                        this.scrolling=true;
                        anchorView.startAnimation(ballAnimation);
                    }
                }
            }

            @Override
            public void onLongPress(float x, float y) {
            }

            @Override
            public void onFling(float x, float y) {
            }

            @Override
            public void onUp(float x, float y) {
            }

            @Override
            public void onMapStable() {
                // On settle, the camera center is the nearby-places query. The second anchor
                // animation plays only when a drag started the first one.
                T3LatLng latLng = map.getCameraPosition().getTarget();
                presenter.searchNearby(latLng);
                if (this.scrolling) {
                    this.scrolling=false;
                    anchorView.startAnimation(ballAnimation2);
                }
            }
        });

        // The initial zoom is 16, and an explicit start point takes precedence over the stored
        // current location.
        if (initialLatLng !=null) {
            map.moveCamera(new CameraUpdate2(initialLatLng, 16f), false);
        } else {
            CommonDataCenter currentLocationData=CommonDataCenter.INSTANCE;
            map.moveCamera(new CameraUpdate2(currentLocationData.getLocation().getLatitude(), currentLocationData.getLocation().getLongitude(),16f),false);
        }

    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat clicks are dropped but are still reported to the tracker, just as the
        // normal path reports at its end.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            if (getActivity()!=null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.iv_cur_location) {
            // This recenter is animated, unlike the moves in initMap and onLocationUpdate. With no
            // fix yet, the tap does nothing.
            if (this.location!=null) {
                this.map.moveCamera(new CameraUpdate2(this.location.getLatitude(),this.location.getLongitude(),16f),true);
            }

        } else if (view.getId() == R.id.et_search_address) {
            showSearchPanel();
        }else if (view.getId() == R.id.tv_back_2_map) {
            exitSearchMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressEntity addressEntity = (AddressEntity) adapter.getData().get(position);
        sceneHandler.onAddressSelected(addressEntity);
        SensorsTracker.INSTANCE.trackButtonClick("搜索结果");
    }

    public final void showSearchPanel() {
        searchLayout.setVisibility(View.VISIBLE);
        nearbyRecycler.setVisibility(View.INVISIBLE);
    }

    public final void exitSearchMode() {
        searchLayout.setVisibility(View.INVISIBLE);
        searchEdit.clearFocus();
        hideKeyboard(getActivity());
        nearbyRecycler.setVisibility(View.VISIBLE);
    }

    public void enterSearchMode() {
        currentLocationView.setVisibility(View.GONE);
        nearbyRecycler.setVisibility(View.GONE);
        searchEdit.requestFocus();
        // enterSearchMode detaches backToMapView here, which is why the text watcher checks its
        // parent before changing its visibility.
        searchLayout.removeView(backToMapView);
        if (getContext()!=null){
            AppExtKt.showSoftInput(searchEdit);
        }
    }

    @Override
    public void onDestroyView() {
        // The map view and map are torn down before the fragment's own view teardown; both steps
        // are null-guarded for views whose setup never finished.
        if (this.mapView!=null) {
            this.mapView.onDestroy();
        }
        if (this.map!=null) {
            this.map.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
        // The keyboard is hidden only while the fragment has a context.
        if (getContext()!=null){
            AppExtKt.hideKeyboard(searchEdit);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a locate on the first resume with location permission already granted;
        // locateRequested prevents repeats on later resumes.
        if (!this.locateRequested&& PermissionHelper.isTypeGranted(PermissionType.LOCATION)) {
            this.locateRequested=true;
            locate(false);
        }
        this.mapView.onResume();
    }

    public final void checkLocationPermission() {
        if (getActivity()==null) {
            return;
        }
        try {
            // If device location services are off, the settings dialog is shown instead of a
            // permission request. Any exception from the helpers is printed and swallowed, so
            // initData still completes.
            if (!PermissionHelper.isLocationEnabled(getActivity())) {
                /*
                判断手机定位是否打开
                 */
                showLocationServiceDialog();
            }else {
                PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION,new SelectFromMapPermissionListener(this));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void showLocationServiceDialog() {
        // The dialog can be cancelled; only its positive button opens the location settings.
        new DialogBuilder.Builder(getActivity()).setCancelable(true).setTitle(getString(R.string.location_service_dlg_title)).setMessage(getString(R.string.location_service_dlg_msg)).
                setNegativeText(getString(R.string.cancel)).setPositiveText(getString(R.string.setting)).setOnPositiveClickListener(text -> openAppSettings(text)).show();
    }

    private void openAppSettings(String text) {
        // The button text is ignored.
        PermissionHelper.openLocationSettings(getActivity());
    }

    public void hideKeyboard(Activity activity) {
        // Hides the soft keyboard for the whole window using the decor view's token; a null
        // service is skipped.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void showLocationError(Throwable error) {
        ToastUtils.show("未找到结果");
    }

    @Override
    public void showSearchError(Throwable error) {
        ToastUtils.show("未找到结果");
        // loadMoreFail takes the load-more footer out of its loading state after a failed page.
        searchAdapter.loadMoreFail();
    }
}
