/*
 * Stand-in for the Umeng share SDK's media object interface (4.x), which is not served.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
