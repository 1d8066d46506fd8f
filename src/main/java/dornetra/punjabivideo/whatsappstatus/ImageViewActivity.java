/*
 * Shows the picture whose URL comes in the "url" extra: Glide loads it into the layout's image
 * view, and a PhotoViewAttacher on that same view zooms it, with double taps going to a
 * DoubleTapZoomListener.
 */
package dornetra.punjabivideo.whatsappstatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kajal.agarwal.photos.hd.R;
import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.DoubleTapZoomListener;

/**
 * Shows the picture at the "url" extra full size; a double tap steps its zoom.
 */
public class ImageViewActivity extends AppCompatActivity {

    /**
     * Package-visible so AppTest can drive this attacher's scale and tap listeners.
     */
    PhotoViewAttacher attacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ImageView imageView = (ImageView) findViewById(R.id.iv_photo);
        attacher = new PhotoViewAttacher(imageView);
        attacher.setOnDoubleTapListener(new DoubleTapZoomListener(attacher));
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
