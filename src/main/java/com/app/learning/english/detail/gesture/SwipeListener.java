/*
 * Turns GestureDetector scroll callbacks into at most one left or right swipe per touch sequence,
 * leaving the two swipe actions to subclasses. Every callback returns false, so the detector never
 * reports an event as consumed by this listener.
 */
package com.app.learning.english.detail.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class SwipeListener implements GestureDetector.OnGestureListener  {
    @Override
    public boolean onDown(MotionEvent e) {
        // onDown begins each new gesture, so clearing the flag here re-arms detection for the next
        // swipe.
        swiped = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Set once a swipe has fired in the current gesture.
     */
    private boolean swiped;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Later scroll events of the same gesture are ignored, so one drag never triggers two
        // swipes.
        if (swiped)
            return false;
        // Needs more than 100 px horizontal travel from the down point with under 60 px vertical
        // drift; e.g. x 50→170 and y 200→220 gives 120 and 20, a right swipe.
        if (e2.getX() - e1.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
            swiped = true;
            onSwipeRight();
        } else if (e1.getX() - e2.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
            swiped = true;
            onSwipeLeft();
        }
        return false;
    }

    protected abstract void onSwipeRight();

    protected abstract void onSwipeLeft();

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

}
