package dornetra.punjabivideo.whatsappstatus;

import android.os.Bundle;

/**
 * The search grid of MainActivity, run for the guide term that GuideAdapter passes as "term".
 */
public class CategoryMainActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        searchTerm = getIntent().getStringExtra("term");
        super.onCreate(savedInstanceState);
    }
}
