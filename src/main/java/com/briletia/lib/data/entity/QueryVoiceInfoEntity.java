package com.briletia.lib.data.entity;

/**
 * One value the voice texts are asked for.
 */
public class QueryVoiceInfoEntity {
    public String queryType;
    public String queryValue;
}
