package navidata

/**
 * One step of a driving route: its kind ([type], 0 a driving step), how it ends ([endType], the
 * kind of place the step ends at; 0 when unknown) and the traffic lights on it ([lightCount]).
 */
class RouteStep(
    val type: Int = 0,
    val endType: Int = 0,
    val lightCount: Int = 0
)
