package com.briletia.lib.socket;

/**
 * The picture-style dialog the socket pushes (17006), handed as it came to the dialog helper: a
 * picture with its link, an optional title and icon, and up to two buttons with their links.
 */
public class CommonImageStyleDialogEntity {
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String iconUrl;
    public String leftTitle;
    public String leftBackground;
    public String leftJumpUrl;
    public String rightTitle;
    public String rightBackground;
    public String rightJumpUrl;
}
