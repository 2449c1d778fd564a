package map.engine

/**
 * A map engine of one SDK backend.
 */
interface MapEngine
