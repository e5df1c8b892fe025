/*
 * Animates a view turning about its vertical axis, moving linearly from a start angle to an end
 * angle around a given pivot point. The Animation framework calls initialize, which creates the
 * Camera, before applyTransformation uses that Camera on each frame to build the 3D rotation
 * matrix.
 */
package gartera.kepribadian.tibet;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Efek extends Animation {
    private final float mCenterX;
    private final float mCenterY;
    private final float mFromDegrees;
    private final float mToDegrees;
    private Camera mCamera;
    

    public Efek(float fromDegrees, float toDegrees, float centerX, float centerY) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        
        final float fromDegrees = mFromDegrees;
        // Linear blend of the two angles: going from 0 to 90 degrees, an interpolatedTime of 0.5
        // gives 45.
        float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting by minus the center before the rotation and by plus the center after it moves
        // the pivot from the view's top-left corner to (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);        
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here rather than in the constructor, so applyTransformation depends on
        // initialize having run first.
        mCamera = new Camera();
    }

}
