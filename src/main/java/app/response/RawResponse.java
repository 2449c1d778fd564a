package app.response;

/**
 * A raw reply whose data is the JSON text a request is built from.
 */
public abstract class RawResponse {

    private final String data;

    protected RawResponse(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
