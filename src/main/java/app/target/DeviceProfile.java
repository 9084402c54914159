/*
 * Holds the device facts that DeviceInfo.init collects in an object whose fields cannot change
 * once it is built. toString writes those fields as JSON object text by string concatenation and
 * adds a fixed "platform":"android" entry.
 */
package app.target;

/**
 * The device facts sent to the Target visual editor. toString gives JSON object text, as AppInfo's does, since
 * callers embed it by parsing that text.
 */
public class DeviceProfile {
    public final String deviceId;
    public final String manufacturer;
    public final String model;
    public final String osVersion;
    public final int screenWidth;
    public final int screenHeight;
    public final double density;

    public DeviceProfile(String deviceId, String manufacturer, String model, String osVersion,
                         int screenWidth, int screenHeight, double density) {
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
    }

    @Override
    public String toString() {
        // String fields are placed inside quotes exactly as they are, and numbers are written
        // bare. For example, 1080, 2400 and 2.75 give
        // "screenWidth":1080,"screenHeight":2400,"density":2.75. A null model becomes
        // "model":"null".
        return "{" +
                "\"deviceId\":\"" + deviceId + "\"," +
                "\"manufacturer\":\"" + manufacturer + "\"," +
                "\"model\":\"" + model + "\"," +
                "\"osVersion\":\"" + osVersion + "\"," +
                "\"platform\":\"android\"," +
                "\"screenWidth\":" + screenWidth + "," +
                "\"screenHeight\":" + screenHeight + "," +
                "\"density\":" + density +
                "}";
    }
}
