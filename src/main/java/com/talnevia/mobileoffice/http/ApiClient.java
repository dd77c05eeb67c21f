/*
 * Wraps the app's Retrofit service interfaces behind one lazily built, shared client, so screens
 * can make network calls without touching Retrofit or OkHttp directly. The constructor builds one
 * OkHttp client that stamps each request with the session token and a platform header. It hands
 * that client to Retrofit and creates each service proxy once. Almost every public method passes
 * its arguments in order to one service method and composes the shared scheduler transformer, so
 * the work runs on the io scheduler and results come back on the Android main thread. Methods that
 * take a Subscriber start the request at once and return its Subscription, while methods that
 * return an Observable leave subscribing to the caller.
 */
package com.talnevia.mobileoffice.http;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import com.talnevia.mobileoffice.app.FollowDetailBean;
import com.talnevia.mobileoffice.bean.AddAppointmentDetailResponseBean;
import com.talnevia.mobileoffice.bean.AddClientResponseBean;
import com.talnevia.mobileoffice.bean.AddNewCustomerBean;
import com.talnevia.mobileoffice.bean.AddOrderBean;
import com.talnevia.mobileoffice.bean.AddOrderLoadBean;
import com.talnevia.mobileoffice.bean.AddTaskBean;
import com.talnevia.mobileoffice.bean.AftermarketComponentBean;
import com.talnevia.mobileoffice.bean.AllFollowListBean;
import com.talnevia.mobileoffice.bean.AppointmentJournalResponseBean;
import com.talnevia.mobileoffice.bean.AppointmentManageDetailBean;
import com.talnevia.mobileoffice.bean.AppointmentManageResponseBean;
import com.talnevia.mobileoffice.bean.AppointmentManageUpdateResponseNean;
import com.talnevia.mobileoffice.bean.AppointmentSelectFromBean;
import com.talnevia.mobileoffice.bean.ApprovalDataBean;
import com.talnevia.mobileoffice.bean.ApprovalDetailBean;
import com.talnevia.mobileoffice.bean.ApprovalGroupBean;
import com.talnevia.mobileoffice.bean.ApprovalListBean;
import com.talnevia.mobileoffice.bean.ApprovalProcessBean;
import com.talnevia.mobileoffice.bean.AttendanceErrBean;
import com.talnevia.mobileoffice.bean.AttendanceIndexBean;
import com.talnevia.mobileoffice.bean.AttendanceTeamBean;
import com.talnevia.mobileoffice.bean.AttendanceTeamDetailBean;
import com.talnevia.mobileoffice.bean.ChangePwdBean;
import com.talnevia.mobileoffice.bean.ChooseBrandResponseBean;
import com.talnevia.mobileoffice.bean.ChooseCarAudiResponseBean;
import com.talnevia.mobileoffice.bean.ChooseClientResponseBean;
import com.talnevia.mobileoffice.bean.ClientAttrBean;
import com.talnevia.mobileoffice.bean.ClientTypeListResponseBean;
import com.talnevia.mobileoffice.bean.CluesBean;
import com.talnevia.mobileoffice.bean.CommonResp;
import com.talnevia.mobileoffice.bean.CommonRespBean;
import com.talnevia.mobileoffice.bean.ComponentBean;
import com.talnevia.mobileoffice.bean.ContractListBean;
import com.talnevia.mobileoffice.bean.CrmHomeBean;
import com.talnevia.mobileoffice.bean.CustomerAddPDBean;
import com.talnevia.mobileoffice.bean.CustomerInfoBean;
import com.talnevia.mobileoffice.bean.CustomerListBean;
import com.talnevia.mobileoffice.bean.CustomerPDBean;
import com.talnevia.mobileoffice.bean.DepartmentBean;
import com.talnevia.mobileoffice.bean.DetailCluesBean;
import com.talnevia.mobileoffice.bean.ExtensionResponseBean;
import com.talnevia.mobileoffice.bean.FollowUpListBean;
import com.talnevia.mobileoffice.bean.ForgetPwdBean;
import com.talnevia.mobileoffice.bean.GetCodeBean;
import com.talnevia.mobileoffice.bean.InsuranceAddBean;
import com.talnevia.mobileoffice.bean.InsuranceBean;
import com.talnevia.mobileoffice.bean.InsuranceCompanyListBean;
import com.talnevia.mobileoffice.bean.InsuranceDetailBean;
import com.talnevia.mobileoffice.bean.LoginBean;
import com.talnevia.mobileoffice.bean.MainTainListResponseBean;
import com.talnevia.mobileoffice.bean.MessageBoardBean;
import com.talnevia.mobileoffice.bean.MessageDetailBean;
import com.talnevia.mobileoffice.bean.MsgListBean;
import com.talnevia.mobileoffice.bean.NewContractListBean;
import com.talnevia.mobileoffice.bean.NewHomepageBean;
import com.talnevia.mobileoffice.bean.NewServiceResponseBean;
import com.talnevia.mobileoffice.bean.NoticeDetailBean;
import com.talnevia.mobileoffice.bean.NoticeListBean;
import com.talnevia.mobileoffice.bean.OpenOrderBean;
import com.talnevia.mobileoffice.bean.OpenOrderScanBean;
import com.talnevia.mobileoffice.bean.OrderListBean;
import com.talnevia.mobileoffice.bean.OrderListDetailBean;
import com.talnevia.mobileoffice.bean.PermissionBean;
import com.talnevia.mobileoffice.bean.PersonalAttendanceSta;
import com.talnevia.mobileoffice.bean.ProcessHistoryBean;
import com.talnevia.mobileoffice.bean.ProcessStateListBean;
import com.talnevia.mobileoffice.bean.ProductBean;
import com.talnevia.mobileoffice.bean.ProtectOrderBean;
import com.talnevia.mobileoffice.bean.QueryTaskDetailBean;
import com.talnevia.mobileoffice.bean.QueryTaskListBean;
import com.talnevia.mobileoffice.bean.ReservationDetailBean;
import com.talnevia.mobileoffice.bean.RoomDetailBean;
import com.talnevia.mobileoffice.bean.RoomListBean;
import com.talnevia.mobileoffice.bean.RoomRevisionListBean;
import com.talnevia.mobileoffice.bean.SaveProcessInstanceBean;
import com.talnevia.mobileoffice.bean.SaveTraceBean;
import com.talnevia.mobileoffice.bean.TeamAttendanceBean;
import com.talnevia.mobileoffice.bean.TeamAttendanceStaBean;
import com.talnevia.mobileoffice.bean.UpdateAvatarBean;
import com.talnevia.mobileoffice.bean.UploadImageBean;
import com.talnevia.mobileoffice.bean.UserBean;
import com.talnevia.mobileoffice.bean.UserCardBean;
import com.talnevia.mobileoffice.bean.UserCardTagBean;
import com.talnevia.mobileoffice.bean.UserSalaryBean;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;
import com.talnevia.mobileoffice.bean.clueTypeBean;
import com.talnevia.mobileoffice.bean.groupUsersBean;
import com.talnevia.mobileoffice.http.ApiService.CustomerCluesApi;
import com.talnevia.mobileoffice.http.ApiService.ApprovalApi;
import com.talnevia.mobileoffice.http.ApiService.AttendanceApi;
import com.talnevia.mobileoffice.http.ApiService.BulletinApi;
import com.talnevia.mobileoffice.http.ApiService.BusinessCardApi;
import com.talnevia.mobileoffice.http.ApiService.ClientApi;
import com.talnevia.mobileoffice.http.ApiService.MeetingRoomApi;
import com.talnevia.mobileoffice.http.ApiService.MessageBoardApi;
import com.talnevia.mobileoffice.http.ApiService.TaskApi;
import com.talnevia.mobileoffice.http.ApiService.UserApi;
import com.talnevia.mobileoffice.http.ApiService.WorkbenchApi;
import com.talnevia.mobileoffice.http.converter.ResponseConverterFactory;
import com.talnevia.mobileoffice.utils.session.UserSession;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Callers get the client through getInstance and own every Subscription it returns. Unsubscribing
 * stops delivery to the subscriber, which matters once the screen that created it goes away.
 */
public class ApiClient {
    /**
     * Written inside the synchronized block by getInstance and read outside it. Being volatile
     * makes the fully built client visible to any thread that passes the first null check.
     */
    private static volatile ApiClient instance;

    /**
     * Built once in the constructor and used only there, to create the service proxies below.
     */
    private Retrofit retrofit;
    /**
     * Each service field holds a Retrofit proxy created in the constructor. All of them share the
     * one OkHttp client, so the headers, timeouts, converter and call adapter apply to every call
     * in this class.
     */
    private final UserApi userService;
    private final BusinessCardApi cardService;
    private final MessageBoardApi messageService;
    private final WorkbenchApi homeService;
    private final AttendanceApi attendanceService;
    /**
     * Holds the BulletinApi proxy, which getDepartments, submitNotice, getNoticeList and
     * getNoticeDetail go through.
     */
    private final BulletinApi departmentService;
    private final TaskApi taskService;
    private final ApprovalApi approvalService;
    private final MeetingRoomApi roomService;
    private final ClientApi crmService;
    /**
     * Holds the CustomerCluesApi proxy, which serves clues, brands, vehicles, products,
     * reservations, work orders and the addClient call further down.
     */
    private final CustomerCluesApi appointmentService;

    /**
     * Private, so getInstance is the only way to get an instance. Building the OkHttp client,
     * Retrofit and eleven proxies here is the cost paid by the first caller.
     */
    private ApiClient() {
        // Connect, read and write timeouts are each set to 20 seconds below, so a call that stalls
        // in any one of those phases fails with an error after that long.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Proxy.NO_PROXY makes OkHttp connect directly and ignore any proxy configured on the
        // device.
        clientBuilder.proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // OkHttp requests are immutable, so the headers are added to a copy built
                        // from the original.
                        Request originalRequest = chain.request();
                        // The token is read from UserSession on each request rather than captured
                        // once, so a token stored after login is picked up without rebuilding the
                        // client. addHeader appends, so an Authorization header declared on a
                        // service method would be sent alongside this one.
                        Request request = originalRequest.newBuilder()
                                .addHeader("Authorization", UserSession.getInstance().getToken())
                                .addHeader("system", "Android") // 添加自定义头部
                                .build();
                        // Passing the modified copy on is what makes the headers reach the server;
                        // proceeding with originalRequest would drop them.
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        // The base URL comes from the api.baseUrl system property when it is set, otherwise from
        // the built-in default. Retrofit rejects a base URL whose path does not end in a slash.
        // ResponseConverterFactory turns response bodies into the bean types, and
        // RxJavaCallAdapterFactory lets service methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseUrl", "http://cloud.example:8087/"))
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();


        // Retrofit.create validates each interface and returns a dynamic proxy. One proxy per
        // interface is kept and reused for the life of the singleton.
        userService = retrofit.create(UserApi.class);
        cardService = retrofit.create(BusinessCardApi.class);
        messageService = retrofit.create(MessageBoardApi.class);
        homeService = retrofit.create(WorkbenchApi.class);
        attendanceService = retrofit.create(AttendanceApi.class);
        departmentService = retrofit.create(BulletinApi.class);
        taskService = retrofit.create(TaskApi.class);
        approvalService = retrofit.create(ApprovalApi.class);
        roomService = retrofit.create(MeetingRoomApi.class);
        crmService = retrofit.create(ClientApi.class);
        appointmentService = retrofit.create(CustomerCluesApi.class);
    }

    /**
     * Double-checked locking. The unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from each building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * One raw Transformer instance serves every call. It holds no per-call state, so the same
     * instance works for any element type.
     */
    private static final Observable.Transformer schedulerTransformer = ApiClient::applySchedulers;

    /**
     * The unchecked cast lets the single raw transformer stand in where compose expects a
     * Transformer of the observable's own element type. applySchedulers changes only threading,
     * never the emitted items, so the type going in equals the type coming out.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable.Transformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }

    /**
     * subscribeOn(io) runs the HTTP call off the main thread, and unsubscribeOn(io) keeps
     * cancellation off it too. observeOn(mainThread) delivers onNext, onError and onCompleted on
     * the Android main thread, so subscribers can update views directly. The cast would throw
     * ClassCastException for anything but an Observable, and compose only ever passes Observables.
     */
    private static Object applySchedulers(Object o) {
        return ((Observable) o).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other calls, the subscriber gets the whole retrofit2.Response, so it can read the
     * HTTP status code and headers as well as the LoginBean body. With the RxJava adapter, a
     * non-2xx status then arrives through onNext rather than onError.
     */
    public Subscription login(Subscriber<retrofit2.Response<LoginBean>> subscriber, String phone, String pwd, String credential){
        return userService.login(phone, pwd, credential).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * The arguments reach forgetPwd as userId, credential, pwd, so here the credential comes
     * before the new password.
     */
    public Subscription resetPassword(Subscriber<ForgetPwdBean> subscriber, String userId, String credential, String pwd) {
        return userService.forgetPwd(userId, credential, pwd).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * The current password pwd is sent before newPwd, and both are passed exactly as typed.
     */
    public Subscription changePassword(Subscriber<ChangePwdBean> subscriber, String userId, String pwd, String newPwd) {
        return userService.upDataPwd(userId, pwd, newPwd).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Calls upgradeVersion and returns a raw Observable, so callers must cast the emitted item. No
     * request is sent until someone subscribes, and each subscription sends its own request.
     */
    public Observable loadHomeSummary(){
        return homeService.upgradeVersion().compose(getSchedulerTransformer());
    }

    public Subscription uploadAvatar(Subscriber<UpdateAvatarBean> subscriber, String userId, File file) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        // The file becomes the body of one multipart part named fileList, with file.getName() as
        // its filename. OkHttp reads the file when the request is written, not here, so it must
        // still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
        return userService.updateAvatar(requestBodyMap, body)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getUserInfo(Subscriber<UserBean> subscriber, String userId) {
        return userService.getUserInfo(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getVerificationCode(Subscriber<GetCodeBean> subscriber, String userId) {
        return userService.getSendVerificationCode(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getPermissions(Subscriber<PermissionBean> subscriber) {
        return userService.getPermission().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Passes departmentId, userId and agencyId, in that order, to departmentList.
     */
    public Subscription getNewContracts(Subscriber<NewContractListBean> subscriber, String departmentId, String userId, String agencyId) {
        return userService.departmentList(departmentId, userId, agencyId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Takes the same three arguments as getNewContracts but sends them to getFilteredDepaList
     * instead.
     */
    public Subscription getContractsByStatus(Subscriber<NewContractListBean> subscriber, String departmentId, String userId, String agencyId) {
        return userService.getFilteredDepaList(departmentId, userId, agencyId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * searchData is passed through as given, so any date formatting is up to the caller.
     */
    public Subscription getUserSalary(Subscriber<UserSalaryBean> subscriber, String userId, String searchData) {
        return userService.getUserSalSetDetail(userId, searchData).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取企业列表
    public Subscription getContractList(Subscriber<ContractListBean> subscriber, String key) {
        return userService.searchAgencyList(key).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    // 获取名片信息
    public Subscription getUserCard(Subscriber<UserCardBean> subscriber, String userId) {
        return cardService.getUserBizCard(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取用户名片的标签信息
    public Subscription getUserCardTag(Subscriber<UserCardTagBean> subscriber, String userId, String tagType) {
        return cardService.getUserTag(userId, tagType).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    // 添加 or 编辑名片信息
    public Subscription addUserCard(Subscriber<CommonResp> subscriber, String id, String userId,
                                    String phone, String tagType, String tag,
                                    String cardNo, String agencyName) {
        // All seven strings go to updateUserBizCard by position, id first and agencyName last.
        // Reordering these parameters compiles but changes what the server receives.
        return cardService.updateUserBizCard(id, userId, phone, tagType, tag, cardNo, agencyName).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取名片新的系统标签
    public Observable getUserCardTags(String tagType) {
        // Returns the Observable without subscribing. Each subscribe sends a fresh request for
        // tagType.
        return cardService.getCardBaseInfo(tagType).compose(getSchedulerTransformer());
    }

    /**
     * The order here is userTag, tagType, cardId, whereas getUserCardTag puts userId first.
     */
    public Subscription updateUserCard(Subscriber<CommonResp> subscriber, String userTag, String tagType, String cardId) {
        return cardService.updateUserTag(userTag, tagType, cardId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取留言页面
    public Subscription getMessageBoard(Subscriber<MessageBoardBean> subscriber, String type) {
        return messageService.getMsgList(type).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getMessageDetail(Subscriber<MessageDetailBean> subscriber, String type, String messageId) {
        // getMsgDetails takes type before messageId.
        return messageService.getMsgDetails(type, messageId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Here messageId comes first and type second, the reverse of getMessageDetail, so callers that
     * use both must keep the orders apart.
     */
    public Subscription deleteMessage(Subscriber<CommonResp> subscriber, String messageId, String type) {
        return messageService.removeAllMessages(messageId, type).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Builds one multipart request from four text parts keyed by field name, plus an optional
     * image part.
     */
    public Subscription sendMessage(Subscriber<CommonResp> subscriber, String sendUserId
            , String receiveUserId, String sendMsg, int msgType, File imageFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        // Each text value is wrapped as a text/plain body. OkHttp's RequestBody.create needs a
        // non-null string, so sendUserId, receiveUserId and sendMsg must not be null.
        requestBodyMap.put("sendUserId", RequestBody.create(MediaType.parse("text/plain"), sendUserId));
        requestBodyMap.put("receiveUserId", RequestBody.create(MediaType.parse("text/plain"), receiveUserId));
        requestBodyMap.put("msg", RequestBody.create(MediaType.parse("text/plain"), sendMsg));
        // msgType is sent as its decimal text; for example, 2 becomes "2".
        requestBodyMap.put("msgType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(msgType)));

        // filePart stays null when imageFile is null, and that null is what the service receives
        // in place of the image part.
        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // This image part is named file, unlike the fileList name used by uploadAvatar and
            // saveTrace. Each name must match the field the server reads.
            filePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        }
        return messageService.sendMessage(requestBodyMap, filePart).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getHomepage(Subscriber<NewHomepageBean> subscriber, String userId, String type, String longitude) {
        return homeService.getHomepage(userId, type, longitude).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Sends a punch with its coordinates, address and type, plus an optional photo, in one
     * multipart request.
     */
    public Subscription saveTrace(Subscriber<SaveTraceBean> subscriber, double longitude, double dimensionality,
                                  String address, int punchType, File imageFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        // Coordinates are sent as String.valueOf text; for example, 116.4 becomes "116.4". Doubles
        // below 0.001 in magnitude switch to exponent form, such as "1.0E-4".
        requestBodyMap.put("longitude", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(longitude)));
        requestBodyMap.put("dimensionality", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(dimensionality)));
        // address is turned into a body through RequestBody.create, so it must not be null.
        requestBodyMap.put("address", RequestBody.create(MediaType.parse("text/plain"), address));
        requestBodyMap.put("punchType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(punchType)));

        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // Uses the part name fileList. When there is no photo, filePart stays null and is
            // passed through as null.
            filePart = MultipartBody.Part.createFormData("fileList", imageFile.getName(), requestFile);
        }

        // updateImage takes the file part first and the text map second, the reverse of the order
        // in sendMessage's service call.
        return attendanceService.updateImage(filePart, requestBodyMap).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getAttendanceIndex(Subscriber<AttendanceIndexBean> subscriber, String longitude, String dimensionality,
                                           String time) {
        // The fourth argument to getAttendanceIndex is fixed at 1, so callers cannot change it.
        return attendanceService.getAttendanceIndex(longitude, dimensionality, time, 1).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getUserTraceByDay(Subscriber<UserTraceByDayBean> subscriber, String userId, String time) {
        return attendanceService.getUserTraceByDay(userId, time).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * The order here is userId, searchDate, departmentId.
     */
    public Subscription getTeamAttendanceStatistics(Subscriber<TeamAttendanceStaBean> subscriber, String userId, String searchDate,
                                                    String departmentId) {
        return attendanceService.getTeamAttendanceStatistics(userId, searchDate, departmentId)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Here departmentId comes before searchDate, the reverse of getTeamAttendanceStatistics; the
     * two methods are easy to mix up.
     */
    public Subscription getPersonalAttendanceStatistics(Subscriber<PersonalAttendanceSta> subscriber, String userId,
                                                        String departmentId, String searchDate) {
        return attendanceService.getPersonalAttendanceStatistics(userId, departmentId, searchDate)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Same four arguments as getAttendanceErrorDetails, but sent to getPersonalAbnormalAttendance.
     */
    public Subscription getAttendanceErrors(Subscriber<AttendanceErrBean> subscriber, String userId, String type,
                                            String searchDate, int searchType) {
        return attendanceService.getPersonalAbnormalAttendance(userId, type, searchDate, searchType)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Takes the same arguments and bean type as getAttendanceErrors but calls
     * getTeamAbnormalAttendance, so AttendanceErrBean has to parse both replies.
     */
    public Subscription getAttendanceErrorDetails(Subscriber<AttendanceErrBean> subscriber, String userId, String type,
                                                  String searchDate, int searchType) {
        return attendanceService.getTeamAbnormalAttendance(userId, type, searchDate, searchType)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getTeamAttendance(Subscriber<TeamAttendanceBean> subscriber, String userId, String departmentId,
                                          String searchDate, int searchType) {
        return attendanceService.getTeamAttendance(userId, departmentId, searchDate, searchType)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getAttendanceTeams(Subscriber<AttendanceTeamBean> subscriber, String userId) {
        return attendanceService.getPositionAndDepartment(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * departmentId comes first, then userId and userId2 as two separate values, then dateTime, all
     * passed to getUserTrailDetails.
     */
    public Subscription getAttendanceTeamDetail(Subscriber<AttendanceTeamDetailBean> subscriber, String departmentId, String userId,
                                                String userId2, String dateTime) {
        return attendanceService.getUserTrailDetails(departmentId, userId, userId2, dateTime).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getDepartments(Subscriber<DepartmentBean> subscriber, String sourceUserId) {
        // Calls queryBulletinRange on the BulletinApi proxy.
        return departmentService.queryBulletinRange(sourceUserId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription submitNotice(Subscriber<CommonRespBean> subscriber, String title, String type, String content) {
        return departmentService.addBulletin(title, type, content).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getNoticeList(Subscriber<NoticeListBean> subscriber, String type, String searchKey, int state,
                                      int searchType, String userId, int listType) {
        // Six filter values go to queryBulletinList in order. state, searchType and listType are
        // ints, and the rest are strings.
        return departmentService.queryBulletinList(type, searchKey, state, searchType, userId, listType).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getNoticeDetail(Subscriber<NoticeDetailBean> subscriber, String sourceUserId, String sourceCompanyId, String bulletinId) {
        return departmentService.queryBulletinDetail(sourceUserId, sourceCompanyId, bulletinId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * taskFile is a String, so no file is uploaded by this call. The eight strings reach addTask
     * in this order.
     */
    public Subscription addTask(Subscriber<AddTaskBean> subscriber, String principalId, String taskClassify,
                                String taskContent, String finalUser, String agencyId, String taskFile, String beginTime,
                                String deadline) {
        return taskService.addTask(principalId, taskClassify, taskContent, finalUser, agencyId, taskFile, beginTime, deadline)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getTaskList(Subscriber<QueryTaskListBean> subscriber, String userId, String searchDate, int searchType,
                                    int taskType, int taskState, int type) {
        return taskService.queryTaskList(userId, searchDate, searchType, taskType, taskState, type)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateTask(Subscriber<CommonResp> subscriber, String taskId, String remark, String totalTime, String finishTime) {
        // Passes taskId, remark, totalTime and finishTime to uprincipal.
        return taskService.uprincipal(taskId, remark, totalTime, finishTime).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询流程状态列表
    public Subscription getProcessStates(Subscriber<ProcessStateListBean> subscriber) {
        return taskService.getTaskInstanceList().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getProtectOrders(Subscriber<ProtectOrderBean> subscriber) {
        // Fetches through getTransactionVolume on TaskApi and parses the reply as
        // ProtectOrderBean.
        return taskService.getTransactionVolume().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getTaskDetail(Subscriber<QueryTaskDetailBean> subscriber, String taskId, String remark, String totalTime,
                                      int status) {
        // Sends status as an int after taskId, remark and totalTime to queryTaskRange.
        return taskService.queryTaskRange(taskId, remark, totalTime, status).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //根据用户查询群组列表
    public Subscription getApprovalGroups(Subscriber<ApprovalGroupBean> subscriber, String sourceUserId) {
        return approvalService.getGroupList(sourceUserId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询流程实例
    public Subscription getApprovalDetail(Subscriber<ApprovalDetailBean> subscriber, String startIndex, String limit, String userId,
                                          String type) {
        // startIndex and limit are strings here, while getApprovalList takes its startIndex and
        // limit as ints.
        return approvalService.getProcessInstance(startIndex, limit, userId, type).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //根据流程id查询流程信息
    public Subscription getApprovalProcess(Subscriber<ApprovalProcessBean> subscriber, int processId, String userId, String price) {
        // processId is an int here but a String in saveProcessInstance, so callers moving between
        // the two must convert it.
        return approvalService.getProcessControl(processId, userId, price).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription saveProcessInstance(Subscriber<SaveProcessInstanceBean> subscriber, String processId, int type, String data,
                                            String userId, String recipientId, String price) {
        // data travels as one string, so any structure in the form must already be encoded into it
        // by the caller.
        return approvalService.saveProcessInstance(processId, type, data, userId, recipientId, price).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Turns each file into a multipart part named files and sends them all in one request. An
     * empty list sends no file parts, and a null list throws NullPointerException at the loop.
     */
    public Subscription uploadApprovalImages(Subscriber<UploadImageBean> subscriber, List<File> images) {
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        for (File image : images) {
            // Each file is read when the request body is written, so every file must still exist
            // until the upload finishes.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            imageParts.add(MultipartBody.Part.createFormData("files", image.getName(), requestFile));
        }
        return approvalService.uploadProcessInstanceImage(imageParts).subscribe(subscriber);
    }

    public Subscription getApprovalList(Subscriber<ApprovalListBean> subscriber, String sourceCompanyId, String sourceUserId, int startIndex,
                                        int limit, int type, int status) {
        // startIndex, limit, type and status are ints and follow the two id strings to
        // getInstanceList.
        return approvalService.getInstanceList(sourceCompanyId, sourceUserId, startIndex, limit, type, status)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getProcessHistory(Subscriber<ProcessHistoryBean> subscriber, String agencyId, String processId) {
        return approvalService.getProcessHistory(agencyId, processId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getApprovalData(Subscriber<ApprovalDataBean> subscriber, String firstKey, String secondKey, int userId) {
        // userId is an int here, while most methods in this class take it as a String.
        return approvalService.getApprovalData(firstKey, secondKey, userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getApproverGroupUsers(Subscriber<groupUsersBean> subscriber, String groupId, int method) {
        return approvalService.getGroupUsers(groupId, method).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription processApproval(Subscriber<CommonResp> subscriber, String userId, String pid) {
        // Sends userId and pid to cancelProcessInstance.
        return approvalService.cancelProcessInstance(userId, pid).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getProcessStatesByInstance(Subscriber<ProcessStateListBean> subscriber, String userId, String instanceId) {
        // Asks ApprovalApi for the states of one instance, whereas getProcessStates calls TaskApi
        // with no arguments.
        return approvalService.getProcessInstanceList(userId, instanceId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getRoomList(Subscriber<RoomListBean> subscriber, String userId, String time) {
        return roomService.getMeetRoomList(userId, time).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getRoomDetail(Subscriber<RoomDetailBean> subscriber, String userId, String date, String startTime
            , int endTime) {
        // startTime is a String while endTime is an int; both go to getMeetRoomDetail as given.
        return roomService.getMeetRoomDetail(userId, date, startTime, endTime).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription bookRoom(Subscriber<CommonResp> subscriber, String userId, String roomid, String date,
                                 String startTime, String endTime, String theme, String content, int numbers,
                                 boolean isUserEnd) {
        // Nine values go to createReservation in order. numbers is an int and isUserEnd a boolean,
        // and all the others are strings.
        return roomService.createReservation(userId, roomid, date, startTime, endTime, theme, content, numbers, isUserEnd)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getRoomRevisions(Subscriber<RoomRevisionListBean> subscriber, String userId) {
        return roomService.getReservationRecord(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getReservationDetail(Subscriber<ReservationDetailBean> subscriber, int userId, int detailsId) {
        // Both ids are ints here.
        return roomService.getReservationDetails(userId, detailsId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription cancelReservation(Subscriber<CommonResp> subscriber, int id) {
        // Only the reservation id is sent, with no user id alongside it.
        return roomService.cancelReservation(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription showMessageList(Subscriber<MsgListBean> subscriber, String userId) {
        // This goes through the MeetingRoomApi proxy, not MessageBoardApi.
        return roomService.showMsgList(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }


    //添加回访记录
    public Subscription addClientVisit(Subscriber<CommonResp> subscriber, String objectId, String content, String visitTime
            , String userId, int state, String photoUrl, int category, String nextVisitContent, String nextVisitDate) {
        // Calls crmService.addClient, which is a different endpoint from the
        // appointmentService.addClient used by the addClient method further down.
        return crmService.addClient(objectId, content, visitTime, userId, state, photoUrl
                , category, nextVisitContent, nextVisitDate).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //编辑回访记录
    public Subscription updateClientVisit(Subscriber<CommonResp> subscriber, int id, String objectId, String content
            , String visitTime, String userId, int state, String photoUrl, int category, String nextVisitContent
            , String nextVisitDate) {
        // Sends the same fields as addClientVisit with the record id in front, so modifyClientInfo
        // receives id first.
        return crmService.modifyClientInfo(id, objectId, content, visitTime, userId, state, photoUrl
                        , category, nextVisitContent, nextVisitDate).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取客户信息
    public Observable<CustomerListBean> getCustomerList(String userId, String clientType, String saleStateSort, int pageSize
            , Integer key, Integer key2, Boolean returnOwner, String nextVisitSort, String sortTime) {
        // Returns the typed Observable unsubscribed. key, key2 and returnOwner are boxed types, so
        // callers can pass null for them.
        return crmService.getClientList(userId, clientType, saleStateSort, pageSize, key, key2, returnOwner, nextVisitSort, sortTime)
                .compose(getSchedulerTransformer());
    }

    public Observable<CustomerListBean> getCustomerListByKeyword(String keyword) {
        // Uses a three-argument overload of getClientList with 1 and 100 fixed ahead of the
        // keyword, so this search runs with those two values every time.
        return crmService.getClientList(1, 100, keyword).compose(getSchedulerTransformer());
    }

    //获取回访记录
    public Subscription getFollowUps(Subscriber<FollowUpListBean> subscriber, int id, String type) {
        // id is an int and type a String.
        return crmService.getFollowList(id, type).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取全部回访记录
    public Observable<AllFollowListBean> getAllFollowUps(String pageSize, String pageNumber, String alreadyCollected, Integer key, Integer key2) {
        // The page values are strings here, whereas getCustomerList takes pageSize as an int.
        return crmService.getAllFollowList(pageSize, pageNumber, alreadyCollected, key, key2)
                .compose(getSchedulerTransformer());
    }

    //获取客户具体信息
    public Subscription getCustomerInfo(Subscriber<CustomerInfoBean> subscriber, int id) {
        return crmService.getClientDetail(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取客户回访记录具体信息
    public Subscription getFollowDetail(Subscriber<FollowDetailBean> subscriber, int id) {
        // FollowDetailBean comes from the app package rather than bean, unlike the other response
        // types here.
        return crmService.getFollowDetail(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取用户属性信息
    public Subscription getClientAttributes(Subscriber<ClientAttrBean> subscriber, String id) {
        return crmService.getClientAttr(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取新增客户表单信息
    public Subscription getNewCustomerForm(Subscriber<AddNewCustomerBean> subscriber, int masterId) {
        return crmService.templateList(masterId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //添加回访记录
    public Subscription addFollowUpRecord(Subscriber<CommonResp> subscriber, int id, String content, int followWay
            , String nextFollowTime, String stairLevel, String wechatAccount, String mark) {
        // followWay is an int and the other follow-up fields are strings.
        return crmService.addFollowRecord(id, content, followWay, nextFollowTime, stairLevel, wechatAccount, mark)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取CRM首页信息
    public Subscription getCrmHome(Subscriber<CrmHomeBean> subscriber, String userId) {
        return crmService.selectClientMessage(userId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Observable<CluesBean> getClueList(Integer agencyId, Integer areaId, Integer creatorId, String keyword, Integer page
            , String size, String sort, Integer status, String typeId) {
        // Nine filters go to getClues in order. The boxed Integers can be null, and size is a
        // String.
        return appointmentService.getClues(agencyId, areaId, creatorId, keyword, page, size, sort, status, typeId)
                .compose(getSchedulerTransformer());
    }

    public Subscription getClueDetail(Subscriber<DetailCluesBean> subscriber, String id) {
        return appointmentService.detailClue(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getClueTypes(Subscriber<clueTypeBean> subscriber) {
        return appointmentService.clueType().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateClue(Subscriber<CommonResp> subscriber, String id, Integer level, Integer types, String remark) {
        // level and types are boxed Integers, so either one can be null.
        return appointmentService.updClue(id, level, types, remark).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription addClue(Subscriber<CommonResp> subscriber, String client, String remark, String phone, String intentionType
            , String level, String branch) {
        // All six values go to addClue as strings, including level, which updateClue takes as an
        // Integer.
        return appointmentService.addClue(client, remark, phone, intentionType, level, branch)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getInsuranceList(Subscriber<InsuranceBean> subscriber, int clientId) {
        return crmService.getInsuranceList(clientId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询是不是新保保险
    public Subscription getInsuranceExtension(Subscriber<ExtensionResponseBean> subscriber, String phone) {
        // Looks up by phone number through getContForClient.
        return crmService.getContForClient(phone).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询保险详情
    public Subscription getInsuranceDetail(Subscriber<InsuranceDetailBean> subscriber, int id) {
        return crmService.getInsuranceDetail(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //保险公司列表
    public Subscription getInsuranceCompanies(Subscriber<InsuranceCompanyListBean> subscriber) {
        return crmService.getInsuranceCompanyList().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //添加保险
    public Subscription addInsurance(Subscriber<InsuranceAddBean> subscriber, int clientId, String clientName
            , String clientPhone, String clientIdentifyNumber, int companyId
            , String insuranceCompanyName, String remark, String createMemberName, String createMemberPhone
            , String createTime, String backUpMemberName, String backUpMemberPhone, String insuranceTypeName
            , String insurancePrice, String contactType, String contactName, String carNo, String id, String monetary, String thirdRiskAmount) {
        // All twenty values go to addInsurance by position. With this many adjacent String
        // parameters, a swapped pair still compiles and shows up only in the stored data.
        return crmService.addInsurance(clientId, clientName, clientPhone, clientIdentifyNumber, companyId, insuranceCompanyName, remark, createMemberName, createMemberPhone, createTime, backUpMemberName, backUpMemberPhone, insuranceTypeName, insurancePrice, contactType, contactName, carNo, id, monetary, thirdRiskAmount).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //编辑保险
    public Subscription updateInsurance(Subscriber<InsuranceAddBean> subscriber, int idInsurance, String clientName
            , String clientPhone, String clientIdentifyNumber, int company
            , String insuranceCompanyName, String remark, String createMemberName, String createMemberPhone
            , String createTime, String backUpMemberName, String backUpMemberPhone, String insuranceTypeName
            , String insurancePrice, String contactType, String contactName, String carNo, String id2, String monetary2, String insuranceRate) {

        // Mirrors addInsurance with twenty values by position, but starts with idInsurance and
        // ends with insuranceRate, where addInsurance ends with thirdRiskAmount.
        return crmService.updateInsurance(idInsurance, clientName, clientPhone, clientIdentifyNumber, company, insuranceCompanyName, remark, createMemberName, createMemberPhone, createTime, backUpMemberName, backUpMemberPhone, insuranceTypeName, insurancePrice, contactType, contactName, carNo, id2, monetary2, insuranceRate).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //订单信息
    public Subscription getOrderList(Subscriber<OrderListBean> subscriber, int clientId) {
        return crmService.getOrderList(clientId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //订单信息
    public Subscription getOrderDetail(Subscriber<OrderListDetailBean> subscriber, int id) {
        return crmService.getOrderDetail(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //接单扫码
    public Subscription getOpenOrderScan(Subscriber<OpenOrderScanBean> subscriber, String code) {
        // Passes the scanned code to getWorkOrderByCoupon.
        return crmService.getWorkOrderByCoupon(code).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //客户意向列表
    public Subscription getCustomerPD(Subscriber<CustomerPDBean> subscriber, int clientID) {
        return crmService.getIntendProductList(clientID).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //添加客户意向
    public Subscription addCustomerPD(Subscriber<CustomerAddPDBean> subscriber, int clientId, String productsId) {
        // productsId is sent as one string value after the int clientId.
        return crmService.addIntendProduct(clientId, productsId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Observable<ProductBean> getProducts(String condition, String brandId, String vehicleModelId
            , Integer page, Integer size) {
        // Passes true and 1 as fixed values between vehicleModelId and page.
        return appointmentService.getProductList(condition, brandId, vehicleModelId, true, 1, page, size)
                .compose(getSchedulerTransformer());
    }

    //维护零部件列表
    public Observable<ComponentBean> getComponents(String condition, String brandId, String vehicleModelId
            , Integer page, Integer size) {
        // Here the fixed true comes first and the fixed 1 sits just before page, a different
        // argument order from getProducts on the other service.
        return crmService.getComponentList(true, condition, brandId, vehicleModelId, 1, page, size)
                .compose(getSchedulerTransformer());
    }

    //获取后配件商集市
    public Observable<AftermarketComponentBean> getAftermarketComponents(String displacement, Integer page, Integer size) {
        // displacement is sent as a String, followed by the boxed page and size.
        return crmService.getAftermarketComponentList(displacement, page, size).compose(getSchedulerTransformer());
    }


    //提交维修订单维修信息
    public Subscription submitOrderLoad(Subscriber<AddOrderBean> subscriber, AddOrderLoadBean addOrderLoadBean) {
        // The bean is passed whole to addOrderDto rather than split into separate fields.
        return crmService.addOrderDto(addOrderLoadBean).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //提交保养订单维修信息
    public Subscription submitOpenOrder(Subscriber<AddOrderBean> subscriber, OpenOrderBean addOrderLoadBean) {
        // submitOpenOrder and updateOpenOrder take the same OpenOrderBean type; they differ only
        // in calling addWorkOrderNew versus updateWorkOrder.
        return crmService.addWorkOrderNew(addOrderLoadBean).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //提交保养订单维修信息
    public Subscription updateOpenOrder(Subscriber<AddOrderBean> subscriber, OpenOrderBean addOrderLoadBean) {
        return crmService.updateWorkOrder(addOrderLoadBean).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取车辆品牌
    public Subscription getChooseBrands(Subscriber<ChooseBrandResponseBean> subscriber) {
        return appointmentService.brandList().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //取得车辆品牌对应车型
    public Subscription getCarAudi(Subscriber<ChooseCarAudiResponseBean> subscriber, int id) {
        return appointmentService.vehicleList(id).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询预约管理列表
    //最后两个参数 可以不传
    public Observable<AppointmentManageResponseBean> getAppointmentManageList(String status, String stime, String reservationTypeId, String branch, String followerId
            , int pageSize, Integer key, Integer key2) {
        // Returns the typed Observable for the caller to subscribe.
        return appointmentService.getReservationList(status, stime, reservationTypeId, branch, followerId, pageSize, key, key2)
                .compose(getSchedulerTransformer());
    }

    //查询工单首页列表
    //最后两个参数 可以不传
    public Observable<WorkOrderListResponseBean> getWorkOrders(Integer resultStatus, Integer workOrderStatus, int key, int key2, String stime) {
        // resultStatus and workOrderStatus are boxed and can be null, but key and key2 are
        // primitive ints, so a number is always supplied for them.
        return appointmentService.getWorkOrderList(resultStatus, workOrderStatus, key, key2, stime)
                .compose(getSchedulerTransformer());
    }

    //查询预约管理列表
    public Subscription submitAppointmentManage(Subscriber<AppointmentManageResponseBean> subscriber, String status
            , String stime, String reservationTypeId, String branch, String followerId
            , int pageSize, Integer key, Integer key2) {

        // Sends the same request as getAppointmentManageList, but subscribes at once and returns
        // the Subscription.
        return appointmentService.getReservationList(status, stime, reservationTypeId, branch, followerId, pageSize, key, key2)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询维修商工单列表
    public Observable<MainTainListResponseBean> getMaintainList(String customerId, String etime, int pageSize, Integer key, Integer key2) {
        // pageSize is an int, and key and key2 are boxed and can be null.
        return appointmentService.getClaimList(customerId, etime, pageSize, key, key2)
                .compose(getSchedulerTransformer());
    }

    //查询预约管理详情
    public Subscription getAppointmentDetail(Subscriber<AppointmentManageDetailBean> subscriber, int appointmentId) {
        return appointmentService.getReservationDetail(appointmentId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //获取可以选择的客户
    public Subscription getChooseClients(Subscriber<ChooseClientResponseBean> subscriber, String agencyName
            , String name, String phone) {
        // agencyName, name and phone go to getClient in that order.
        return appointmentService.getClient(agencyName, name, phone).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //所有客户类型
    public Subscription getClientTypes(Subscriber<ClientTypeListResponseBean> subscriber) {
        return appointmentService.getClientAttributeDropdownList().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //新增客户
    public Subscription addClient(Subscriber<AddClientResponseBean> subscriber, String agencyName, String phone
            , int genderId, int attributesId, String eSalesman, String name) {
        // This addClient goes to CustomerCluesApi and returns AddClientResponseBean. It is
        // separate from crmService.addClient, which addClientVisit uses.
        return appointmentService.addClient(agencyName, phone, genderId, attributesId, eSalesman, name)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询预约日志
    public Subscription getAppointmentJournal(Subscriber<AppointmentJournalResponseBean> subscriber, String reservationId
            , String key) {
        // key is a String here, unlike the Integer keys of the list calls.
        return appointmentService.getReservationLog(reservationId, key).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //预约来源
    public Subscription getAppointmentFromOptions(Subscriber<AppointmentSelectFromBean> subscriber) {
        return appointmentService.getReservationFrom().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //新增预约
    public Subscription addAppointmentDetail(Subscriber<AddAppointmentDetailResponseBean> subscriber, String stime
            , String reservationFromId, int reservationFormTypeId, int reservationProductMapId, int itemTypeId
            , String remark, int productBrandId, int productRefId) {
        // stime and reservationFromId are strings, the five ids that follow are ints, and remark
        // sits between itemTypeId and productBrandId.
        return appointmentService.addReservation(stime, reservationFromId, reservationFormTypeId, reservationProductMapId
                , itemTypeId, remark, productBrandId, productRefId).compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //查询预约数
    public Subscription getNewServices(Subscriber<NewServiceResponseBean> subscriber) {
        return appointmentService.getReservationCount().compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    //预约管理修改预约
    public Subscription updateAppointment(Subscriber<AppointmentManageUpdateResponseNean> subscriber, int id
            , int status, int reservationFormTypeId, int reservationProductMapId, String reservationTypeName
            , String appointmentTime, String remark, int reservationTypeId, int followerId) {
        // Nine values go to updateReservation in order, and both reservationTypeName and
        // reservationTypeId are sent.
        return appointmentService.updateReservation(id, status, reservationFormTypeId, reservationProductMapId
                        , reservationTypeName, appointmentTime, remark, reservationTypeId, followerId)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

    public Observable getAppointmentFilters() {
        // Returns the raw Observable from getNumericalStatement, so callers must cast the emitted
        // item.
        return appointmentService.getNumericalStatement().compose(getSchedulerTransformer());
    }

    public Subscription getAppointmentStats(Subscriber<AddOrderBean> subscriber, int key, int key2) {
        // Passes key and key2 to reviewWorkOrder and parses the reply as AddOrderBean.
        return appointmentService.reviewWorkOrder(key, key2)
                .compose(getSchedulerTransformer()).subscribe(subscriber);
    }

}
