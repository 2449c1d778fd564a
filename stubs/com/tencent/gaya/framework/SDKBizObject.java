// Stand-in for the Tencent Gaya framework's SDK object (the SDK framework can't be had here): owns a component
// context.
package com.tencent.gaya.framework;

public class SDKBizObject {
    private final BizContext bizContext = new BizContext();

    public BizContext getBizContext() {
        return bizContext;
    }
}
