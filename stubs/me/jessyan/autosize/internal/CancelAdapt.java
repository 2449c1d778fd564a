// Stand-in for AndroidAutoSize's marker (not served by Maven Central): a page that implements it
// keeps the system's density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
