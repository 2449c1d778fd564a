/*
 * Robolectric tests drive map delegates built over two SDK map views, each sized to 1000 by 2000
 * px by laidOut. Taps and long presses are sent as raw MotionEvents at the screen point the
 * delegate's projection gives for a coordinate, and the main looper is then idled so the gesture
 * handling reaches the listeners. Padded bounds are checked through the midpoint of the two
 * projected corners. The wait bubble is checked by reading the count from the marker's inflated
 * info window view.
 */
package app.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import camera.CameraUpdate2;
import camera.LatLngBoundsRectUpdate;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapControllerTest {
    /**
     * Builds a started activity and puts the view under a FrameLayout root with 1000 by 2000
     * params. It then measures and lays the view out at that size itself, so the view has its
     * bounds when the method returns. It returns the same view so it can wrap a constructor call.
     */
    public static <V extends View> V laidOut(V view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(1000, 2000));
        activity.setContentView(root);
        // EXACTLY specs plus layout(0, 0, 1000, 2000) set the size at once instead of depending on
        // a later traversal; projections below assume this 1000 by 2000 area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        return view;
    }

    @Test
    public void tapOnAnAmapMarkerReachesItsClickListener() {
        TextureMapView view = laidOut(new TextureMapView(Robolectric.buildActivity(Activity.class).get()));
        MapDelegate map = new MapViewHolder(view).getMap();
        // The camera is centred on the coordinate the marker gets, so the marker sits at a known
        // projected point.
        map.moveCamera(new CameraUpdate2(39.9, 116.4, 15f), false);
        MapMarker marker = map.addMarker(new MapMarker.MarkerOptions2(new T3LatLng(39.9, 116.4)));
        // A one-element array lets the lambda record the clicked marker, since captured locals
        // must be effectively final; returning true reports the click as handled.
        MapMarker[] clicked = {null};
        marker.setClickListener(m -> {
            clicked[0] = m;
            return true;
        });

        Point p = map.getProjection().toScreenLocation(new T3LatLng(39.9, 116.4));
        long t = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at the same spot form a tap, placed 10 px above the marker's
        // projected position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        // Idling the main looper for a second runs the posted gesture work that delivers the
        // click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertSame(marker, clicked[0]);
    }

    @Test
    public void longPressOnAnAmapMapGivesTheMapPointUnderIt() {
        TextureMapView view = laidOut(new TextureMapView(Robolectric.buildActivity(Activity.class).get()));
        MapDelegate map = new MapViewHolder(view).getMap();
        map.moveCamera(new CameraUpdate2(39.9, 116.4, 15f), false);
        T3LatLng[] pressed = {null};
        map.setOnMapLongClickListener(latLng -> pressed[0] = latLng);

        // The target is 0.01 degrees off the camera centre on both axes, so the test checks the
        // screen-to-map conversion away from the centre.
        Point p = map.getProjection().toScreenLocation(new T3LatLng(39.91, 116.41));
        long t = SystemClock.uptimeMillis();
        // Only DOWN is sent; idling two seconds lets the long-press timeout pass with the finger
        // still down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // A tolerance of 1e-4 degrees absorbs pixel rounding in the screen-to-map conversion.
        assertEquals(39.91, pressed[0].getLatitude(), 1e-4);
        assertEquals(116.41, pressed[0].getLongitude(), 1e-4);
    }

    @Test
    public void tencentFitsPointsIntoTheViewLessEachSidesPadding() {
        MapView view = laidOut(new MapView(Robolectric.buildActivity(Activity.class).get()));
        MapDelegate map = new MapViewHost(view).getMap();
        T3LatLng sw = new T3LatLng(39.9, 116.3), ne = new T3LatLng(40.0, 116.5);

        map.moveCamera(new LatLngBoundsRectUpdate(Arrays.asList(sw, ne), 100, 100, 300, 650), false);

        Point a = map.getProjection().toScreenLocation(sw), b = map.getProjection().toScreenLocation(ne);
        // Centred in the area between 100 px left and right, 300 px top and 650 px bottom.
        assertEquals(500, (a.x + b.x) / 2, 2);
        // Worked: the free height is 2000 - 300 - 650 = 1050, so its centre is 300 + 525 = 825 px;
        // horizontally it is 100 + (1000 - 200) / 2 = 500 px, each within 2 px.
        assertEquals(300 + (2000 - 300 - 650) / 2, (a.y + b.y) / 2, 2);
    }

    @Test
    public void theWaitBubbleShowsItsCountOverThePickupMarker() {
        TextureMapView view = laidOut(new TextureMapView(Robolectric.buildActivity(Activity.class).get()));
        MapDelegate map = new MapViewHolder(view).getMap();
        MapMarker.MarkerOptions2 options = new MapMarker.MarkerOptions2(new T3LatLng(31.23, 121.47));
        // The info window is enabled on the options before addMarker, so the created marker can
        // show a window.
        options.setInfoWindowEnable(true);
        MapMarker pickup = map.addMarker(options);
        map.setInfoWindowAdapter(new map.infowindow.WaitInfoWindow(view.getContext(), pickup));

        // The wait scene's first tick: the count goes into the marker's title, then the bubble shows.
        pickup.setTitle("00:05");
        pickup.showInfoWindow();

        // The cast to AmapMarker reaches the SDK marker and its info window view; it holds here
        // because the delegate came from a TextureMapView holder.
        TextView count = ((AmapMarker) pickup).getMarker().getInfoWindowView().findViewById(R.id.tv_count_time);
        assertEquals("00:05", count.getText().toString());
    }
}
