// Stand-in for the carrier one-key login SDK's init callback: a() on success, b(msg) on failure.
package db;

public interface c_2 {
    void a();

    void b(String msg);
}
