// Stand-in for the Tencent search SDK's driving parameters (the SDK can't be had here): the route policies.
package com.tencent.lbssearch.object.param;

public class DrivingParam {
    public enum Policy {
        PICKUP
    }
}
