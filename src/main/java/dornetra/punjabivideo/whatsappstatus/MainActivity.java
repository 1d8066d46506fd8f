/*
 * Loads search results for searchTerm into a two-column grid with ad slots and fills a horizontal
 * row of guides. callVideoApi sends the first request with an empty bookmarks array, saves the
 * returned cursor, and builds both adapters around the results and guides lists. When the grid
 * nears its end, the endless scroll listener requests the next page with the saved cursor and
 * appends it to the same results list. Paging calls dpAdapter, which exists only after the first
 * response. Back must be pressed twice within two seconds to leave.
 */
package dornetra.punjabivideo.whatsappstatus;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import kajal.agarwal.photos.hd.R;

import dornetra.punjabivideo.whatsappstatus.Adapter.DpAdapter;
import dornetra.punjabivideo.whatsappstatus.Adapter.GuideAdapter;
import dornetra.punjabivideo.whatsappstatus.Api.RestApi;
import dornetra.punjabivideo.whatsappstatus.Utils.EndlessRecyclerViewScrollListener;
import dornetra.punjabivideo.whatsappstatus.Utils.Global;
import dornetra.punjabivideo.whatsappstatus.Utils.PreferenceManager;
import dornetra.punjabivideo.whatsappstatus.model.Guides;
import dornetra.punjabivideo.whatsappstatus.model.MyData;
import dornetra.punjabivideo.whatsappstatus.model.Results;

public class MainActivity extends AppCompatActivity {

    LinearLayout progressBar, initialProgressBar;
    RecyclerView videoRecyclerView, guideRecyclerView;
    DpAdapter dpAdapter;
    GuideAdapter guideAdapter;
    /**
     * DpAdapter holds this same list, so additions here appear after a notify call.
     */
    ArrayList<Results> results = new ArrayList<>();
    ArrayList<Guides> guides = new ArrayList<>();
    Random random = new Random();

    /**
     * Passed as the first argument of getVideo in both requests; callVideoApi calls this parameter
     * token.
     */
    String clientId = "798637f";
    /**
     * Placed between quotes in the query JSON of both requests without escaping.
     */
    public static String searchTerm = "kajal agarwal";
    String filterType = "active";
    String requestedWith = "XMLHttpRequest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        setContentView(R.layout.activity_main);
        progressBar = (LinearLayout) findViewById(R.id.pb);
        initialProgressBar = (LinearLayout) findViewById(R.id.pb1);
        videoRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        guideRecyclerView = (RecyclerView) findViewById(R.id.recycler_view2);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // With two columns, each ad slot fills a row and four results follow as two rows of two,
        // for example positions 1–2 and 3–4 after the ad at 0.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
        videoRecyclerView.setHasFixedSize(true);
        videoRecyclerView.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        guideRecyclerView.setLayoutManager(linearLayoutManager);

        // From API 24 on, sets a main-thread StrictMode policy that permits everything, so disk
        // and network access on the UI thread are not flagged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(threadPolicy);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // This adapter starts empty and is not attached here; callVideoApi replaces both the list
        // and the adapter when the first response arrives.
        guides = new ArrayList<>();
        guideAdapter = new GuideAdapter(guides, MainActivity.this);



        videoRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                    // The stored cursor is already wrapped in quotes, so it fits the array
                    // directly; for example, a stored "abc" yields "bookmarks": [ "abc"].
                    String url = RestApi.BASE_URL + "resource/BaseSearchResource/get/?data={\"options\": {\n" +
                            "                    \"query\": \"" + searchTerm + "\",\n" +
                            "                    \"bookmarks\": [ "+PreferenceManager.Getnextcursor()+"],\n" +
                            "                    \"scope\": \"pins\"\n" +
                            "                }}";

                try {
                    // The paging indicator pb is separate from pb1, which covers only the first
                    // load.
                    progressBar.setVisibility(View.VISIBLE);
                    Global.initRetrofit(MainActivity.this).getVideo(clientId, filterType, requestedWith, url).enqueue(new Callback<MyData>() {
                        @Override
                        public void onResponse(Call<MyData> call, Response<MyData> response) {
                            hideProgressBar();
                            if (response.body() != null) {
                                String[] bookmarks = response.body().getResource().getOptions().getBookmarks();
                                // Assumes at least one bookmark and keeps only the first, quoted
                                // for the next request.
                                PreferenceManager.Setnextcursor("\""+bookmarks[0]+"\"");
                                for (int i = 0; i < response.body().getResource_response().getData().getResults().size(); i++) {
                                    // Results with no images are dropped because DpAdapter reads
                                    // getImages() for every grid cell.
                                    if (response.body().getResource_response().getData().getResults().get(i).getImages() != null)
                                        results.add(response.body().getResource_response().getData().getResults().get(i));
                                }

                                // Shuffles old and new results together, so cells already on
                                // screen can change once a page arrives; notifyDataSetChanged then
                                // redraws them all.
                                Collections.shuffle(results);
                                dpAdapter.notifyDataSetChanged();
                                dpAdapter.notifyItemInserted(results.size());

                                // Called on the success and failure paths of both requests.
                                Global.setAds(getApplicationContext());
                            }
                        }

                        @Override
                        public void onFailure(Call<MyData> call, Throwable throwable) {
                            hideProgressBar();
                            Global.showToast(MainActivity.this, "Something went to wrong!!");
                            Global.setAds(getApplicationContext());
                        }
                    });
                } catch (Exception e) {
                }

            }
        });

        // An empty bookmarks array makes the first request start the search at its beginning.
        String url = RestApi.BASE_URL + "resource/BaseSearchResource/get/?data={\"options\": {\n" +
                "                    \"query\": \"" + searchTerm + "\",\n" +
                "                    \"bookmarks\": [ ],\n" +
                "                    \"scope\": \"pins\"\n" +
                "                }}";
        callVideoApi(clientId, filterType, requestedWith, url);
    }

    private void callVideoApi(String token, String filterType, String requestedWith, String query) {
        initialProgressBar.setVisibility(View.VISIBLE);
        Call<MyData> baseResourceCall = Global.initRetrofit(MainActivity.this).getVideo(token, filterType, requestedWith, query);
        // Empties the list before the request, and the same list object is reused for the new
        // adapter.
        results.clear();
        baseResourceCall.enqueue(new Callback<MyData>() {
            @Override
            public void onResponse(Call<MyData> call, Response<MyData> response) {
                hideInitialProgressBar();
                if (response.body() != null) {
                    String[] bookmarks = response.body().getResource().getOptions().getBookmarks();
                    PreferenceManager.Setnextcursor("\""+bookmarks[0]+"\"");
                    for (int i = 0; i < response.body().getResource_response().getData().getResults().size(); i++) {
                        if (response.body().getResource_response().getData().getResults().get(i).getImages() != null)
                            results.add(response.body().getResource_response().getData().getResults().get(i));
                    }

                    // The field now points to the response's list rather than the empty one from
                    // onCreate.
                    guides = response.body().getResource_response().getData().getGuides();


                    Collections.shuffle(results);
                    Collections.shuffle(guides);

                    // Both adapters are rebuilt on each first-load response; DpAdapter's
                    // constructor shuffles results once more.
                    dpAdapter = new DpAdapter(MainActivity.this, results);
                    guideAdapter = new GuideAdapter(guides, MainActivity.this);
                    guideRecyclerView.setAdapter(guideAdapter);
                    videoRecyclerView.setAdapter(dpAdapter);

                    Global.setAds(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MyData> call, Throwable throwable) {
                hideInitialProgressBar();
                Global.showToast(MainActivity.this, "Something went to wrong!!");
                Global.setAds(getApplicationContext());
            }
        });
    }

    /**
     * Set by the first Back press and cleared two seconds later.
     */
    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(MainActivity.this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();

        // Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the toast again,
        // because the flag was cleared in between.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Hides the paging indicator; hideInitialProgressBar hides the first-load indicator.
     */
    final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    final void hideInitialProgressBar() {
        initialProgressBar.setVisibility(View.GONE);
    }

}
