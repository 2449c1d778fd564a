/*
 * Integer constants, implicitly public static final because they are interface fields.
 * DEFAULT_SWITCH has the same value as SWITCH_ON, and TWO_HOURS_MILLIS evaluates to 7,200,000,
 * within int range.
 */
package app.ralvato;

public interface SmartCruiseConstants {

    int SWITCH_ON = 1;

    int SWITCH_OFF = 2;

    int DEFAULT_SWITCH = 1;

    int DEFAULT_FREE_KEEP_TODAY_ORDER = 0;

    int DEFAULT_REDISPATCH_STRATEGY_TYPE = 0;

    int DEFAULT_PREFER_TIME_PARK = 1;

    int DEFAULT_EARLY_RED_PACKET = 0;

    /**
     * 2小时 毫秒
     */
    int TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000;
}
