// Stand-in for the AMap shared-display (SCTX) SDK's reply base, under the name its request classes in com/amap use (the
// SDK can't be had here): a code, a message, the source and the payload.
package contract;

public class ComponentContract<T> {
    public int code;
    public String message;
    public String source;
    public T payload;
}
