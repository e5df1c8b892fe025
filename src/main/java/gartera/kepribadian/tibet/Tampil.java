package gartera.kepribadian.tibet;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Listens to the 3D turn of the outgoing page. When the turn ends, the outgoing page is hidden and
 * the next one is shown.
 */
public class Tampil implements Animation.AnimationListener {
    private final RelativeLayout mFrom;
    private final RelativeLayout mTo;

    public Tampil(boolean isFirstImage, RelativeLayout from, RelativeLayout to) {
        mFrom = from;
        mTo = to;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mFrom.clearAnimation();
        mFrom.setVisibility(View.GONE);
        mTo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
