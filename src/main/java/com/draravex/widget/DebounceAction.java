/*
 * Filters repeated callbacks by time. Each wrapper subclass keeps its own timestamp, and allow()
 * in the base class accepts a call only when at least DEFAULT_DEBOUNCE_INTERVAL_MILLIS has passed
 * since the last accepted one. The wrappers forward clicks, int values or value pairs to a wrapped
 * consumer only when allow() passes. The click wrapper can take a Guard instead, which then
 * decides on its own.
 */
package com.draravex.widget;

import android.os.SystemClock;
import android.view.View;

import com.draravex.utils.function.BiConsumer;
import com.draravex.utils.function.Consumer;
import com.draravex.utils.function.IntConsumer;

public abstract class DebounceAction {

    public interface Guard {
        boolean isClickAllow();
    }

    public static final long DEFAULT_DEBOUNCE_INTERVAL_MILLIS = 400;

    /**
     * Starts at 0, so the first call passes once uptime has reached the interval.
     */
    private long lastTimeClick;

    /**
     * Uses uptime, so changes to the wall clock have no effect. A rejected call leaves the
     * timestamp unchanged. Example: after an accepted call at 1000 ms, a call at 1300 is rejected
     * and one at 1400 is accepted.
     */
    protected boolean allow() {
        final long now = SystemClock.uptimeMillis();
        if ((now - lastTimeClick) < DEFAULT_DEBOUNCE_INTERVAL_MILLIS) {
            return false;
        }
        lastTimeClick = now;
        return true;
    }


    public static class DebounceClickListener extends DebounceAction implements View.OnClickListener {

        private final Consumer<View> onClick;
        private final Guard guard;

        public DebounceClickListener(Consumer<View> onClick) {
            this.onClick = onClick;
            this.guard = null;
        }

        public DebounceClickListener(Guard guard, Consumer<View> onClick) {
            this.onClick = onClick;
            this.guard = guard;
        }

        @Override
        public void onClick(View view) {
            boolean pass = true;
            // With a guard, only the guard decides, and the time check is never consulted.
            if(guard != null) {
                if(!guard.isClickAllow()) {
                    pass = false;
                }
            } else if(!super.allow()) {
                pass = false;
            }

            if(pass) {
                onClick.accept(view);
            }
        }
    }


    public static class DebounceIntConsumer extends DebounceAction implements IntConsumer {

        private final IntConsumer consumer;

        public DebounceIntConsumer(IntConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void accept(int value) {
            if(super.allow()) {
                consumer.accept(value);
            }
        }
    }


    public static class DebounceBiConsumer<T1, T2> extends DebounceAction implements BiConsumer<T1, T2> {

        private final BiConsumer<T1, T2> consumer;

        public DebounceBiConsumer(BiConsumer<T1, T2> consumer) {
            this.consumer = consumer;
        }

        @Override
        public void accept(T1 value1, T2 value2) {
            if(super.allow()) {
                consumer.accept(value1, value2);
            }
        }
    }
}
