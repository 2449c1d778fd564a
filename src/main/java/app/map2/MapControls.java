package app.map2;

import com.briletia.driver.map.bean.T3LatLng;

import java.util.List;

import app.map.overlay.MyLocationStyle2;
import camera.CameraPosition2;

/**
 * Map operations an implementation must provide: zoom limits, layer type, on-screen controls,
 * gestures, padding, route drawing, overlays and camera listeners. No ranges are checked here, so
 * valid zoom levels and layer type values depend on the implementation. Overlay methods take
 * Object, so each implementation must cast to its own types, and a wrong type fails only at
 * runtime. Listener setters take the exact types their signatures declare.
 */
public interface MapControls {

    /**
     * 设置地图最大可视等级
     */
    void setMaxZoomLevel(float maxZoomLevel);

    /**
     * 设置地图最小可视等级
     */
    void setMinZoomLevel(float mMinZoomLevel);

    /**
     * 设置地图显示模式
     *
     * @param layerType 显示类型
     */
    void setMapType(int layerType);

    /**
     * 设置是否显示缩放控件
     *
     * @param isZoomControl true：显示控件  false：隐藏
     */
    void setZoomControlsEnabled(boolean isZoomControl);

    /**
     * 设置指南针是否显示
     *
     * @param isShowCompass true：显示控件  false：隐藏
     */
    void setCompassEnabled(boolean isShowCompass);

    /**
     * 设置定位按钮是否显示
     *
     * @param enable true：显示控件  false：隐藏
     */
    void setMyLocationButtonEnabled(boolean enable);

    /**
     * 显示实时交通图
     *
     * @param eanble true：显示实时交通图  false：隐藏实时交通图
     */
    void setTrafficEnabled(boolean eanble);

    /**
     * 设置地图是否可以缩放
     *
     * @param enable true：可以缩放 false：不可缩放
     */
    void setZoomGesturesEnabled(boolean enable);

    /**
     * 设置地图是否可以滑动
     *
     * @param enable true：可以滑动 false：不可滑动
     */
    void setScrollGesturesEnabled(boolean enable);

    /**
     * 设置地图是否可以旋转
     *
     * @param enable true：可以旋转 false：不可旋转
     */
    void setRotateGesturesEnabled(boolean enable);

    /**
     * 设置地图是否可以倾斜
     *
     * @param enable true：可以倾斜 false：不可倾斜
     */
    void setTiltGesturesEnabled(boolean enable);

    /**
     * 显示3D楼块效果
     *
     * @param enable true：显示3D楼块效果 false：取消显示3D楼块效果
     */
    void setBuildingsEnabled(boolean enable);

    /**
     * 设置是否显示我的位置小蓝点
     *
     * @param enable true:显示  false:隐藏
     */
    void setMyLocationEnabled(boolean enable);

    /**
     * 用于设置logo边距
     *
     * @param left 屏幕左侧距离
     * @param top  屏幕顶部距离
     */
    void setPadding(float left, float top);

    /**
     * 绘制规划路线
     */
    void drawRoute(List<T3LatLng> data);

    /**
     * 移除覆盖物
     */
    void clearOverlay(Object overlays);

    /**
     * 添加覆盖物
     */
    void addOverlay(Object options);

    /**
     * 移除覆盖物
     */
    void removeOverlay(Object overlay);

    /**
     * 设置地图中心点改变监听
     *
     * @param listener 中心点变化
     */
    void setLocationListener(CameraPosition2 listener);

    /**
     * 设置地图中心点绘制监听
     *
     * @param listener 绘制监听事件
     */
    void setOnCameraListener(MyLocationStyle2 listener);

}
