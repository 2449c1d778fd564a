package app.share.content;

/**
 * The type Plain share content.
 *
 */
public class PlainShareContent extends ShareContent {

}
