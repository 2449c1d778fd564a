package app.share.content;

/**
 * The type Object share content.
 *
 */
public class ObjectShareContent extends ShareContent {
    /**
     * 分享的内容object
     */
    public Object content;


    /**
     * Gets content.
     *
     * @return the content
     */
    public Object getContent() {
        // Returned as set, with no type check; callers must cast to the type they stored.
        return content;
    }

    /**
     * Sets content.
     *
     * @param content the content
     */
    public void setContent(Object content) {
        this.content = content;
    }
}
