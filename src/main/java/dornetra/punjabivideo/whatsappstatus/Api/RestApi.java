/*
 * Declares the Retrofit calls the app makes. The first returns a raw unparsed body. The second
 * sends three caller-supplied headers and maps the JSON reply to MyData. The third posts a form to
 * a path that is resolved against BASE_URL.
 */
package dornetra.punjabivideo.whatsappstatus.Api;

import android.support.annotation.Keep;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import dornetra.punjabivideo.whatsappstatus.model.MyData;

@Keep
public interface RestApi {

    /** The system property "api.base.url" points the app at another server, such as the stand-in. */
    String BASE_URL = System.getProperty("api.base.url", "https://www.pinterest.com/");
    String PRAMOD_DATA = "dame/ulogin.php";


    @GET
    Call<ResponseBody> login3(@Url String url);

    @GET
    Call<MyData> getVideo(@Header("X-APP-VERSION") String appVersion,
                          @Header("X-Pinterest-AppState") String appState,
                          @Header("X-Requested-With") String requestedWith,
                          @Url String url);

    /**
     * Sends code as the form field "status".
     */
    @FormUrlEncoded
    @POST(PRAMOD_DATA)
    Call<MyData> login(@Field("status") String code);

}
