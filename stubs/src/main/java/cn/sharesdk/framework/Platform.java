// Stand-in for the share service's platform: takes the share parameters and reports completion to the
// listener the app gave. No outside service is reached; the last share stays readable for a test.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private static Platform lastPlatform;
    private static ShareParams lastShare;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastPlatform = this;
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The platform of the last share (for tests). */
    public static Platform getLastPlatform() {
        return lastPlatform;
    }

    /** The parameters of the last share (for tests). */
    public static ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imagePath;
        private String imageUrl;
        private int shareType;

        public void setText(String text) { this.text = text; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }

        public String getText() { return text; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getUrl() { return url; }
        public String getImagePath() { return imagePath; }
        public String getImageUrl() { return imageUrl; }
        public int getShareType() { return shareType; }
    }
}
