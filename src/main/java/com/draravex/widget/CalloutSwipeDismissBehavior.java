/*
 * Lets the single child of a CoordinatorLayout that this behavior is bound to be dragged downward
 * and dismissed. Touch events pass through onInterceptTouchEvent and onTouchEvent into a lazily
 * created ViewDragHelper. The helper's callback keeps the view horizontally fixed, clamps it
 * within one view height below where it was captured, and fades its alpha as it moves down. On
 * release, the callback either settles the view back or settles it off by its height, frame by
 * frame through SettleRunnable, and then reports onDismiss. The child also gets an accessibility
 * dismiss action that jumps straight to the dismissed state.
 */
package com.draravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class CalloutSwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    // Drag states

    /** A view is not currently being dragged or animating as a result of a fling/snap. */
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;

    /** A view is currently being dragged. The position is currently changing as a result of user input or simulated user input. */
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;

    /**
     * A view is currently settling into place as a result of a fling or predetermined animation.
     */
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;


    /** Callback interface for connecting this SwipeDismissBehavior with the view it is associated with. */
    public interface OnDismissListener {
        /** Called when the view is dismissed. */
        void onDismiss(View view);

        /** Called when the drag state changes.
         *
         * @param state The new state. One of {@link #STATE_IDLE},
         * {@link #STATE_DRAGGING} or {@link #STATE_SETTLING}.
         */
        void onDragStateChanged(int state);
    }

    /**
     * Fraction of the view's height below the captured top at which fading starts; at or above
     * that point the view stays fully opaque.
     */
    private static final float DEFAULT_ALPHA_START_DISTANCE = 0f;

    /**
     * Fraction of the view's height below the captured top at which the view becomes fully
     * transparent.
     */
    private static final float DEFAULT_ALPHA_END_DISTANCE = 0.5f;

    /**
     * Fraction of the view's height the view must travel, after the fling bonus, before release
     * dismisses it.
     */
    private static final float DEFAULT_DRAG_DISMISS_THRESHOLD = 0.5f;

    /**
     * Scales a downward release velocity into extra pixels of travel; for example, 1000 px/s adds
     * 50 px.
     */
    private static final float HIDE_FRICTION = 0.05f;


    /**
     * These three fractions are set through setters that clamp them to 0..1.
     */
    float alphaStartSwipeDistance = DEFAULT_ALPHA_START_DISTANCE;

    float alphaEndSwipeDistance = DEFAULT_ALPHA_END_DISTANCE;

    float dragDismissThreshold = DEFAULT_DRAG_DISMISS_THRESHOLD;


    /**
     * Used only when sensitivitySet is true, because the helper has a separate factory for the
     * default sensitivity.
     */
    private float sensitivity = 0f;

    private boolean sensitivitySet;

    /**
     * Created on the first intercepted gesture and discarded on attach or detach, so settings read
     * at creation apply only to later helpers.
     */
    ViewDragHelper viewDragHelper;

    OnDismissListener listener;

    /**
     * True from an ACTION_DOWN inside the child's bounds until ACTION_UP or ACTION_CANCEL; it also
     * becomes onTouchEvent's return value.
     */
    private boolean interceptingEvents;

    /**
     * The first child laid out with this behavior; it is the only view the drag helper may
     * capture.
     */
    WeakReference<V> viewRef;

    /**
     * Set only while onViewCaptured asks the parent to stop intercepting, so touch events that
     * arrive during that call are not fed into the helper.
     */
    private boolean ignoreTouchEvent;



    public CalloutSwipeDismissBehavior() {}

    public CalloutSwipeDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Throws IllegalArgumentException unless the view's layout params are CoordinatorLayout params
     * that carry this behavior type; the cast to V is unchecked.
     */
    public static <V extends View> CalloutSwipeDismissBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
        if (!(behavior instanceof CalloutSwipeDismissBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CalloutSwipeDismissBehavior");
        }
        return (CalloutSwipeDismissBehavior<V>) behavior;
    }
    
    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }
    
    /**
     * Out-of-range values are clamped; for example, 1.5 becomes 1, so the view must travel its
     * full height.
     */
    public void setDragDismissDistance(float distance) {
        dragDismissThreshold = clamp(0f, distance, 1f);
    }

    public void setStartAlphaSwipeDistance(float distance) {
        alphaStartSwipeDistance = clamp(0f, distance, 1f);
    }
    
    public void setEndAlphaSwipeDistance(float distance) {
        alphaEndSwipeDistance = clamp(0f, distance, 1f);
    }
    
    /**
     * Has an effect only if called before the helper is created, meaning before the first
     * intercepted gesture or after a re-attach.
     */
    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        sensitivitySet = true;
    }


    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
        // Dropping the view and the helper lets a reused behavior bind to the next child and build
        // a helper for that child's parent.
        super.onAttachedToLayoutParams(params);
        viewRef = null;
        viewDragHelper = null;
    }

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        viewRef = null;
        viewDragHelper = null;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Only the first child laid out is kept; later layouts of another child do not rebind it.
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
        }
        // The dismiss action is added only when importance is still AUTO, which happens once,
        // because the view is switched to YES right away.
        if (ViewCompat.getImportantForAccessibility(child) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            ViewCompat.setImportantForAccessibility(child, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            updateAccessibilityActions(child);
        }
        // Returning false leaves the actual layout of the child to CoordinatorLayout.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The local copy keeps the value from before this event, so an ACTION_UP or ACTION_CANCEL
        // still reaches the helper while the field is cleared for the next gesture.
        boolean interceptingEvents = this.interceptingEvents;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                interceptingEvents = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
                this.interceptingEvents = interceptingEvents;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.interceptingEvents = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // With more than one historical sample, direction is measured from the oldest
                // sample in this batch to the current point.
                if (event.getHistorySize() > 1) {
                    final float pastFirstX = event.getHistoricalX(0);
                    final float pastFirstY = event.getHistoricalY(0);
                    final float nowX = event.getX();
                    final float nowY = event.getY();

                    final float dx = nowX - pastFirstX;
                    final float dy = nowY - pastFirstY;

                    // Upward movement is never intercepted.
                    if (dy < 0f) {
                        return false;
                    }

                    // The move must be at least twice as vertical as horizontal; for example, dx =
                    // 10 with dy = 15 is refused, while dy = 25 goes on.
                    if (dy < Math.abs(dx) * 2f) {
                        return false;
                    }
                }
                break;
            }
        }

        if (interceptingEvents) {
            ensureViewDragHelper(parent);
            return viewDragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Events arrive here only after interception; the helper is still null if no gesture has
        // been intercepted yet.
        if (viewDragHelper != null && !ignoreTouchEvent) {
            viewDragHelper.processTouchEvent(event);
        }
        return interceptingEvents;
    }

    public boolean canSwipeDismissView(View child) {
        // Compares identity with the bound child; it is false before the first layout, after a
        // reset, or once the reference has been cleared.
        return viewRef != null && viewRef.get() == child;
    }

    private void ensureViewDragHelper(ViewGroup parent) {
        if (viewDragHelper == null) {
            // Created once; later sensitivity changes do not replace it.
            viewDragHelper = sensitivitySet ? ViewDragHelper.create(parent, sensitivity, dragCallback) : ViewDragHelper.create(parent, dragCallback);
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        private static final int INVALID_POINTER_ID = -1;
        
        // Remembers which pointer captured the view, so a second finger cannot take over mid-drag;
        // it is cleared on release.
        private int activePointerId = INVALID_POINTER_ID;

        // Anchor for clamping, fading and the dismiss decision, recorded at capture time.
        private int originalCapturedViewTop;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return (activePointerId == INVALID_POINTER_ID || activePointerId == pointerId) && canSwipeDismissView(child);
        }
        
        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            this.activePointerId = activePointerId;
            originalCapturedViewTop = capturedChild.getTop();
            ViewParent parent = capturedChild.getParent();
            if (parent != null) {
                ignoreTouchEvent = true;
                parent.requestDisallowInterceptTouchEvent(true);
                ignoreTouchEvent = false;
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (listener != null) {
                listener.onDragStateChanged(state);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            activePointerId = INVALID_POINTER_ID;
            
            final int viewHeight = child.getHeight();
            int finalTop;
            boolean dismiss = false;

            if (shouldDismiss(child, yvel)) {
                finalTop = child.getTop() < originalCapturedViewTop ? originalCapturedViewTop - viewHeight : originalCapturedViewTop + viewHeight;
                dismiss = true;
            } else {
                finalTop = originalCapturedViewTop;
            }
            
            // If settling has started, SettleRunnable drives it on later frames; otherwise the
            // view is already at finalTop and the dismiss is reported at once.
            if (viewDragHelper.settleCapturedViewAt(child.getLeft(), finalTop)) {
                ViewCompat.postOnAnimation(child, new SettleRunnable(child, dismiss));
            } else if (dismiss && listener != null) {
                listener.onDismiss(child);
            }
        }

        private boolean shouldDismiss(View child, float yvel) {
            final int currentVerticalPosition = child.getTop();
            final int lastVerticalPosition = originalCapturedViewTop;
            // Only a downward velocity adds a bonus; upward or zero velocity uses the plain
            // position. Example: height 200 and threshold 0.5 give 100; a top 60 px below the
            // anchor with yvel 1000 becomes 110, so the view is dismissed.
            final int newVerticalPositionWithFriction = yvel > 0f ? (int) (currentVerticalPosition + yvel * HIDE_FRICTION) : currentVerticalPosition;
            final int distance = newVerticalPositionWithFriction - lastVerticalPosition;
            final int threshold = Math.round(child.getHeight() * dragDismissThreshold);

            // A threshold of 0 makes every release a dismiss.
            return Math.abs(distance) >= threshold;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero vertical range lets the helper count vertical movement toward its touch
            // slop so that capture can begin.
            return child.getHeight();
        }

        @Override 
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the current left, so the view moves only vertically.
            return child.getLeft();
        }

        @Override 
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps top between the captured top and one height below it; for example, an anchor
            // of 0 with a height of 200 gives 0..200.
            return clamp(originalCapturedViewTop, top, originalCapturedViewTop + child.getHeight());
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            // Both fade points are absolute tops. With anchor 0, height 200 and the default
            // fractions, fading runs from 0 to 100, and top 40 gives alpha 0.6.
            final float startAlphaSwipeDistance = originalCapturedViewTop + child.getHeight() * alphaStartSwipeDistance;
            final float endAlphaSwipeDistance = originalCapturedViewTop + child.getHeight() * alphaEndSwipeDistance;
            final float topPosition = top;

            // If the start and end points are equal, one of the first two branches always applies,
            // so fraction never divides by zero.
            if (topPosition <= startAlphaSwipeDistance) {
                child.setAlpha(1f);
            } else if (topPosition >= endAlphaSwipeDistance) {
                child.setAlpha(0f);
            } else {
                final float distance = fraction(startAlphaSwipeDistance, endAlphaSwipeDistance, topPosition);
                child.setAlpha(clamp(0f, 1f - distance, 1f));
            }
        }
    };


    private void updateAccessibilityActions(final View child) {
        // Clears any earlier dismiss action first, so repeated calls leave at most one.
        ViewCompat.removeAccessibilityAction(child, AccessibilityNodeInfoCompat.ACTION_DISMISS);

        if (canSwipeDismissView(child)) {
            ViewCompat.replaceAccessibilityAction(
                    child,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS,
                    null,
                    new AccessibilityViewCommand() {
                        @Override
                        public boolean perform(View view, CommandArguments arguments) {
                            if (canSwipeDismissView(view)) {
                                // Jumps the view down by its height and hides it without
                                // animation, matching the end state of a swiped dismiss.
                                ViewCompat.offsetTopAndBottom(view, view.getHeight());
                                view.setAlpha(0f);
                                if (listener != null) {
                                    listener.onDismiss(view);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * Steps an in-progress settle once per animation frame until it finishes, then reports the
     * dismiss if one was decided.
     */
    private class SettleRunnable implements Runnable {

        private final View view;

        private final boolean dismiss;

        SettleRunnable(View view, boolean dismiss) {
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
            // If the helper has been discarded, the loop stops and a pending dismiss is still
            // reported.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (dismiss && listener != null) {
                listener.onDismiss(view);
            }
        }
    }


    /**
     * Returns min when value < min and max when value > max, assuming min <= max.
     */
    static float clamp(float min, float value, float max) {
        return Math.min(Math.max(min, value), max);
    }

    static int clamp(int min, int value, int max) {
        return Math.min(Math.max(min, value), max);
    }

    /** The fraction that the view has been swiped. */
    static float fraction(float startValue, float endValue, float value) {
        // Linear position of value between the two ends; for example, start 0, end 100 and value
        // 40 give 0.4.
        return (value - startValue) / (endValue - startValue);
    }
    
    /** Returns the current drag state. One of {@link #STATE_IDLE},
     * {@link #STATE_DRAGGING} or {@link #STATE_SETTLING}.
     *
     * @return The current drag state
     */
    public int getDragState() {
        // Reports idle until a helper exists.
        return viewDragHelper != null ? viewDragHelper.getViewDragState() : ViewDragHelper.STATE_IDLE;
    }
}
