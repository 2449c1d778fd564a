package app.response;

/**
 * A raw reply with nothing beyond its data.
 */
public class DefaultRawResponse extends RawResponse {

    public DefaultRawResponse(String data) {
        super(data);
    }
}
