// Stand-in for Banner 1.4 (com.youth.banner, not served by the registry): the loader base class; a
// subclass puts one image (a URL, resource id or file) into the ImageView the Banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
