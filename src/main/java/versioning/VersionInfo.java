/*
 * Pairs an integer version code with a version name of any type.
 */
package versioning;

public class VersionInfo<N> {
    public final int versionCode;
    public final N versionName;

    public VersionInfo(int versionCode, N versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
