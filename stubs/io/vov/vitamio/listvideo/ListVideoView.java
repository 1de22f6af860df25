// Stand-in for the Vitamio player library's video view for list rows: the player controllers'
// video view (CommonVideoView) that also tells a listener when its drawing surface comes and goes.
package io.vov.vitamio.listvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lorlanex.android.playercontroller.CommonVideoView;

public class ListVideoView extends CommonVideoView implements TextureView.SurfaceTextureListener {

    public interface SurfaceEventListener {
        void onSurfaceCreated();

        void onSurfaceDestroy();
    }

    private SurfaceEventListener surfaceEventListener;

    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setSurfaceEventListener(SurfaceEventListener listener) {
        surfaceEventListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceEventListener != null) {
            surfaceEventListener.onSurfaceCreated();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceEventListener != null) {
            surfaceEventListener.onSurfaceDestroy();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
