package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's shared driver-passenger display (SCTX) endpoints: the order phases a driver uploads and the
 * routes reported for the passenger's side.
 *
 * <p>State (tables of {@link BackendServer}): "sctxOrders" (orderId -> the last phase uploaded, with driverUuid and
 * "phases", the routeStatus values in upload order), "sctxRoutes" (orderId + ":" + kind -> the last report of that
 * kind: route, followRoutes, mainOrderRoute, relayRoute).
 */
final class SctxEndpoints {

    private static final String ROOT = "/driver-app-api/api/driver/v1/sctx/";

    private SctxEndpoints() {
    }

    static void register() {
        BackendServer.register(ROOT + "orderSync", request -> {
            Map<String, Object> driver = request.driver();
            String orderId = request.string("orderId");
            if (orderId == null || orderId.isEmpty()) {
                throw new BackendServer.ApiError(400, "orderId missing");
            }
            Map<String, Object> order = BackendServer.table("sctxOrders").computeIfAbsent(orderId, k -> new LinkedHashMap<>());
            @SuppressWarnings("unchecked")
            List<Object> phases = (List<Object>) order.computeIfAbsent("phases", k -> new ArrayList<>());
            order.putAll(request.params);
            order.put("driverUuid", driver.get("uuid"));
            phases.add(request.integer("routeStatus", 0));
            order.put("phases", phases);
            return null;
        });
        for (String kind : new String[]{"route", "followRoutes", "mainOrderRoute", "relayRoute"}) {
            BackendServer.register(ROOT + kind, request -> {
                request.driver();
                String orderId = request.string("orderId");
                if (orderId == null || orderId.isEmpty()) {
                    throw new BackendServer.ApiError(400, "orderId missing");
                }
                BackendServer.table("sctxRoutes").put(orderId + ":" + kind, new LinkedHashMap<>(request.params));
                return null;
            });
        }
    }
}
