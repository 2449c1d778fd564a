// Stand-in for the AMap shared-display (SCTX) SDK's route arrow style, under the name RouteArrowOptions uses
// (the SDK can't be had here): a style value the options keep; nothing reads it.
package app.route;

public class RouteArrowStyle {
}
