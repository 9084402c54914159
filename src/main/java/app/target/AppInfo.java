/*
 * Holds descriptive values about the running application (package name, version name and code,
 * display name, platform and default Accept-Language) as plain strings. They are built through a
 * nested builder whose constructor takes three required values and whose setters fill in the rest.
 * build() hands the builder to the outer constructor, which copies each value through the
 * builder's static getters. toString renders the six values as a JSON-style object of quoted
 * strings.
 */
package app.target;

public class AppInfo {
    public String packageName;
    public String defaultAcceptLanguage;
    public String versionName;
    public String versionCode;
    public String appName;
    public String platform;

    /**
     * Reads every value through the static getters, so any optional value never set on the builder
     * stays null here.
     */
    public AppInfo(AppInfoBuilder builder) {
        this.packageName = AppInfoBuilder.getPackageName(builder);
        this.versionCode = AppInfoBuilder.getVersionCode(builder);
        this.appName = AppInfoBuilder.getAppName(builder);
        this.versionName = AppInfoBuilder.getVersionName(builder);
        this.platform = AppInfoBuilder.getPlatform(builder);
        this.defaultAcceptLanguage = AppInfoBuilder.getDefaultAcceptLanguage(builder);
    }

    public static class AppInfoBuilder {
        public String packageName;
        public String defaultAcceptLanguage;
        public String versionName;
        public String versionCode;
        public String appName;
        public String platform;

        /**
         * Package name, version code and app name are required up front; version name, platform
         * and accept language start as null until their setters run.
         */
        public AppInfoBuilder(String packageName, String versionCode, String appName) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.appName = appName;
        }

        public static String getPackageName(AppInfoBuilder builder) {
            return builder.packageName;
        }
        public static String getDefaultAcceptLanguage(AppInfoBuilder builder) {
            return builder.defaultAcceptLanguage;
        }
        public static String getVersionName(AppInfoBuilder builder) {
            return builder.versionName;
        }
        public static String getVersionCode(AppInfoBuilder builder) {
            return builder.versionCode;
        }
        public static String getAppName(AppInfoBuilder builder) {
            return builder.appName;
        }
        public static String getPlatform(AppInfoBuilder builder) {
            return builder.platform;
        }


        /**
         * Each setter returns the same builder so calls can be chained before build(), as
         * AppInfoLoader.load does.
         */
        public AppInfoBuilder setDefaultAcceptLanguage(String defaultAcceptLanguage) {
            this.defaultAcceptLanguage = defaultAcceptLanguage;
            return this;
        }

        public AppInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
        public AppInfoBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Each call creates a new AppInfo from the builder's current values; later setter calls do
         * not change instances already built.
         */
        public AppInfo build() {
            return new AppInfo(this);
        }
    }


    @Override
    public String toString() {
        // Every value is placed between quotes as it stands, so a null field appears as the quoted
        // word null.
        return "{" +
                "\"appName\":\"" + appName + "\"," +
                "\"packageName\":\"" + packageName + "\"," +
                "\"platform\":\"" + platform + "\"," +
                "\"versionName\":\"" + versionName + "\"," +
                "\"versionCode\":\"" + versionCode + "\"," +
                "\"defaultAcceptLanguage\":\"" + defaultAcceptLanguage + "\"" +
                "}";
    }
}
