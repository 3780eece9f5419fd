/*
 * Builds the app's single HTTP stack: one OkHttpClient with a disk cache and header-adding
 * interceptors, a Retrofit on the default API host, and service proxies created from it. The
 * constructor runs init on the first getInstance call, building the client before the Retrofit and
 * both before the proxies. No-argument getters return those cached proxies. URL-taking getters,
 * getReadInterface and getTaipingInterface instead build a fresh Retrofit on the shared client and
 * overwrite sRetrofit. The base URLs passed through registerApiHost decide which hosts the
 * interceptor sends the token to.
 */
package shop.much.yanwei.http;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.ApiService.ApiInterface;
import shop.much.yanwei.http.ApiService.CommonInterface;
import shop.much.yanwei.http.ApiService.IndexInterface;
import shop.much.yanwei.http.ApiService.MallInterface;
import shop.much.yanwei.http.ApiService.ReadInterface;
import shop.much.yanwei.http.ApiService.TaipingInterface;
import shop.much.yanwei.util.GsonUtil;

public class HttpUtil {

    /**
     * Created once in init on the default host; later rebuilds of sRetrofit never replace them.
     */
    private static CommonInterface commonInterface;
    private static ApiInterface sApiService;
    private static ReadInterface readInterface;
    private static MallInterface mallInterface;
    private static IndexInterface indexInterface;
    private static OkHttpClient sOkHttpClient;
    /**
     * Holds whichever Retrofit was built last, since several getters overwrite it.
     */
    private static Retrofit sRetrofit;
    /**
     * Hosts that get the token header. The set only grows, and the synchronized wrapper lets
     * getters add hosts while interceptor threads read them.
     */
    private static final Set<String> API_HOSTS = Collections.synchronizedSet(new HashSet<String>());
    /**
     * 259200 s = 3 × 24 × 3600, that is three days, written as max-stale on responses while
     * offline.
     */
    private static final long CACHE_STALE_SEC = 259200L;
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";//缓存策略
    static String brand = android.os.Build.BRAND;//手机厂商
    static String model = android.os.Build.MODEL;// 手机型号
    static String ver = android.os.Build.VERSION.RELEASE + "";//android系统版本
    private String httpUtl;


    /**
     * 创建OkHttpClient
     */
    public void init() {
        //初始化okHttpClient
        initOkHttp();
        //初始化Retrofit
        initRetrofit();
        //获取对应的接口
        commonInterface = sRetrofit.create(CommonInterface.class);
        sApiService = sRetrofit.create(ApiInterface.class);
        readInterface = sRetrofit.create(ReadInterface.class);
        mallInterface = sRetrofit.create(MallInterface.class);
        indexInterface = sRetrofit.create(IndexInterface.class);

    }

    private HttpUtil() {
        init();

    }

    public static HttpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so concurrent first
     * callers share one HttpUtil.
     */
    private static class SingletonHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }

    /**
     * 初始化OkHttpClient,设置缓存等等
     */
    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so TokenInterceptor sees the request
        // before the headers below are added, and sees the response after they rewrite it.
        builder.addInterceptor(new TokenInterceptor());

        File cacheFile = new File(MuchApplication.getAppContext().getCacheDir(), "HttpCache");
        // 1024 × 1024 × 100 = 104,857,600 bytes (100 MiB), kept in an HttpCache folder of the app
        // cache directory; OkHttp evicts old entries beyond that.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        //增加头部信息
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl.Builder builder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
                // addHeader appends, so a header already declared on a service method, such as
                // channel on changePhone, is sent alongside this one.
                Request.Builder requestBuilder = request.newBuilder().method(request.method(), request.body()).url(builder.build()).addHeader("deviceId", AppConfig.getInstance().getDeviceID())
                        .addHeader("Cache-Control", "public, max-age=0")
                        .addHeader("channel", AppConfig.getInstance().getChannelCode())
                        .addHeader("app-ver", AppConfig.getInstance().getVersionName());
                // Hosts never registered, such as the absolute URL of getDuanLianJie, get no
                // token.
                if (isApiHost(request.url().host())) {
                    requestBuilder.addHeader("token", AppConfig.getInstance().getToken());
                }
                Request request1 = requestBuilder
                        .addHeader("Connection", "close")
                        .addHeader("client", "ANDROID").build();
                // Offline, FORCE_CACHE answers only from the disk cache; OkHttp returns a 504 when
                // nothing is stored.
                if (!NetworkUtils.isConnected()) {
                    request1 = request1.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request1);
                // Headers are printed after the call, with token masked as ***; the catch keeps a
                // logging error from failing the request.
                try {
                    Headers headers = request1.headers();
                    int cout = headers.size();
                    for (int i = 0; i < cout; i++) {
                        String name = headers.name(i);
                        // 不输出token的值
                        String value = "token".equalsIgnoreCase(name) ? "***" : headers.get(name);
                        System.out.print("TAG----------->Name:" + name + "------------>Value:" + value + "\n");

                    }
                } catch (Exception e) {
                    System.out.print("header日志报错");
                }
                if (NetworkUtils.isConnected()) {
                    String cacheControl = request1.cacheControl().toString();
                    return originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };
        //设置请求超时时长,读取超时,写入超时
        builder.retryOnConnectionFailure(false)
                .addInterceptor(cacheInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        // With retryOnConnectionFailure(false) above, a failed connection ends the call instead of
        // being retried. Connects time out at 30 s, reads and writes at 60 s.
        builder.cache(cache);
        //创建okhttpclient
        sOkHttpClient = builder.build();

    }

    private static Interceptor LogIntercepter() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Logger.i("url地址=" + response.request().url());
                MediaType mediaType = response.body().contentType();
                // A ResponseBody can be read only once, so the whole body is buffered into a
                // string and rebuilt with the same media type; large bodies sit fully in memory.
                String contentStr = response.body().string();
                ResponseBody body = ResponseBody.create(mediaType, contentStr);
                return response.newBuilder().body(body).build();
            }
        };
    }

    private static void registerApiHost(String baseUrl) {
        // Only the host is kept, so any scheme or port on that host gets the token. An unparsable
        // URL parses to null and adds nothing.
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url != null) {
            API_HOSTS.add(url.host());
        }
    }

    private static boolean isApiHost(String host) {
        return API_HOSTS.contains(host);
    }

    private static void initRetrofit() {
        // The host is registered before use so requests there carry the token. sOkHttpClient must
        // already exist, and Retrofit rejects a base URL that does not end in a slash.
        String apiHost = MuchApplication.getInstanse().getDomainStragety().getApiHost();
        registerApiHost(apiHost);
        sRetrofit = new Retrofit.Builder()
                .baseUrl(apiHost)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public CommonInterface getCommonInterface() {
        return commonInterface;
    }

    /**
     * An empty or null URL returns the service for the default API host.
     */
    public CommonInterface getCommonInterface(String httpUtl) {
        this.httpUtl = httpUtl;
        // A non-empty URL builds a new Retrofit and a new proxy on each call, registers the host
        // for all later requests, and replaces sRetrofit.
        if (!TextUtils.isEmpty(httpUtl)) {
            registerApiHost(httpUtl);
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        } else {
            return commonInterface;
        }
        return sRetrofit.create(CommonInterface.class);
    }


    public ApiInterface getApiService() {
        return sApiService;
    }

    public ApiInterface getApiService(String httpUtl) {
        this.httpUtl = httpUtl;
        // Same pattern as getCommonInterface(String), for ApiInterface.
        if (!TextUtils.isEmpty(httpUtl)) {
            registerApiHost(httpUtl);
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        } else {
            return sApiService;
        }
        return sRetrofit.create(ApiInterface.class);
    }

    /**
     * 商城接口
     *
     * @param httpUtl
     * @return
     */
    public MallInterface getMallInterface(String httpUtl) {
        this.httpUtl = httpUtl;
        // Same pattern again, for MallInterface.
        if (!TextUtils.isEmpty(httpUtl)) {
            registerApiHost(httpUtl);
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        } else {
            return mallInterface;
        }
        return sRetrofit.create(MallInterface.class);
    }


    public IndexInterface getIndexService() {
        return indexInterface;
    }


    public ReadInterface getReadInterface() {
        // Ignores the readInterface field: each call builds a new Retrofit and proxy on the
        // getHuiHuiHost host and registers that host.
        String huiHuiHost = MuchApplication.getInstanse().getDomainStragety().getHuiHuiHost();
        registerApiHost(huiHuiHost);
        sRetrofit = new Retrofit.Builder()
                .baseUrl(huiHuiHost)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return sRetrofit.create(ReadInterface.class);
    }

    //泰聘
    public TaipingInterface getTaipingInterface() {
        // Same as getReadInterface, with no cached TaipingInterface at all.
        String huiHuiHost = MuchApplication.getInstanse().getDomainStragety().getHuiHuiHost();
        registerApiHost(huiHuiHost);
        sRetrofit = new Retrofit.Builder()
                .baseUrl(huiHuiHost)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return sRetrofit.create(TaipingInterface.class);
    }

    public MallInterface getMallInterface() {
        return mallInterface;
    }

    public static RequestBody createBody(String content) {
        // Sent verbatim as application/json. A String whose static type is Object goes to the
        // overload below instead and is serialized by GsonUtil.GsonString.
        return RequestBody.create(MediaType.parse("application/json"), content);
    }

    public static RequestBody createBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(object));
    }

    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, String fileUri) {

        File file = new File(fileUri);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * 上传多次文件到商城
     *
     * @param fileUris
     */
    public Observable<UpImageBean> uploadMallFile(String type, List<String> fileUris) {
        // Parts are named by position, so three paths give file0, file1 and file2. fileUris must
        // not be null.
        List<MultipartBody.Part> list = new ArrayList<>();
        for (int i = 0; i < fileUris.size(); i++) {
            list.add(prepareFilePart("file" + i, fileUris.get(i)));
        }
        Observable<UpImageBean> response = indexInterface.uploadMallFile(type, list)
                .compose(RxUtils.rxSchedulerHelper());

        return response;
    }

    public Observable<UpImageBean> uploadMallFileSingle(String fileUri) {
        // Uses a fixed type Other and part name file.
        Observable<UpImageBean> response = indexInterface.uploadMallFileSingle("Other", prepareFilePart("file", fileUri))
                .compose(RxUtils.rxSchedulerHelper());

        return response;
    }

    /**
     * 准备订单数据
     *
     * @param orderJson
     * @return
     */
    public Observable<ResponseBody> readyOrderBeanJson(String orderJson) {

        // Same as createBody(orderJson), posted through mallInterface on the default host.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                orderJson);
        return mallInterface.readyOrderBeanJson(requestBody)
                .compose(RxUtils.rxSchedulerHelper());
    }
}
