/*
 * Build settings held as static final constants: a debug flag set to false, an application id, a
 * release build type and two RSA key strings.
 */
package config;

public final class AppConfig2 {
    
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.t3.car.driver.base.lib";
    public static final String BUILD_TYPE = "release";
    
    /**
     * rsa
     */
    public static final String rsaPrivateKey = "YOUR_RSA_PRIVATE_KEY";
    /**
     * The three literals joined with plus form one constant expression, so the key is a single
     * String constant.
     */
    public static final String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0bdRCaU0XxwrN8XBRKzSYMDUFh1tcB4VdG1eRXhyl+CdJfmQGLqi4" +
            "/raAK/FgCOxqlVcTX66OugrZbX/Ajz0geupn7jasdVhASyLz4OqYo21ZxWSX9lQHj/rIEqpDsfLcNSYm7dyIy6QVaSR0s3I1" +
            "8dG0cuc1+nojzOnU7iJxLQIDAQAB";
}
