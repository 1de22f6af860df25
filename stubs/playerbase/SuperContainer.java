/*
 * Stand-in for the playerbase video library's container view (the library is a player and
 * renderer): the video's surface at the bottom, then the covers ordered by level. With
 * AspectRatio_FIT_PARENT the surface keeps the video's ratio inside the container; other ratios
 * fill it.
 */
package playerbase;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import playerbase.receiver.BaseCover;
import playerbase.render.RenderAspect;

public class SuperContainer extends FrameLayout {

    private final SurfaceView renderView;
    private final List<BaseCover> covers = new ArrayList<>();
    private RenderAspect aspectRatio = RenderAspect.AspectRatio_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;

    public SuperContainer(Context context, SurfaceHolder.Callback surfaceCallback) {
        super(context);
        renderView = new SurfaceView(context);
        renderView.getHolder().addCallback(surfaceCallback);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    public void addCover(BaseCover cover) {
        int index = 0;
        while (index < covers.size() && covers.get(index).g() <= cover.g()) {
            index++;
        }
        covers.add(index, cover);
        View view = cover.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // index 0 is the surface
        addView(view, index + 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover.attached();
    }

    public void removeCover(BaseCover cover) {
        cover.detached();
        covers.remove(cover);
        removeView(cover.getView());
    }

    public void setAspectRatio(RenderAspect aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio == RenderAspect.AspectRatio_FIT_PARENT && videoWidth > 0 && videoHeight > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        renderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
