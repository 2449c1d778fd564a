package com.briletia.lib.data.entity;

import java.util.List;

/**
 * An electronic (or traffic) fence: its outline (one or more scopes), how it is drawn, its callout
 * on the car marker and whether orders are received inside it.
 * showType 2 draws it and 3 removes it; type 6 is an electronic fence drawn dashed.
 */
public class FenceEntity {
    private String fenceUuid;
    private int type;
    private int showType;
    private String content;
    private boolean receiverOrder = true;
    private FenceShape fenceShape;
    private FenceStyle fenceStyle;
    private CalloutStyle calloutStyle;

    public String getFenceUuid() {
        return fenceUuid;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public String getContent() {
        return content;
    }

    public boolean getReceiverOrder() {
        return receiverOrder;
    }

    public FenceShape getFenceShape() {
        return fenceShape == null ? new FenceShape() : fenceShape;
    }

    public FenceStyle getFenceStyle() {
        return fenceStyle == null ? new FenceStyle() : fenceStyle;
    }

    public CalloutStyle getCalloutStyle() {
        return calloutStyle == null ? new CalloutStyle() : calloutStyle;
    }

    /**
     * A fence is drawn when it has an outline and is not marked for removal (show type 3).
     */
    public boolean shouldDraw() {
        List<Scope> scopes = getFenceShape().getScopeList();
        return showType != 3 && scopes != null && !scopes.isEmpty();
    }

    public static class FenceShape {
        private List<Scope> scopeList;

        public List<Scope> getScopeList() {
            return scopeList;
        }
    }

    /** One closed outline of the fence. */
    public static class Scope {
        private List<Point> points;

        public List<Point> getPoints() {
            return points;
        }
    }

    public static class Point {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /** Colours as "#RRGGBB", alpha 0 to 1, line width in dp, line type 0 solid and 1 dashed. */
    public static class FenceStyle {
        private String fillColor = "#3289FA";
        private float alpha = 0.2f;
        private String lineColor = "#3289FA";
        private float lineWidth = 2f;
        private int lineType;

        public String getFillColor() {
            return fillColor;
        }

        public float getAlpha() {
            return alpha;
        }

        public String getLineColor() {
            return lineColor;
        }

        public float getLineWidth() {
            return lineWidth;
        }

        public int getLineType() {
            return lineType;
        }
    }

    /** The text shown on the car marker while inside the fence. */
    public static class CalloutStyle {
        private String text;

        public String getText() {
            return text;
        }
    }
}
