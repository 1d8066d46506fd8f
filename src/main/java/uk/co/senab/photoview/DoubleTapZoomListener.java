package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class DoubleTapZoomListener implements GestureDetector.OnDoubleTapListener {

    /** The attacher. */
    private PhotoViewAttacher attacher;

    /**
     * Instantiates a new double tap listener.
     */
    public DoubleTapZoomListener(PhotoViewAttacher attacher) {
	this.attacher = attacher;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
	// Without an attacher the tap is reported as not handled.
	if (attacher == null) return false;
	final ImageView imageView = attacher.getImageView();
	if (this.attacher.getOnPhotoTapListener() != null) {
	    final RectF displayRect = attacher.getDisplayRect();
	    if (null != displayRect) {
		final float x = e.getX(), y = e.getY();
		// Check to see if the user tapped on the photo
		if (displayRect.contains(x, y)) {
		    // This gives the tap's position as a fraction of the display rect: x=150 with left=100
		    // and width=200 gives 0.25.
		    float xResult = (x - displayRect.left) / displayRect.width();
		    float yResult = (y - displayRect.top) / displayRect.height();
		    this.attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
		    return true;
		}
	    }
	}
	if (this.attacher.getOnViewTapListener() != null) {
	    this.attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
	}

	return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
	if (attacher == null) return false;
	try {
	    float scale = attacher.getScale();
	    float x = ev.getX();
	    float y = ev.getY();

	    // Each double tap steps the scale: below medium it goes to medium, from medium up to maximum it
	    // goes to maximum, and otherwise it returns to minimum.
	    if (scale < attacher.getMediumScale()) {
		attacher.setScale(attacher.getMediumScale(), x, y, true);
	    } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
		attacher.setScale(attacher.getMaximumScale(), x, y, true);
	    } else {
		attacher.setScale(attacher.getMinimumScale(), x, y, true);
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
