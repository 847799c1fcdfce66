// Stand-in for the share service's Wechat platform: only its name, which the app compares and hides by.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
