package com.briletia.lib.event;

/**
 * A message from the Flutter page: the method it names and its JSON data.
 */
public class FlutterEventMessage {

    public String methodName;

    public String data;
}
