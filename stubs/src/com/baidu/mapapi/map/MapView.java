// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by the registry): a plain view that draws the
// markers and polylines of its BaiduMap (Web Mercator around the map status), shows the info window
// and passes taps to the marker and map click listeners. No tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These two calls are ignored, since this view draws no scale bar or zoom buttons, while the
     * SDK's view shows or hides them here.
     */
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * These three lifecycle calls do nothing here, while the SDK's view pauses and resumes its map
     * rendering and saves its state in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.mapStatus.zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toScreen(LatLng point) {
        LatLng centre = map.mapStatus.target;
        double size = worldSize();
        return new PointF((float) ((mercatorX(point.longitude) - mercatorX(centre.longitude)) * size + getWidth() / 2.0),
                (float) ((mercatorY(point.latitude) - mercatorY(centre.latitude)) * size + getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.mapStatus.target;
        double size = worldSize();
        double mx = mercatorX(centre.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(centre.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private Rect markerBounds(Marker marker, Drawable icon) {
        PointF p = toScreen(marker.position);
        int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
        int left = Math.round(p.x - w * marker.anchorX), top = Math.round(p.y - h * marker.anchorY);
        return new Rect(left, top, left + w, top + h);
    }

    private Drawable icon(Marker marker) {
        return marker.icon == null ? null : getContext().getDrawable(marker.icon.resourceId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    PointF a = toScreen(line.points.get(i - 1)), b = toScreen(line.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
                }
            }
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Drawable icon = icon((Marker) overlay);
                if (icon != null) {
                    icon.setBounds(markerBounds((Marker) overlay, icon));
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            View view = window.view;
            PointF p = toScreen(window.position);
            int l = Math.round(p.x - view.getMeasuredWidth() / 2f);
            int t = Math.round(p.y + window.yOffset - view.getMeasuredHeight());
            view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a tap, even one that ends a drag, and no gesture pans or
        // zooms the map, unlike the SDK's view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            List<Overlay> overlays = new ArrayList<>(map.overlays);
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (!(overlays.get(i) instanceof Marker)) continue;
                Marker marker = (Marker) overlays.get(i);
                Drawable icon = icon(marker);
                if (icon != null && markerBounds(marker, icon).contains((int) event.getX(), (int) event.getY())) {
                    for (BaiduMap.OnMarkerClickListener listener : new ArrayList<>(map.markerClickListeners)) {
                        if (listener.onMarkerClick(marker)) break;
                    }
                    return true;
                }
            }
            if (map.mapClickListener != null) {
                map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
        }
        return true;
    }
}
