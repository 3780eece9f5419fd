// Replacement for recyclerview-animators (not served for the support library): the shared part
// of ScaleInAnimator and FlipInBottomXAnimator. Adds and removes run a subclass-defined view
// property animation; moves and changes stay with DefaultItemAnimator.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

abstract class AddRemoveAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();
    private boolean movesPending;
    private boolean changesPending;

    /** Puts a view that is about to appear into its start state. */
    abstract void prepareAdd(View view);

    /** Animates a prepared view to its normal state. */
    abstract void animateIn(ViewPropertyAnimator animation);

    /** Animates a view to its gone state. */
    abstract void animateOut(ViewPropertyAnimator animation);

    /** Restores every property touched by the subclass. */
    abstract void resetView(View view);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareAdd(holder.itemView);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean scheduled = super.animateMove(holder, fromX, fromY, toX, toY);
        movesPending |= scheduled;
        return scheduled;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        boolean scheduled = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        changesPending |= scheduled;
        return scheduled;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemoves.isEmpty();
        long addDelay = (removals ? getRemoveDuration() : 0)
                + Math.max(movesPending ? getMoveDuration() : 0, changesPending ? getChangeDuration() : 0);
        movesPending = false;
        changesPending = false;
        super.runPendingAnimations();

        List<RecyclerView.ViewHolder> removes = new ArrayList<>(pendingRemoves);
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : removes) {
            startRemove(holder);
        }
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(pendingAdds);
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : adds) {
            // Every add starts after the same delay and every remove at once, unlike the library's
            // BaseItemAnimator, which staggers each by a quarter of the duration per adapter
            // position.
            startAdd(holder, addDelay);
        }
    }

    private void startRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        runningRemoves.add(holder);
        animation.setDuration(getRemoveDuration()).setStartDelay(0);
        // A view holder cannot supply its own animation here, unlike the library, where a holder
        // implementing AnimateViewHolder runs its own add and remove animations.
        animateOut(animation);
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                resetView(view);
                if (runningRemoves.remove(holder)) {
                    dispatchRemoveFinished(holder);
                    finishIfDone();
                }
            }
        }).start();
    }

    private void startAdd(final RecyclerView.ViewHolder holder, long delay) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        runningAdds.add(holder);
        animation.setDuration(getAddDuration()).setStartDelay(delay);
        animateIn(animation);
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                animation.setStartDelay(0);
                resetView(view);
                if (runningAdds.remove(holder)) {
                    dispatchAddFinished(holder);
                    finishIfDone();
                }
            }
        }).start();
    }

    private void finishIfDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling a running add/remove ends it through its listener.
        view.animate().cancel();
        if (pendingRemoves.remove(item)) {
            resetView(view);
            dispatchRemoveFinished(item);
        }
        if (pendingAdds.remove(item)) {
            resetView(view);
            dispatchAddFinished(item);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            pendingRemoves.remove(holder);
            resetView(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            pendingAdds.remove(holder);
            resetView(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemoves)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty()
                || !runningAdds.isEmpty() || !runningRemoves.isEmpty() || super.isRunning();
    }
}
