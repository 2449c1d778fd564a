// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), which cannot be had here.
package com.baidu.idl.face.platform;

/** The liveness actions a user can be asked to perform. */
public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight
}
