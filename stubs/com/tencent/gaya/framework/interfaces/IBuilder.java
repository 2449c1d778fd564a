// Stand-in for the Tencent Gaya framework's builder type (the SDK framework can't be had here).
package com.tencent.gaya.framework.interfaces;

public interface IBuilder<T> {
    T build();
}
