// Stand-in for the share service's WechatMoments platform: only its name, which the app compares and hides by.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
