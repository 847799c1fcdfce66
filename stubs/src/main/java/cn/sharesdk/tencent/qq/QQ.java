// Stand-in for the share service's QQ platform: only its name, which the app compares and hides by.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
