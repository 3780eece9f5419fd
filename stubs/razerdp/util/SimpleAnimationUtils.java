// Replacement for razerdp BasePopup 2.x (only 3.x, AndroidX-based, is served): only the members the app calls.
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SimpleAnimationUtils {

    private SimpleAnimationUtils() {
    }

    /**
     * Vertical slide measured in the view's own height: from -1 to 0 slides in from one height above,
     * 0 to -1 slides back up. The end position is kept after the animation.
     */
    public static Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }
}
