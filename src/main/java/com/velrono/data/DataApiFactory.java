/*
 * Builds API clients for many backend services on first use and keeps them in one process-wide
 * instance. Clients come in two kinds. Retrofit interfaces are built by createApi, each on its own
 * OkHttpClient that is derived from OkHttpHelper's shared client and adds the common-parameter and
 * logging interceptors. The hand-written *Impl classes share the single HttpRequester built in the
 * constructor and receive appId and appVersion when they are created. Call init before
 * getInstance, because the constructor reads userAgent and useProxy only once. Call initDbApi
 * before the database getters, which return null until then.
 */
package com.velrono.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.velrono.data.database.StudyDao;
import com.velrono.data.db.impl.DBApiImpl;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api.CSProApi;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.api.StudyReportApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.api2.ArticleApi;
import com.velrono.data.server.api2.GoodsRepository;
import com.velrono.data.server.api2.MobileApi;
import com.velrono.data.server.api2.ServerApiImpl;
import com.velrono.data.server.api3.BookServiceApi;
import com.velrono.data.server.api3.BookServiceApiImpl;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.appio.AppIoApi;
import com.velrono.data.server.credit.CreditApi;
import com.velrono.data.server.credit.CreditApiImpl;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.exam.DiscoverApi;
import com.velrono.data.server.exam.ExamApiImpl;
import com.velrono.data.server.gson.HomeworkTypeAdapter;
import com.velrono.data.server.helpcenter.HelpCenterApi;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.msgcenter.MsgCenterApi;
import com.velrono.data.server.msgcenter.MsgCenterApiImpl;
import com.velrono.data.server.rec.RecApi;
import com.velrono.data.server.refund.RefundApi;
import com.velrono.data.server.resource.FAQApi;
import com.velrono.data.server.resource.ResourceApi;
import com.velrono.data.server.resource.ResourceApiImpl;
import com.velrono.data.server.statistics.StatisticsApi;
import com.velrono.data.server.statistics.StatisticsApiImpl;
import com.velrono.data.server.study.StudyApi;
import com.velrono.data.server.study.StudyApiImpl;
import com.zaltenex.android.hqdns.HttpRequester;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.android.hqdns.okhttp.OkHttpRequester;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataApiFactory {
    private StudyApiService productApi;
    private MobileApi learningServiceApi;
    private ArticleApi courseServiceApi;
    private StudyReportApi scheduleApi;
    private ApiService2 serviceApi;
    private IServerApi serverApi;
    private StudyApi studyApi;
    private CourseStudyService bookApi;
    private BookServiceApi bookServiceApi;
    private ResourceApi resourceApi;
    private FAQApi resourceService;
    private StudyDao localDbApi;
    private HelpCenterApi liveApi;
    private CreditApi creditApi;
    private DiscoverApi examApi;
    private InteractiveLessonApi interactiveLessonApi;
    private StatisticsApi statisticsApi;
    private MsgCenterApi msgCenterApi;
    private CSProApi adminApi;
    private RecApi recApi;
    private RefundApi refundApi;
    private GoodsRepository liveTokenApi;

    private AppIoApi appIoApi;

    /**
     * appVersion, appId and userAgent are read again on every request by the common-parameter
     * interceptor, so later changes reach Retrofit clients. An *Impl client keeps the appId and
     * appVersion it was given when it was constructed.
     */
    private static String appVersion;
    private static String appId;
    private static String userAgent = "";
    /**
     * When false, every client built afterwards uses Proxy.NO_PROXY and so ignores the system
     * proxy. Clients built earlier keep the setting they were created with.
     */
    public static boolean useProxy = false;

    /**
     * volatile lets getInstance's double-checked locking publish a fully constructed instance to
     * other threads.
     */
    private static volatile DataApiFactory _api;
    /**
     * Shared by the *Impl APIs. It captures userAgent as a value, so a later setUserAgent does not
     * change it.
     */
    private HttpRequester httpClient;

    /**
     * Uses 30-second connect and read timeouts and body-level logging. It has no common-parameter
     * interceptor, because the *Impl classes get appId and appVersion directly.
     */
    private DataApiFactory() {
        HttpLoggingInterceptor logging = createLoggingInterceptor();
        OkHttpClient.Builder builder = OkHttpHelper
                .getOkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging);

        if (!useProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        OkHttpClient okHttpClient = builder.build();
        httpClient = new OkHttpRequester(okHttpClient, userAgent);
    }

    public StudyReportApi getScheduleApi() {
        if (scheduleApi == null) {
            // The URL is read only on the first call. After that, the cached instance keeps its
            // host whatever later changes are made to ApiConfig.
            String apiBaseUrl = getBaseUrl();
            scheduleApi = createApi(apiBaseUrl, StudyReportApi.class);
        }
        return scheduleApi;
    }

    /**
     * Host of the schedule API only (ApiConfig.scheduleApiBaseUrl).
     */
    private String getBaseUrl() {
        return ApiConfig.scheduleApiBaseUrl;
    }

    /**
     * Returns null until initDbApi has been called.
     */
    public StudyDao getLocalDbApi() {
        return localDbApi;
    }

    public DiscoverApi getExamApi() {
        if (examApi == null) {
            examApi = new ExamApiImpl(httpClient, appId, appVersion);
        }
        return examApi;
    }

    public ArticleApi getCourseServiceApi() {
        if (courseServiceApi == null) {
            // Both sides of the ternary give japiBaseUrl, so the proxy setting only affects the
            // client's proxy, not its host.
            String apiBaseUrl = useProxy ? ApiConfig.japiBaseUrl : ApiConfig.japiBaseUrl;
            courseServiceApi = createApi(apiBaseUrl, ArticleApi.class);
        }
        return courseServiceApi;
    }

    /** The discover article calls (reports and the like); the same API as getCourseServiceApi. */
    public ArticleApi getDiscoverjApi() {
        return getCourseServiceApi();
    }

    public ResourceApi getResourceApi() {
        if (resourceApi == null) {
            resourceApi = new ResourceApiImpl(httpClient, appId, appVersion);
        }
        return resourceApi;
    }

    public FAQApi getResourceService() {
        if (resourceService == null) {
            resourceService = createApi(FAQApi.BASE_URL, FAQApi.class);
        }
        return resourceService;
    }

    /** The FAQ question calls; the same service as getResourceService. */
    public com.velrono.data.server.api.FAQApi getFaqQuestionJApi() {
        return getResourceService();
    }

    public HelpCenterApi getLiveApi() {
        if (liveApi == null) {
            // Built on japiBaseUrl, and clearCachedApis does not reset it, so it keeps the host it
            // was first built with.
            liveApi = createApi(ApiConfig.japiBaseUrl, HelpCenterApi.class);
        }
        return liveApi;
    }

    /**
     * The help-center API under its own name; the same instance as getLiveApi.
     */
    public HelpCenterApi getHelpCenterApi() {
        return getLiveApi();
    }

    public CreditApi getCreditApi() {
        if (creditApi == null) {
            creditApi = new CreditApiImpl(httpClient, appId, appVersion);
        }
        return creditApi;
    }

    public InteractiveLessonApi getInteractiveLessonApi() {
        if (interactiveLessonApi == null) {
            // Uses the kj host, which init replaces with the given realm name. clearCachedApis
            // resets this instance.
            interactiveLessonApi = createApi(ApiConfig.kjApiBaseUrl, InteractiveLessonApi.class);
        }
        return interactiveLessonApi;
    }

    public StatisticsApi getStatisticsApi() {
        if (statisticsApi == null) {
            statisticsApi = new StatisticsApiImpl(httpClient, appId, appVersion);
        }
        return statisticsApi;
    }

    public MsgCenterApi getMsgCenterApi() {
        if (msgCenterApi == null) {
            msgCenterApi = new MsgCenterApiImpl(httpClient, appId, appVersion);
        }
        return msgCenterApi;
    }

    /** The other Java service host's calls: the same service as getServiceApi. */
    public ApiService2 getOtherjApi() {
        return getServiceApi();
    }

    public ApiService2 getServiceApi() {
        if (serviceApi == null) {
            String apiBaseUrl = useProxy ? ApiConfig.japiBaseUrl : ApiConfig.japiBaseUrl;
            serviceApi = createApi(apiBaseUrl, ApiService2.class);
        }
        return serviceApi;
    }

    public RecApi getRecApi() {
        if (recApi == null) {
            // Unlike most hosts here, this base URL is plain http.
            recApi = createApi(ApiConfig.recApiBaseUrl, RecApi.class);
        }
        return recApi;
    }

    public RefundApi getRefundApi() {
        if (refundApi == null) {
            refundApi = createApi(RefundApi.BASE_URL, RefundApi.class);
        }
        return refundApi;
    }

    public MobileApi getLearningApi() {
        if (learningServiceApi == null) {
            // Either proxy setting resolves to kjApiBaseUrl.
            String apiBaseUrl = useProxy ? ApiConfig.kjApiBaseUrl : ApiConfig.kjApiBaseUrl;
            learningServiceApi = createApi(apiBaseUrl, MobileApi.class);
        }
        return learningServiceApi;
    }

    public IServerApi getServerApi() {
        if (serverApi == null) {
            serverApi = new ServerApiImpl(httpClient, appId, appVersion);
        }
        return serverApi;
    }

    /** The upgrade check goes through the server API. */
    public IServerApi getUpgradeRepo() {
        return getServerApi();
    }

    public StudyApi getStudyApi() {
        if (studyApi == null) {
            studyApi = new StudyApiImpl(httpClient, appId, appVersion);
        }
        return studyApi;
    }

    public CourseStudyService getBookApi() {
        if (bookApi == null) {
            bookApi = createApi(CourseStudyService.baseUrl, CourseStudyService.class);
        }
        return bookApi;
    }

    public BookServiceApi getBookServiceApi() {
        if (bookServiceApi == null) {
            bookServiceApi = new BookServiceApiImpl(httpClient, appId, appVersion);
        }
        return bookServiceApi;
    }

    public GoodsRepository getLiveTokenApi() {
        if (liveTokenApi == null) {
            // Adds the common parameters but no logging interceptor (null is passed), and uses a
            // 90-second timeout instead of the usual 30.
            Interceptor commonParamsInterceptor = createDefaultParamsInterceptor();
            liveTokenApi = createApi(ApiConfig.japiBaseUrl, GoodsRepository.class, commonParamsInterceptor, null, 90);
        }
        return liveTokenApi;
    }

    /**
     * Passes no modifier, so requests get only the standard query parameters and the User-Agent
     * header.
     */
    private static Interceptor createDefaultParamsInterceptor() {
        return createCommonParamsInterceptor(null);
    }

    // Drops the cached API instances so they are created again on next access.
    public void clearCachedApis() {
        interactiveLessonApi = null;
        serviceApi = null;
        courseServiceApi = null;
        learningServiceApi = null;
        productApi = null;
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static DataApiFactory getInstance() {
        if (_api == null) {
            synchronized (DataApiFactory.class) {
                if (_api == null) {
                    _api = new DataApiFactory();
                }
            }
        }
        return _api;
    }

    @Deprecated
    public static void setVersion(String version) {
        // Goes through setAppVersion, so any "-SNAPSHOT" suffix is removed here too.
        setAppVersion(version);
    }

    /**
     * Takes effect only for clients and the singleton constructed after this call.
     */
    public static void setUseProxy(boolean useProxy) {
        DataApiFactory.useProxy = useProxy;
    }

    public static void setUserAgent(String userAgent) {
        DataApiFactory.userAgent = userAgent;
    }

    public StudyApiService getProductApi() {
        if (productApi == null) {
            productApi = createApi(StudyApiService.baseUrl, StudyApiService.class);
        }
        return productApi;
    }

    /**
     * The three static assignments run before the realm name is checked, so an empty name throws
     * only after userAgent, appId and appVersion have already changed. The realm name then
     * replaces kjApiBaseUrl whole and is used as is as a Retrofit base URL.
     */
    public static void init(String userAgent, String appVersion, String appId, @NonNull String kjapiRealmName) {
        DataApiFactory.userAgent = userAgent;
        DataApiFactory.appId = appId;
        setAppVersion(appVersion);
        if (TextUtils.isEmpty(kjapiRealmName)) {
            throw new RuntimeException("DataApiFactory init kjapiRealmName must non null");
        }

        ApiConfig.kjApiBaseUrl = kjapiRealmName;
    }

    /**
     * Cuts at the first "-SNAPSHOT" once the value ends with it, for example "2.3.1-SNAPSHOT"
     * becomes "2.3.1". A null version is stored as null.
     */
    private static void setAppVersion(String ver) {
        if (ver != null && ver.endsWith("-SNAPSHOT")) {
            ver = ver.substring(0, ver.indexOf("-SNAPSHOT"));
        }
        appVersion = ver;
    }

    public CSProApi getAdminApi() {
        if (adminApi == null) {
            adminApi = createApi(CSProApi.BASE_URL, CSProApi.class);
        }
        return adminApi;
    }

    public void initDbApi(Context context) {
        // Each call replaces the previous database API with a new one for the given context.
        localDbApi = new DBApiImpl(context);
    }

    public AppIoApi getAppIoApi() {
        if (appIoApi == null) {
            appIoApi = createApi(ApiConfig.appIoBaseUrl, AppIoApi.class);
        }
        return appIoApi;
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        // Messages go to Logger.debug. Here "this" is the anonymous Logger object, not the
        // factory.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.debug(this, message);
            }
        });
        // BODY level logs the headers and full bodies of both requests and responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * The default setup: common parameters, body logging and 30-second connect, read and write
     * timeouts.
     */
    public static <T> T createApi(String baseUrl, Class<T> apiClass) {
        Interceptor commonParamsInterceptor = createDefaultParamsInterceptor();
        HttpLoggingInterceptor logging = createLoggingInterceptor();
        return createApi(baseUrl, apiClass, commonParamsInterceptor, logging, 30);
    }

    // Adds the common query parameters and the User-Agent header to every request.
    public static Interceptor createCommonParamsInterceptor(final ParamsModifier modifier) {
        return new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // addQueryParameter appends rather than replaces, so a parameter already in the
                // request URL appears twice. _t carries the current time in milliseconds, so each
                // request URL differs.
                HttpUrl.Builder urlBuilder = request
                        .url()
                        .newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", appId)
                        .addQueryParameter("org_id", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .addQueryParameter("pschId", String.valueOf(UserInfoHolder.getInstance().getPschId()))
                        .addQueryParameter("schId", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .addQueryParameter("_t", "" + System.currentTimeMillis())
                        .addQueryParameter("_v", appVersion);
                // The modifier runs after the standard parameters, once per request, and can add
                // more to the same builder.
                if (modifier != null) {
                    modifier.addParams(urlBuilder);
                }
                HttpUrl commonUrl = urlBuilder.build();
                Request.Builder builder = request.newBuilder();
                // The header is set only when userAgent is non-empty. Otherwise OkHttp's own
                // User-Agent stays.
                if (!TextUtils.isEmpty(userAgent)) {
                    builder.header("User-Agent", userAgent);
                }
                Request newRequest = builder.url(commonUrl).build();

                return chain.proceed(newRequest);
            }
        };
    }

    public static <T> T createApi(String baseUrl, Class<T> apiClass, Interceptor commonParamsInterceptor, Interceptor logInterceptor, int timeOut) {
        // newBuilder copies the shared client's settings, so the interceptors and timeouts set
        // here apply only to this API and are not added to the shared client.
        OkHttpClient.Builder builder = OkHttpHelper.getOkHttpClient().newBuilder();
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);
        builder.readTimeout(timeOut, TimeUnit.SECONDS);
        builder.writeTimeout(timeOut, TimeUnit.SECONDS);
        if (!useProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // The parameter interceptor is added before the logging one, so logged requests already
        // show the added query parameters.
        if (commonParamsInterceptor != null) {
            builder.addInterceptor(commonParamsInterceptor);
        }
        if (logInterceptor != null) {
            builder.addInterceptor(logInterceptor);
        }

        OkHttpClient okHttpClient = builder.build();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Responses containing Homework are parsed with HomeworkTypeAdapter. Other types use
        // Gson's default mapping.
        gsonBuilder.registerTypeAdapter(Homework.class, new HomeworkTypeAdapter());
        Gson gson = gsonBuilder.create();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(apiClass);
    }

    /**
     * The local database API under the name most callers use; null until initDbApi has run.
     */
    public StudyDao getStudyDao() {
        return localDbApi;
    }

    public CSProApi getCSProApi() {
        return getAdminApi();
    }

    public DiscoverApi getDiscoverApi() {
        return getExamApi();
    }

    /**
     * Called inside the common-parameter interceptor for each request, after the standard
     * parameters are added.
     */
    public interface ParamsModifier {
        void addParams(HttpUrl.Builder urlBuilder);
    }

}
