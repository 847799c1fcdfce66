// Stand-in for the share service's one-step share sheet: holds what the app sets; show() makes it the
// shown sheet, and choosing a platform (shareTo, called by a test or run in place of the user's tap)
// lets the app's customize callback adjust the parameters, then shares on that platform.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static OnekeyShare shown;

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;
    private final List<String> hidden = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        shown = this;
    }

    /** The sheet last shown (for tests). */
    public static OnekeyShare getShown() {
        return shown;
    }

    /** Shares to the named platform as the user's choice would; false if the app hid that platform. */
    public boolean shareTo(String platformName) {
        if (hidden.contains(platformName)) {
            return false;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setUrl(url);
        params.setImagePath(imagePath);
        params.setImageUrl(imageUrl);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
        return true;
    }
}
