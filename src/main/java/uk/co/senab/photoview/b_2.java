package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class b_2 implements GestureDetector.OnDoubleTapListener {

    /** The attacher. */
    private d_2 a;

    /**
     * Instantiates a new double tap listener.
     */
    public b_2(d_2 attacher) {
	this.a = attacher;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
	// Without an attacher the tap is reported as not handled.
	if (a == null) return false;
	a.c();
	if (this.a.j != null) {
	    final RectF displayRect = a.b();
	    if (null != displayRect) {
		final float x = e.getX(), y = e.getY();
		// Check to see if the user tapped on the photo
		if (displayRect.contains(x, y)) {
		    // This gives the tap's position as a fraction of the display rect: x=150 with left=100
		    // and width=200 gives 0.25.
		    float xResult = (x - displayRect.left) / displayRect.width();
		    float yResult = (y - displayRect.top) / displayRect.height();
		    return true;
		}
	    }
	}
	if (this.a.k != null) {
	    e.getX();
	    e.getY();
	}

	return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
	if (a == null) return false;
	try {
	    float scale = a.d();
	    float x = ev.getX();
	    float y = ev.getY();

	    // Each double tap steps the scale: below d it goes to d, from d up to e it goes to e, and
	    // otherwise it returns to c.
	    if (scale < a.d) {
		a.a(a.d, x, y, true);
	    } else if (scale >= a.d && scale < a.e) {
		a.a(a.e, x, y, true);
	    } else {
		a.a(a.c, x, y, true);
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    // Ignored
	}

	// The double tap is always consumed, even when the exception was swallowed.
	return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
	return false;
    }
}
