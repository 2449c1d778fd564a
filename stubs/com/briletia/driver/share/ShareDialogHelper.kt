// Stand-in for the maker's share module (not served). Sharing needs the WeChat app, which this
// host does not have: show() keeps the options it was given and ends as a share the user
// cancelled.
package com.briletia.driver.share

object ShareDialogHelper {

    /** What may be shared: the poster, and what goes to a friend and to the moments. */
    class ShareOptions {
        var poster: PosterShareEntity? = null
        var friend: ShareEntity? = null
        var moments: ShareEntity? = null
    }

    /** The options of the last share asked for. */
    var lastOptions: ShareOptions? = null
        private set

    fun show(
        options: ShareOptions,
        onStart: (ShareMedium) -> Unit,
        onResult: (ShareMedium, Int, String?) -> Unit,
        onCancel: () -> Unit
    ) {
        lastOptions = options
        onCancel()
    }
}
