package com.briletia.lib.data;

/**
 * A prompt popup the socket pushes (a medal won, a notice): its icon and name, the dialog's and
 * button's pictures and text, and the H5 path it links to.
 */
public class PopUpPromptEntity {

    public String iconUrl;

    public String mainIconName;

    public String showDialogBg;

    public String showBtnName;

    public String showBtnBg;

    public String linkUrl;
}
