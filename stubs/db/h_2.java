// Stand-in for the carrier one-key login SDK's pre-login callback: a(code) on failure, b() on
// success.
package db;

public interface h_2 {
    void a(String code);

    void b();
}
