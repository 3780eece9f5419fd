// Replacement for recyclerview-animators' ScaleInAnimator (not served for the support library):
// added items grow from scale 0 to 1, removed items shrink to 0.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Changes scaleX and scaleY together; resetView restores both to 1.
 */
public class ScaleInAnimator extends AddRemoveAnimator {

    public ScaleInAnimator() {
    }

    @Override
    void prepareAdd(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    void animateIn(ViewPropertyAnimator animation) {
        animation.scaleX(1f).scaleY(1f);
    }

    @Override
    void animateOut(ViewPropertyAnimator animation) {
        animation.scaleX(0f).scaleY(0f);
    }

    @Override
    void resetView(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
