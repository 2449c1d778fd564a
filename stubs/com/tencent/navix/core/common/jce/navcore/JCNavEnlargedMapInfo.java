// Stand-in for the Tencent NaviX engine's junction-view record (the native engine can't be had here): the cached
// image's name and its data type (0 vector pattern, 10001 real scene).
package com.tencent.navix.core.common.jce.navcore;

public class JCNavEnlargedMapInfo {
    public String pattern_url_ = "";
    public int data_type_;
}
