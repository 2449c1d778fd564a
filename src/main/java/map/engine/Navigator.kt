package map.engine

/**
 * The navigator of one SDK backend's navigation engine.
 */
interface Navigator
