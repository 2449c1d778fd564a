package map.engine

/**
 * A navigation engine of one SDK backend.
 */
interface NaviEngine
