/* Stand-in for MVPArms (JessYan) com.jess.arms.http.imageloader.ImageLoader: LUM only injects it (it loads images with Glide directly). */
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
