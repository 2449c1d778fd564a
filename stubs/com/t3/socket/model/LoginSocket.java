// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.model;

/** The body of a LOGIN frame: the device and the user's token. */
public class LoginSocket {
    public String model;
    public String platform;
    public String osVersion;
    public String brand;
    public String appVersion;
    public String deviceId;
    public String token;

    public LoginSocket(String model, String platform, String osVersion, String brand, String appVersion,
                       String deviceId, String token) {
        this.model = model;
        this.platform = platform;
        this.osVersion = osVersion;
        this.brand = brand;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
