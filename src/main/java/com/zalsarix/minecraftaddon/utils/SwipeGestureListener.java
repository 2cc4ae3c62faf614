/*
 * Calls back for an ad after a number of horizontal flings, using the counters in AdState that the
 * whole process shares.
 */
package com.zalsarix.minecraftaddon.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Counts horizontal swipes while AdState.shouldShowAd. The first ad comes after firstCounter
 * swipes, each later one after secondCounter more.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private SwipeListener listener;
    private int firstCounter;
    private int secondCounter;
    private int swipes;

    public SwipeGestureListener(SwipeListener listener, int firstCounter, int secondCounter) {
        this.listener = listener;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only flings faster sideways than up or down count. Returning false leaves the event
        // unconsumed.
        if (AdState.shouldShowAd && Math.abs(velocityX) > Math.abs(velocityY)) {
            swipes++;
            // With firstCounter 3 and secondCounter 5, the third fling shows the first ad.
            // shownCount is then 1, so five more flings are needed for the next.
            if (swipes >= (AdState.shownCount == 0 ? firstCounter : secondCounter)) {
                swipes = 0;
                AdState.shownCount++;
                listener.showAds();
            }
        }
        return false;
    }

    public interface SwipeListener {

        void showAds();
    }
}
