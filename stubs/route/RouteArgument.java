// Stand-in for Bugly's CrashReport.UserStrategy (com.tencent:bugly crashreport) under the
// minified name the code uses: route.RouteArgument.Builder(kind) with a synchronized appVersion.
package route;

public final class RouteArgument {

    private RouteArgument() {
    }

    public static final class Builder {

        public final int kind;
        private String appVersion;

        public Builder(int kind) {
            this.kind = kind;
        }

        public synchronized String getAppVersion() {
            return appVersion;
        }

        public synchronized void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }
}
