// Back-end stand-in: the GIS host's endpoints (place search, reverse geocoding, driving routes).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The GIS host's endpoints of the back-end stand-in (the app's /gis host): reverse geocoding, place search around a
 * point or by keyword, and driving routes. They answer from the stand-in's own small place list and compute each reply
 * from the request: the nearest place's address, the places in the radius nearest first, the places whose name or
 * address holds the keywords, and one route through the given points with its length and time.
 */
public final class GisEndpoints {
    private static final int PAGE_SIZE = 10;
    /** Average urban driving speed, metres per second (30 km/h). */
    private static final double SPEED = 30 / 3.6;
    /** Roads are longer than the straight line between their ends. */
    private static final double ROAD_FACTOR = 1.3;

    private static final class Place {
        final String id, name, address, city, cityCode, adCode, district;
        final double lat, lng;

        Place(String id, String name, String address, String city, String cityCode, String adCode, String district,
              double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.city = city;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> places = new ArrayList<>();

    static {
        places.add(new Place("P0001", "天安门", "东城区长安街", "北京市", "010", "110101", "东城区", 39.908722, 116.397499));
        places.add(new Place("P0002", "北京站", "东城区毛家湾胡同甲13号", "北京市", "010", "110101", "东城区", 39.902976, 116.427287));
        places.add(new Place("P0003", "王府井百货", "东城区王府井大街255号", "北京市", "010", "110101", "东城区", 39.914346, 116.410930));
        places.add(new Place("P0004", "北京西站", "丰台区莲花池东路118号", "北京市", "010", "110106", "丰台区", 39.894917, 116.321980));
        places.add(new Place("P0005", "国贸大厦", "朝阳区建国门外大街1号", "北京市", "010", "110105", "朝阳区", 39.909205, 116.460988));
        places.add(new Place("P0006", "三里屯太古里", "朝阳区三里屯路19号", "北京市", "010", "110105", "朝阳区", 39.933780, 116.454542));
        places.add(new Place("P0007", "中关村广场", "海淀区中关村大街", "北京市", "010", "110108", "海淀区", 39.982950, 116.316830));
        places.add(new Place("P0008", "北京南站", "丰台区永外大街车站路12号", "北京市", "010", "110106", "丰台区", 39.865246, 116.378517));
        places.add(new Place("P0009", "南京南站", "雨花台区玉兰路98号", "南京市", "025", "320114", "雨花台区", 31.968789, 118.797499));
        places.add(new Place("P0010", "新街口", "秦淮区中山路1号", "南京市", "025", "320104", "秦淮区", 32.041544, 118.784184));
        places.add(new Place("P0011", "南京站", "玄武区龙蟠路111号", "南京市", "025", "320102", "玄武区", 32.089426, 118.797057));
        places.add(new Place("P0012", "夫子庙", "秦淮区贡院街152号", "南京市", "025", "320104", "秦淮区", 32.021740, 118.788810));
    }

    private static final String ROOT = "/gis/ws/lbs/v2/";

    static void register() {
        BackendServer.register(ROOT + "geocode/regeo", request -> {
            double[] coord = point(request.params.get("coord"));
            if (coord == null) throw new BackendServer.ApiError(400, "coord missing");
            return regeo(coord[0], coord[1]);
        });
        BackendServer.register(ROOT + "poi/around", request -> {
            double[] coord = point(request.params.get("coord"));
            if (coord == null) throw new BackendServer.ApiError(400, "coord missing");
            return around(coord[0], coord[1], request.integer("radius", 1000), request.string("keywords"),
                    request.integer("pageIndex", 1));
        });
        BackendServer.register(ROOT + "poi/keyword", request -> keyword(request.string("keywords"),
                request.string("adCode"), request.string("cityName"), request.integer("pageIndex", 1)));
        BackendServer.register(ROOT + "direction/driving", request -> {
            List<double[]> points = new ArrayList<>();
            double[] origin = point(request.params.get("origin"));
            double[] dest = point(request.params.get("dest"));
            if (origin == null || dest == null) throw new BackendServer.ApiError(400, "origin or dest missing");
            points.add(origin);
            Object waypoints = request.params.get("waypoints");
            if (waypoints instanceof List) {
                for (Object w : (List<?>) waypoints) {
                    double[] p = point(w);
                    if (p != null) points.add(p);
                }
            }
            points.add(dest);
            return driving(points);
        });
    }

    /** {lat, lng} of a {"lng": .., "lat": ..} map; null when either is missing. */
    private static double[] point(Object value) {
        if (!(value instanceof Map)) return null;
        Object lat = ((Map<?, ?>) value).get("lat"), lng = ((Map<?, ?>) value).get("lng");
        if (!(lat instanceof Number) || !(lng instanceof Number)) return null;
        return new double[]{((Number) lat).doubleValue(), ((Number) lng).doubleValue()};
    }

    /** Metres between two points on the sphere. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, Object> placeJson(Place p, Double distance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("address", p.address);
        m.put("lat", p.lat);
        m.put("lng", p.lng);
        m.put("city", p.city);
        m.put("cityCode", p.cityCode);
        m.put("adCode", p.adCode);
        m.put("district", p.district);
        if (distance != null) m.put("distance", Math.round(distance));
        return m;
    }

    /** The address of the place nearest the point; null when there are no places. */
    static Map<String, Object> regeo(double lat, double lng) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        if (nearest == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", lat);
        m.put("lng", lng);
        m.put("formattedAddress", nearest.city + nearest.address + nearest.name + "附近");
        m.put("address", nearest.address);
        m.put("city", nearest.city);
        m.put("cityCode", nearest.cityCode);
        m.put("adCode", nearest.adCode);
        m.put("district", nearest.district);
        m.put("poiId", nearest.id);
        m.put("poiName", nearest.name);
        return m;
    }

    private static boolean matches(Place p, String keywords) {
        if (keywords == null || keywords.isEmpty()) return true;
        String k = keywords.toLowerCase(Locale.ROOT);
        return p.name.toLowerCase(Locale.ROOT).contains(k) || p.address.toLowerCase(Locale.ROOT).contains(k);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int pageIndex) {
        int from = Math.max(0, (pageIndex - 1) * PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("pageIndex", pageIndex);
        m.put("pageSize", PAGE_SIZE);
        m.put("pois", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        return m;
    }

    /** Places within radius metres of the point that match the keywords, nearest first. */
    static Map<String, Object> around(double lat, double lng, int radius, String keywords, int pageIndex) {
        List<Place> hits = new ArrayList<>();
        for (Place p : places) {
            if (matches(p, keywords) && distance(lat, lng, p.lat, p.lng) <= radius) hits.add(p);
        }
        hits.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place p : hits) out.add(placeJson(p, distance(lat, lng, p.lat, p.lng)));
        return page(out, pageIndex);
    }

    /** Places whose name or address holds the keywords, in the city or area when one is given. */
    static Map<String, Object> keyword(String keywords, String adCode, String cityName, int pageIndex) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place p : places) {
            if (!matches(p, keywords)) continue;
            if (adCode != null && !adCode.isEmpty() && !p.adCode.startsWith(adCode) && !p.cityCode.equals(adCode)) continue;
            if (cityName != null && !cityName.isEmpty() && !p.city.startsWith(cityName)) continue;
            out.add(placeJson(p, null));
        }
        return page(out, pageIndex);
    }

    /**
     * One route through the points in order: its polyline, its length (straight legs times a road factor) and its
     * time at an average city speed. Null with fewer than two points.
     */
    static Map<String, Object> driving(List<double[]> points) {
        if (points.size() < 2) return null;
        List<Map<String, Object>> polyline = new ArrayList<>();
        double metres = 0;
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            if (i > 0) {
                double[] q = points.get(i - 1);
                metres += distance(q[0], q[1], p[0], p[1]) * ROAD_FACTOR;
            }
            Map<String, Object> pt = new LinkedHashMap<>();
            pt.put("lat", p[0]);
            pt.put("lng", p[1]);
            polyline.add(pt);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("distance", Math.round(metres));
        route.put("duration", Math.round(metres / SPEED));
        route.put("polyline", polyline);
        List<Map<String, Object>> routes = new ArrayList<>();
        routes.add(route);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("routes", routes);
        return m;
    }
}
