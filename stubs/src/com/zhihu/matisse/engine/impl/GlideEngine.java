// Stand-in for Matisse (com.zhihu.android:matisse, not served by the registry): the image engine handed
// to the picker; the system picker that stands in draws its own thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
