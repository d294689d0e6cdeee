// Stand-in for Umeng share's SHARE_MEDIA (not on Maven Central): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
