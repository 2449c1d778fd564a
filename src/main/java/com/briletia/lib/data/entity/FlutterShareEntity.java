package com.briletia.lib.data.entity;

/**
 * A share request from the Flutter side: the platform (1 WeChat friend, 2 WeChat moments), the
 * kind of content (0 image, 2 web page, 3 mini program) and the content itself.
 */
public class FlutterShareEntity {
    public Integer shareType;
    public Integer shareObjectType;
    public ShareObject shareObject;
}
