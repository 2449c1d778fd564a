package camera;

/**
 * A camera change handed to MapDelegate.moveCamera; each map controller turns the subtypes into its
 * SDK's camera update.
 */
public class CameraUpdate3 {
}
