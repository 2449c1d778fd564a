package com.briletia.lib.socket;

/**
 * The picture-style dialog the socket pushes (17006), handed as it came to the dialog helper.
 */
public class CommonImageStyleDialogEntity {
}
