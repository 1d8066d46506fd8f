/*
 * Static helpers shared across the app: an ad-pacing counter kept through PreferenceManager, a
 * Retrofit client factory, a rewrite of width-tagged image URLs to suit the screen, screen-size
 * reads, and short toasts. Each initRetrofit call builds a new OkHttpClient and Retrofit, so the
 * returned RestApi is what callers reuse.
 */
package dornetra.punjabivideo.whatsappstatus.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dornetra.punjabivideo.whatsappstatus.Api.RestApi;

public class Global {

    /**
     * Matches a token such as __w-236-474-736__, where group 1 is the dash-joined width list
     * "236-474-736".
     */
    public static final Pattern PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");



    public static void setAds(Context context){
        int count = PreferenceManager.GetCount();
        Random random = new Random();
        // The threshold is drawn anew on each call, from 40 to 49. For example, a count of 45
        // shows an ad only when the draw is 40 to 44, and a count above 49 always shows one.
        int randomcounting = random.nextInt(10)+40;
        if(count>randomcounting) {
            StartAppAd.showAd(context);
            // Resetting to 0 starts the next ad interval, whose length depends on the next random
            // draw.
            PreferenceManager.SetCount(0);
        }else {
            PreferenceManager.SetCount(count+1);
        }
    }

    public static RestApi initRetrofit(Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // BODY level logs full request and response bodies.
        httpClient.interceptors().add(logging);

        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.writeTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient builtClient = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RestApi.BASE_URL)
                .client(builtClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit.create(RestApi.class);
    }

    /**
     * Picks the first listed width at least as wide as the screen, or the last width if none is.
     * For example, with "236-474-736" and a 600-pixel screen it stops at 736 and replaces the
     * whole token with w736. A URL without the token is returned unchanged.
     */
    public static String getUrl(String url) {
        final Matcher mat = PATTERN.matcher(url);
        if (mat.find()) {
            final String[] split = mat.group(1).split("-");
            int w = 0;
            for (String k : split) {
                w = Integer.parseInt(k);
                if (w >= getScreenWidth()) {
                    break;
                }
            }
            // A chosen width of zero or below leaves the URL as it is.
            if (w > 0) {
                url = mat.replaceFirst("w" + w);
            }
        }
        return url;
    }

    public static int getScreenWidth() {
        // Reads pixel width from the system Resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
