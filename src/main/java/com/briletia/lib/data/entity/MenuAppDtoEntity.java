package com.briletia.lib.data.entity;

/**
 * An app of the apps page.
 */
public class MenuAppDtoEntity {
}
