// Replacement for recyclerview-animators' FlipInBottomXAnimator (not served for the support
// library): added items flip up around the X axis from -90 degrees, removed items flip away.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Touches only rotationX; resetView returns it to 0, the resting angle.
 */
public class FlipInBottomXAnimator extends AddRemoveAnimator {

    public FlipInBottomXAnimator() {
    }

    @Override
    void prepareAdd(View view) {
        view.setRotationX(-90f);
    }

    @Override
    void animateIn(ViewPropertyAnimator animation) {
        animation.rotationX(0f);
    }

    @Override
    void animateOut(ViewPropertyAnimator animation) {
        animation.rotationX(-90f);
    }

    @Override
    void resetView(View view) {
        view.setRotationX(0f);
    }
}
