/*
 * Registers the route table for the ARouter group "app": each entry ties a path string to a screen
 * class or, for PROVIDER entries, a service class, always with the group name "app". ARouter calls
 * loadInto the first time a path in this group is requested and answers later navigations from the
 * filled map. Each key must therefore start with "/app/" and be unique, because a second put with
 * the same key replaces the first.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.adriver.common.AppRouteService;
import com.briletia.adriver.common.AudioRouteService;
import com.briletia.adriver.common.SecurityRouteService;
import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.authorize.video.VerifiedVideoActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.adriver.module.web.common.WebHelperActivity;

import java.util.Map;

/**
 * Holds no state; all work happens in loadInto, which only adds entries to the map it is handed
 * and never reads or removes any.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, but the stored path is lowercased
    // ("/app/VerifiedStartActivity" against "/app/verifiedstartactivity"). Lookups match the key
    // exactly. The start of a face check opens the check's introduction page. Every route uses
    // priority -1 and extra Integer.MIN_VALUE (-2147483648), the values
    // left when neither is set.
    atlas.put("/app/VerifiedStartActivity", RouteMeta.build(RouteType.ACTIVITY, VerifiedVideoActivity.class, "/app/verifiedstartactivity", "app", null, -1, -2147483648));
    // Same destination class as the entry above, so both paths open VerifiedVideoActivity; here
    // too the stored path is the key lowercased, so key and path agree only up to case.
    atlas.put("/app/VerifiedVideoActivity", RouteMeta.build(RouteType.ACTIVITY, VerifiedVideoActivity.class, "/app/verifiedvideoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/VerifyingActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyingActivity.class, "/app/verifyingactivity", "app", null, -1, -2147483648));
    // From here on the keys are already lowercase, so each stored path equals its key exactly.
    atlas.put("/app/attendance", RouteMeta.build(RouteType.ACTIVITY, AttendanceCalendarActivity.class, "/app/attendance", "app", null, -1, -2147483648));
    // A PROVIDER entry: navigating to this path yields an AudioRouteService object instead of
    // starting a screen, and ARouter builds that object once and keeps it for later requests.
    atlas.put("/app/audio_service", RouteMeta.build(RouteType.PROVIDER, AudioRouteService.class, "/app/audio_service", "app", null, -1, -2147483648));
    atlas.put("/app/fix_detail", RouteMeta.build(RouteType.ACTIVITY, FixDetailActivity.class, "/app/fix_detail", "app", null, -1, -2147483648));
    atlas.put("/app/heat_map", RouteMeta.build(RouteType.ACTIVITY, HeatMapActivity.class, "/app/heat_map", "app", null, -1, -2147483648));
    // Help pages go to WebHelperActivity, a different class from the WebActivity used by the sign
    // route below.
    atlas.put("/app/help_page", RouteMeta.build(RouteType.ACTIVITY, WebHelperActivity.class, "/app/help_page", "app", null, -1, -2147483648));
    atlas.put("/app/launch", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/app/launch", "app", null, -1, -2147483648));
    atlas.put("/app/maintenance", RouteMeta.build(RouteType.ACTIVITY, MaintenanceHomeActivity.class, "/app/maintenance", "app", null, -1, -2147483648));
    atlas.put("/app/maintenance_detail", RouteMeta.build(RouteType.ACTIVITY, MaintenanceDetailActivity.class, "/app/maintenance_detail", "app", null, -1, -2147483648));
    atlas.put("/app/photograph_camera", RouteMeta.build(RouteType.ACTIVITY, CameraPreviewActivity.class, "/app/photograph_camera", "app", null, -1, -2147483648));
    // preview_image and preview_multi_image point at two distinct classes, so the caller picks the
    // screen by the path it asks for.
    atlas.put("/app/preview_image", RouteMeta.build(RouteType.ACTIVITY, ImageActivity.class, "/app/preview_image", "app", null, -1, -2147483648));
    atlas.put("/app/preview_multi_image", RouteMeta.build(RouteType.ACTIVITY, MultiImageWithDotActivity.class, "/app/preview_multi_image", "app", null, -1, -2147483648));
    atlas.put("/app/preview_video", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/app/preview_video", "app", null, -1, -2147483648));
    // Together with audio_service, this entry and the next are the only non-ACTIVITY routes in
    // this group.
    atlas.put("/app/security", RouteMeta.build(RouteType.PROVIDER, SecurityRouteService.class, "/app/security", "app", null, -1, -2147483648));
    atlas.put("/app/service", RouteMeta.build(RouteType.PROVIDER, AppRouteService.class, "/app/service", "app", null, -1, -2147483648));
    // The contract's signing page: the common web page on the contract (HomeInterceptor gives its
    // address and the signing flag, with which its signSuccess reads isUpDriver).
    atlas.put("/app/sign", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/sign", "app", null, -1, -2147483648));
  }
}
