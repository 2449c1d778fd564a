// Stand-in for the support library's Fragment, which arouter-api 1.5.2 names when it builds the
// page of a fragment route (an Android build's jetifier points that name at androidx, which the
// app's fragments are): the class the check needs, of which no fragment here is an instance.
package android.support.v4.app;

public class Fragment {
}
