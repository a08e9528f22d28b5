/*
 * Delivers each value set through setValue to at most one observer callback. setValue raises a
 * shared pending flag, and each wrapped observer fires only if it is the first to clear that flag.
 */
package com.jalvivan.aigos.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData whose value reaches an observer once, e.g. to show or dismiss a dialog.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets exactly one wrapped observer win per value. Other observers, and
            // the replay a new observer gets on subscribing, see false and skip.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before the value is stored, so the dispatch that super.setValue
        // starts already finds it set.
        mPending.set(true);
        super.setValue(t);
    }
}
