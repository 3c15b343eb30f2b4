/*
 * Fades a view in or out depending on its current visibility, over the system double-tap timeout.
 */
package io.ralravio.utils.gestures;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewConfiguration;

final class AnimationUtils {

    private AnimationUtils() {
        throw new AssertionError();
    }

    static void animateVisibility(final View view) {
        // Only VISIBLE counts as shown; a GONE or INVISIBLE view is faded in.
        boolean isVisible = view.getVisibility() == View.VISIBLE;

        ObjectAnimator alpha;
        if (isVisible) {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        } else {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }
        alpha.setDuration(ViewConfiguration.getDoubleTapTimeout());

        // A view fading out becomes GONE only after the animation ends, while a view fading in is
        // made VISIBLE before start so the alpha ramp from 0 can be seen.
        if (isVisible) {
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        } else {
            view.setVisibility(View.VISIBLE);
        }

        alpha.start();
    }
}
