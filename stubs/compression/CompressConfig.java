// Stand-in for the video compression library's settings (the library's encoder can't be had
// here, see compressor.VideoCompressor): the default settings the app asks for.
package compression;

public class CompressConfig {

    private CompressConfig() {
    }

    public static CompressConfig defaultConfig() {
        return new CompressConfig();
    }
}
