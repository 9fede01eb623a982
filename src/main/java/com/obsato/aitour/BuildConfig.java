package com.obsato.aitour;

public final class BuildConfig {
    public BuildConfig() {
    }

    public static final Boolean DEBUG = false;
    public static final String HOST_URL = "https://api.travel-app.example/";
    public static final String WEB_URL = "https://webapp.travel-app.example/";
    public static final String APPLICATION_ID = "com.obsato.aitour";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.1.0";
    public static final String APP_VERSION = "1.1.0";
    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";
    public static final String PKG_TYPE = "正式包";
}
