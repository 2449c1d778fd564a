/*
 * Holds the settings for drawing a route line on an AMap map. These cover line-shape flags,
 * textures for the car, the route ends, waypoints and each traffic state (selected and
 * unselected), four state timeouts, a refresh interval, margins, an anchor and a scale factor.
 * Construction happens in two steps: the instance initializer loads default textures from the
 * app's assets, then the constructor sets the numeric defaults. Most setters return this for
 * chaining, and many of them ignore null or clamp out-of-range input. clone builds a fresh
 * instance and copies a subset of the fields; recycle releases the texture bitmaps. Because the
 * fields are public, writing them directly skips every setter check.
 */
package app.route;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GL3DModelOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置说明
 */
public class RouteArrowOptions implements Cloneable  {

    /**路线宽度*/
    public float width = 40f;
    /**是否封闭线*/
    public boolean closed;
    /**是否平滑线*/
    public boolean smoothed;
    /**方向*/
    public boolean reversed;
    /**渲染顺序*/
    public int renderOrder;
    /**
     * Loaded from an asset in the initializer block; setStartTexture only replaces it with a
     * non-null value.
     */
    public BitmapDescriptor startTexture;
    public BitmapDescriptor endTexture;
    /**
     * Set to true by setTextures and back to false by setCarTexture, so whichever of the two ran
     * last with valid input decides it.
     */
    public boolean textureListEnabled;
    /**
     * Defaults to 10000 in the constructor; setGreenTimeout raises any value below 3000 up to
     * 3000.
     */
    public int greenTimeout;
    /**
     * Defaults to 17 in the initializer block; setScaleFactor clamps values into the range 3 to
     * 20.
     */
    public float scaleFactor;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    /**模型*/
    public GL3DModelOptions modelOptions;
    /**
     * Defaults to 60000, which is the largest of the four state timeouts; setSlowTimeout keeps it
     * at 3000 or more.
     */
    public int slowTimeout;
    /**
     * Defaults to 2000; setRefreshInterval enforces a floor of 1000.
     */
    public int refreshInterval;
    /**必须大于等于3秒*/
    public int seriousTimeout;
    public boolean stretchEnabled;
    /**
     * The initializer block loads no asset for this field, so it stays null until
     * setDefaultTexture is called; clone and recycle both leave it alone.
     */
    public BitmapDescriptor defaultTexture;
    public BitmapDescriptor carTexture;
    public BitmapDescriptor lbsBaseTexture;
    public BitmapDescriptor lbsCustomTexture;
    public BitmapDescriptor lbsGreenTexture;
    public BitmapDescriptor lbsSlowTexture;
    public BitmapDescriptor lbsBadTexture;
    public BitmapDescriptor lbsSeriousTexture;
    public BitmapDescriptor lbsNoUnselectedTexture;
    public BitmapDescriptor lbsGreenUnselectedTexture;
    public BitmapDescriptor lbsSlowUnselectedTexture;
    public BitmapDescriptor lbsBadUnselectedTexture;
    public BitmapDescriptor lbsSeriousUnselectedTexture;
    public BitmapDescriptor lbsPassTexture;
    public BitmapDescriptor routeStartTexture;
    public BitmapDescriptor routeEndTexture;
    public BitmapDescriptor waypointTexture;
    /**
     * Derived in setTextures when the interval passed in is 0, as 360 divided by the list size;
     * for example, 4 textures give 90.
     */
    public float textureInterval;
    public boolean transparent;
    public int badTimeout;
    /**线模式*/
    public boolean dashed;
    public boolean roundCap;
    /**
     * Being final, this must be assigned exactly once, and the initializer block is where that
     * happens (3000); no setter can change it.
     */
    public final int maxFrames;
    public boolean flatten;
    public RouteArrowStyle arrowStyle;
    /**锚点参考*/
    public float anchorY;
    /**
     * setTextures stores the caller's list itself, so later changes the caller makes to that list
     * show through here.
     */
    public List<BitmapDescriptor> textureList;
    public boolean flowEnabled;
    public BitmapDescriptor arrowTexture;
    public float anchorX;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int sequenceIndex;
    public int colorIndex;

    {
        this.maxFrames = 3000;
        /**直线样式*/
        this.smoothed = false;
        /**是否透明*/
        this.transparent = true;
        this.scaleFactor = 17f;
        this.arrowTexture = null;
        this.flatten = true;
        this.closed = true;
        /**流动渐变*/
        this.flowEnabled = true;
        this.sequenceIndex = 0;
        this.colorIndex = 0;
        // All asset loads share one try; if one throws, the fields after it stay null and
        // construction goes on without failing.
        try {
            startTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
            endTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
            carTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_car.png");
            // Both the base and the custom texture load the same asset file, but as two separate
            // descriptors, so replacing or recycling one leaves the other as it is.
            lbsBaseTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            lbsCustomTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            lbsGreenTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green.png");
            lbsSlowTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow.png");
            lbsBadTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad.png");
            lbsSeriousTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious.png");
            lbsNoUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_no_unselected.png");
            lbsGreenUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green_unselected.png");
            lbsSlowUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow_unselected.png");
            lbsBadUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad_unselected.png");
            lbsSeriousUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious_unselected.png");
            lbsPassTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_pass_custtexture.png");
            routeStartTexture = BitmapDescriptorFactory.fromAsset("kstart.png");
            routeEndTexture = BitmapDescriptorFactory.fromAsset("kend.png");
            waypointTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_waypoint.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the anchor to the centre (0.5, 0.5), the four timeouts, the refresh interval, 100 for
     * each margin, and renderOrder -1.
     */
    public RouteArrowOptions() {
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        this.greenTimeout = 10000;
        this.slowTimeout = 60000;
        this.badTimeout = 10000;
        this.seriousTimeout = 5000;
        this.refreshInterval = 2000;
        this.stretchEnabled = false;
        this.marginLeft = 100;
        this.marginTop = 100;
        this.marginRight = 100;
        this.marginBottom = 100;
        this.renderOrder = -1;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Non-positive widths are ignored; setWidth(0) or setWidth(-5) keeps the current value, which
     * starts at 40. NaN also fails the > 0 test and is ignored.
     */
    public RouteArrowOptions setWidth(float width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    /**是否平滑线*/
    public RouteArrowOptions setSmoothed(boolean smoothed) {
        this.smoothed = smoothed;
        return this;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    /**是否封闭*/
    public RouteArrowOptions setClosed(boolean closed) {
        this.closed = closed;
        return this;
    }

    public int getMarginTop() {
        return marginTop;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a setter chain.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public RouteArrowOptions setReversed(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**设置路线尾纹理*/
    public RouteArrowOptions setRouteEndTexture(BitmapDescriptor texture) {
        // A null argument is ignored and keeps the routeEnd asset loaded in the initializer block.
        if (texture != null) {
            this.routeEndTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getWaypointTexture() {
        return waypointTexture;
    }

    /**
     * A null argument is ignored; modelOptions starts null, and recycle later releases the bitmap
     * descriptor taken from it.
     */
    public RouteArrowOptions setModelOptions(GL3DModelOptions options) {
        if (options != null) {
            this.modelOptions = options;
        }
        return this;
    }

    public BitmapDescriptor getLbsPassTexture() {
        return lbsPassTexture;
    }

    /**设置路径点纹理*/
    public RouteArrowOptions setWaypointTexture(BitmapDescriptor texture) {
        // A null argument leaves the current waypoint texture in place.
        if (texture != null) {
            this.waypointTexture = texture;
        }
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect these options.
     */
    public List<BitmapDescriptor> getTextureList() {
        return textureList;
    }

    /**是否开启流动渐变*/
    public RouteArrowOptions setFlowEnabled(boolean enabled) {
        this.flowEnabled = enabled;
        return this;
    }

    public BitmapDescriptor getLbsSlowTexture() {
        return lbsSlowTexture;
    }

    /**设置路线头纹理*/
    public RouteArrowOptions setRouteStartTexture(BitmapDescriptor texture) {
        // Ignores null, so the kstart asset default stays in place until a real texture is given.
        if (texture != null) {
            this.routeStartTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getLbsSlowUnselectedTexture() {
        return lbsSlowUnselectedTexture;
    }

    /**是否走虚线*/
    public RouteArrowOptions setDashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    public BitmapDescriptor getLbsGreenTexture() {
        return lbsGreenTexture;
    }

    /**是否圆形笔触*/
    public RouteArrowOptions setRoundCap(boolean roundCap) {
        this.roundCap = roundCap;
        return this;
    }

    public BitmapDescriptor getLbsGreenUnselectedTexture() {
        return lbsGreenUnselectedTexture;
    }

    /**
     * Returns void and does no range check, so any int is stored as given.
     */
    public void setSequenceIndex(int sequenceIndex) {
        this.sequenceIndex = sequenceIndex;
    }

    public BitmapDescriptor getStartTexture() {
        return startTexture;
    }

    /**渲染样式*/
    public RouteArrowOptions setArrowStyle(RouteArrowStyle style) {
        // Unlike the texture setters, this one accepts null and clears the style.
        this.arrowStyle = style;
        return this;
    }

    public BitmapDescriptor getRouteStartTexture() {
        return routeStartTexture;
    }

    /**设置锚点*/
    public RouteArrowOptions setAnchor(float anchorX, float anchorY) {
        // No range check is made; values are stored as given and copied unchanged by clone.
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public RouteArrowOptions setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public BitmapDescriptor getLbsCustomTexture() {
        return lbsCustomTexture;
    }

    public BitmapDescriptor getLbsNoUnselectedTexture() {
        return lbsNoUnselectedTexture;
    }

    public RouteArrowOptions setLbsSlowTexture(BitmapDescriptor texture) {
        // The same null-guard pattern appears in every lbs texture setter below: null keeps the
        // previous descriptor.
        if (null != texture) {
            this.lbsSlowTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getArrowTexture() {
        return arrowTexture;
    }

    public RouteArrowOptions setLbsSlowUnselectedTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsSlowUnselectedTexture = texture;
        }
        return this;
    }

    public int getSequenceIndex() {
        return sequenceIndex;
    }

    public RouteArrowOptions setLbsGreenTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsGreenTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getLbsSeriousTexture() {
        return lbsSeriousTexture;
    }

    public RouteArrowOptions setLbsGreenUnselectedTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsGreenUnselectedTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getLbsSeriousUnselectedTexture() {
        return lbsSeriousUnselectedTexture;
    }

    public RouteArrowOptions setStartTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.startTexture = texture;
        }
        return this;
    }

    public RouteArrowStyle getArrowStyle() {
        return arrowStyle;
    }

    public RouteArrowOptions setLbsCustomTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsCustomTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getDefaultTexture() {
        return defaultTexture;
    }

    public RouteArrowOptions setLbsNoUnselectedTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsNoUnselectedTexture = texture;
        }
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    /**
     * Accepts null, which clears the arrow texture; it starts null in the initializer block.
     */
    public RouteArrowOptions setArrowTexture(BitmapDescriptor texture) {
        this.arrowTexture = texture;
        return this;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public RouteArrowOptions setLbsSeriousTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsSeriousTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setLbsSeriousUnselectedTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsSeriousUnselectedTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setDefaultTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.defaultTexture = texture;
        }
        return this;
    }

    /**
     * A non-null car texture also turns textureListEnabled off, so a later setTextures call is
     * needed to switch back to the list; null changes neither field.
     */
    public RouteArrowOptions setCarTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.carTexture = texture;
            this.textureListEnabled = false;
        }
        return this;
    }

    /**复制配置*/
    @Override
    public RouteArrowOptions clone() {
        // Building through the constructor reruns the initializer's asset loads, and the
        // assignments below then overwrite those descriptors. Fields not copied keep the
        // new-instance defaults: smoothed, transparent, roundCap, renderOrder, refreshInterval,
        // defaultTexture, arrowTexture, modelOptions and infoWindowAdapter.
        try {
            RouteArrowOptions options = new RouteArrowOptions();
            // Each texture is copied through its own clone, and a null source texture stays null
            // in the copy.
            options.startTexture = null == this.startTexture ? null : this.startTexture.clone();
            options.endTexture = null == this.endTexture ? null : this.endTexture.clone();
            options.carTexture = null == this.carTexture ? null : this.carTexture.clone();
            options.lbsBaseTexture = null == this.lbsBaseTexture ? null : this.lbsBaseTexture.clone();
            options.lbsCustomTexture = null == this.lbsCustomTexture ? null : this.lbsCustomTexture.clone();
            options.lbsGreenTexture = null == this.lbsGreenTexture ? null : this.lbsGreenTexture.clone();
            options.lbsSlowTexture = null == this.lbsSlowTexture ? null : this.lbsSlowTexture.clone();
            options.lbsBadTexture = null == this.lbsBadTexture ? null : this.lbsBadTexture.clone();
            options.lbsSeriousTexture = null == this.lbsSeriousTexture ? null : this.lbsSeriousTexture.clone();
            options.lbsNoUnselectedTexture = null == this.lbsNoUnselectedTexture ? null : this.lbsNoUnselectedTexture.clone();
            options.lbsGreenUnselectedTexture = null == this.lbsGreenUnselectedTexture ? null : this.lbsGreenUnselectedTexture.clone();
            options.lbsSlowUnselectedTexture = null == this.lbsSlowUnselectedTexture ? null : this.lbsSlowUnselectedTexture.clone();
            options.lbsBadUnselectedTexture = null == this.lbsBadUnselectedTexture ? null : this.lbsBadUnselectedTexture.clone();
            options.lbsSeriousUnselectedTexture = null == this.lbsSeriousUnselectedTexture ? null : this.lbsSeriousUnselectedTexture.clone();
            options.lbsPassTexture = null == this.lbsPassTexture ? null : this.lbsPassTexture.clone();
            options.routeStartTexture = null == this.routeStartTexture ? null : this.routeStartTexture.clone();
            options.routeEndTexture = null == this.routeEndTexture ? null : this.routeEndTexture.clone();
            options.waypointTexture = null == this.waypointTexture ? null : this.waypointTexture.clone();
            options.width = this.width;
            options.flatten = this.flatten;
            options.flowEnabled = this.flowEnabled;
            options.closed = this.closed;
            options.stretchEnabled = this.stretchEnabled;
            options.sequenceIndex = this.sequenceIndex;
            options.colorIndex = this.colorIndex;
            options.greenTimeout = this.greenTimeout;
            options.slowTimeout = this.slowTimeout;
            options.badTimeout = this.badTimeout;
            options.seriousTimeout = this.seriousTimeout;
            options.marginLeft = this.marginLeft;
            options.marginTop = this.marginTop;
            options.marginRight = this.marginRight;
            options.marginBottom = this.marginBottom;
            options.anchorX = this.anchorX;
            options.anchorY = this.anchorY;
            options.scaleFactor = this.scaleFactor;
            options.arrowStyle = this.arrowStyle;
            // Creates a new list that holds the same descriptor elements, so adding to or removing
            // from one list does not change the other.
            options.textureList = null == this.textureList ? null : new ArrayList<>(this.textureList);
            options.textureInterval = this.textureInterval;
            options.textureListEnabled = this.textureListEnabled;
            options.dashed = this.dashed;
            options.reversed = this.reversed;
            return options;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**指定渲染顺序*/
    public RouteArrowOptions setRenderOrder(int renderOrder) {
        // No range check is made; the constructor's default is -1.
        this.renderOrder = renderOrder;
        return this;
    }

    public RouteArrowOptions setLbsBaseTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsBaseTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        // A null adapter is ignored, so once an adapter is set it cannot be cleared through this
        // method.
        if (adapter != null) {
            this.infoWindowAdapter = adapter;
        }
        return this;
    }

    public RouteArrowOptions setStretchEnabled(boolean enable) {
        this.stretchEnabled = enable;
        return this;
    }

    /**刷新间隔*/
    public RouteArrowOptions setRefreshInterval(int refreshInterval) {
        // Values below 1000 are raised to 1000; for example, 500 becomes 1000 and 2500 stays 2500.
        this.refreshInterval = Math.max(1000, refreshInterval);
        return this;
    }

    public RouteArrowOptions setEndTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.endTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setGreenTimeout(int timeout) {
        // The 3000 floor applies to all four timeout setters; for example, setGreenTimeout(1000)
        // stores 3000.
        this.greenTimeout = Math.max(3000, timeout);
        return this;
    }

    public RouteArrowOptions setSlowTimeout(int timeout) {
        // Same floor as the green timeout; the slow default of 60000 is far above it.
        this.slowTimeout = Math.max(3000, timeout);
        return this;
    }

    public RouteArrowOptions setFlatten(boolean flatten) {
        this.flatten = flatten;
        return this;
    }

    public float getTextureInterval() {
        return textureInterval;
    }

    public RouteArrowOptions setBadTimeout(int timeout) {
        // Clamped to at least 3000, matching the other timeout setters.
        this.badTimeout = Math.max(3000, timeout);
        return this;
    }

    public BitmapDescriptor getCarTexture() {
        return carTexture;
    }

    public RouteArrowOptions setSeriousTimeout(int timeout) {
        // This floor puts the field's own comment into effect: any value below 3000 becomes 3000.
        this.seriousTimeout = Math.max(3000, timeout);
        return this;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public boolean isSmoothed() {
        return smoothed;
    }

    public BitmapDescriptor getLbsBaseTexture() {
        return lbsBaseTexture;
    }

    public boolean isClosed() {
        return closed;
    }

    public BitmapDescriptor getEndTexture() {
        return endTexture;
    }

    public boolean isStretchEnabled() {
        return stretchEnabled;
    }

    public BitmapDescriptor getRouteEndTexture() {
        return routeEndTexture;
    }

    public boolean isReversed() {
        return reversed;
    }

    public GL3DModelOptions getModelOptions() {
        return modelOptions;
    }

    public boolean isFlatten() {
        return flatten;
    }

    public int getRenderOrder() {
        return renderOrder;
    }

    public boolean isFlowEnabled() {
        return flowEnabled;
    }

    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public boolean isTextureListEnabled() {
        return textureListEnabled;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public boolean isDashed() {
        return dashed;
    }

    public int getGreenTimeout() {
        return greenTimeout;
    }

    public boolean isRoundCap() {
        return roundCap;
    }

    public int getSlowTimeout() {
        return slowTimeout;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public int getBadTimeout() {
        return badTimeout;
    }

    public RouteArrowOptions setLbsBadTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsBadTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setLbsBadUnselectedTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsBadUnselectedTexture = texture;
        }
        return this;
    }

    public RouteArrowOptions setMargins(int left, int top, int right,
                                        int bottom) {
        // No validation is done; negative or very large margins are stored as given.
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        return this;
    }

    public RouteArrowOptions setScaleFactor(float scaleFactor) {
        // Clamps into 3 to 20; for example, 25 becomes 20 and 1 becomes 3. A NaN input passes
        // through both Math calls as NaN.
        this.scaleFactor = Math.max(3f, Math.min(scaleFactor, 20f));
        return this;
    }

    public int getSeriousTimeout() {
        return seriousTimeout;
    }

    public RouteArrowOptions setLbsPassTexture(BitmapDescriptor texture) {
        if (null != texture) {
            this.lbsPassTexture = texture;
        }
        return this;
    }

    public BitmapDescriptor getLbsBadTexture() {
        return lbsBadTexture;
    }

    /**
     * Releases the 18 texture fields and, if present, the model's bitmap descriptor.
     * defaultTexture, arrowTexture and the textureList entries are not recycled. The fields keep
     * their references afterwards, so the object still points at the released descriptors.
     */
    public void recycle() {
        recycleTexture(startTexture);
        recycleTexture(endTexture);
        recycleTexture(carTexture);
        recycleTexture(lbsBaseTexture);
        recycleTexture(lbsGreenTexture);
        recycleTexture(lbsSlowTexture);
        recycleTexture(lbsBadTexture);
        recycleTexture(lbsSeriousTexture);
        recycleTexture(lbsCustomTexture);
        recycleTexture(lbsPassTexture);
        recycleTexture(routeStartTexture);
        recycleTexture(routeEndTexture);
        recycleTexture(waypointTexture);
        recycleTexture(lbsNoUnselectedTexture);
        recycleTexture(lbsGreenUnselectedTexture);
        recycleTexture(lbsSlowUnselectedTexture);
        recycleTexture(lbsBadUnselectedTexture);
        recycleTexture(lbsSeriousUnselectedTexture);
        if (null != this.modelOptions) {
            recycleTexture(this.modelOptions.getBitmapDescriptor());
        }
    }

    public BitmapDescriptor getLbsBadUnselectedTexture() {
        return lbsBadUnselectedTexture;
    }

    public RouteArrowOptions setTextures(ArrayList<BitmapDescriptor> bitmapDescriptors,
                                         float interval) {
        // A null or empty list is ignored, and the previous list, interval and flag stay as they
        // were.
        if (null != bitmapDescriptors && bitmapDescriptors.size() > 0) {
            textureList = bitmapDescriptors;
            // An exact comparison with 0 picks the derived interval; for example, 3 textures with
            // interval 0 give 120, while any other interval, including a negative one, is stored
            // as given.
            if (interval != 0) {
                this.textureInterval = interval;
            } else {
                this.textureInterval = 360f / bitmapDescriptors.size();
            }
            // Turns list mode on, reversing what setCarTexture does to this flag.
            this.textureListEnabled = true;
        }
        return this;
    }

    /**
     * 回收纹理
     */
    public static void recycleTexture(BitmapDescriptor bitmapDescriptor) {
        // Skips null so callers can pass unset fields directly; recycle depends on this, because
        // any texture may be null after a failed asset load.
        if (null != bitmapDescriptor) {
            bitmapDescriptor.recycle();
        }
    }
}
