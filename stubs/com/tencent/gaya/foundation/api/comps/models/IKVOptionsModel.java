// Stand-in for the Tencent Gaya framework's key-value options type (the SDK framework can't be had here).
package com.tencent.gaya.foundation.api.comps.models;

public interface IKVOptionsModel {
}
