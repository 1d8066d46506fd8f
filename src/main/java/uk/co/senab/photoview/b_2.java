package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class b_2 implements GestureDetector.OnDoubleTapListener {

    /** The attacher. */
    private PhotoViewAttacher a;

    /**
     * Instantiates a new double tap listener.
     */
    public b_2(PhotoViewAttacher attacher) {
	this.a = attacher;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
	// Without an attacher the tap is reported as not handled.
	if (a == null) return false;
	final ImageView imageView = a.getImageView();
	if (this.a.getOnPhotoTapListener() != null) {
	    final RectF displayRect = a.getDisplayRect();
	    if (null != displayRect) {
		final float x = e.getX(), y = e.getY();
		// Check to see if the user tapped on the photo
		if (displayRect.contains(x, y)) {
		    // This gives the tap's position as a fraction of the display rect: x=150 with left=100
		    // and width=200 gives 0.25.
		    float xResult = (x - displayRect.left) / displayRect.width();
		    float yResult = (y - displayRect.top) / displayRect.height();
		    this.a.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
		    return true;
		}
	    }
	}
	if (this.a.getOnViewTapListener() != null) {
	    this.a.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
	}

	return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
	if (a == null) return false;
	try {
	    float scale = a.getScale();
	    float x = ev.getX();
	    float y = ev.getY();

	    // Each double tap steps the scale: below medium it goes to medium, from medium up to maximum it
	    // goes to maximum, and otherwise it returns to minimum.
	    if (scale < a.getMediumScale()) {
		a.setScale(a.getMediumScale(), x, y, true);
	    } else if (scale >= a.getMediumScale() && scale < a.getMaximumScale()) {
		a.setScale(a.getMaximumScale(), x, y, true);
	    } else {
		a.setScale(a.getMinimumScale(), x, y, true);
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
