// Stand-in for the share service's SinaWeibo platform: only its name, which the app compares and hides by.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
