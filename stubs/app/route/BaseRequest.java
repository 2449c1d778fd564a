// Stand-in for the AMap shared-display (SCTX) SDK's request base, under the name its request classes in com/amap use
// (the SDK can't be had here).
package app.route;

public abstract class BaseRequest {
}
