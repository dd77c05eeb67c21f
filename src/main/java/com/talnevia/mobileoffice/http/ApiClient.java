package com.talnevia.mobileoffice.http;

import b.e_2;
import b.k;
import b.l;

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
import com.talnevia.mobileoffice.http.AppointmentApi;
import com.talnevia.mobileoffice.http.ApprovalApi;
import com.talnevia.mobileoffice.http.AttendanceApi;
import com.talnevia.mobileoffice.http.BulletinApi;
import com.talnevia.mobileoffice.http.BusinessCardApi;
import com.talnevia.mobileoffice.http.ClientApi;
import com.talnevia.mobileoffice.http.MeetingRoomApi;
import com.talnevia.mobileoffice.http.MessageBoardApi;
import com.talnevia.mobileoffice.http.TaskApi;
import com.talnevia.mobileoffice.http.UserApi;
import com.talnevia.mobileoffice.http.WorkbenchApi;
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

public class ApiClient {
    private static ApiClient instance;

    private Retrofit retrofit;
    private final UserApi userService;
    private final BusinessCardApi cardService;
    private final MessageBoardApi messageService;
    private final WorkbenchApi homeService;
    private final AttendanceApi attendanceService;
    private final BulletinApi departmentService;
    private final TaskApi taskService;
    private final ApprovalApi approvalService;
    private final MeetingRoomApi roomService;
    private final ClientApi crmService;
    private final AppointmentApi appointmentService;

    private ApiClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.proxy(Proxy.NO_PROXY)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request request = originalRequest.newBuilder()
                                .addHeader("Authorization", UserSession.getInstance().getToken())
                                .addHeader("system", "Android") // 添加自定义头部
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl("http://cloud.example:8087/")
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();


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
        appointmentService = retrofit.create(AppointmentApi.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    private static final e_2.c schedulerTransformer = ApiClient::applySchedulers;

    @SuppressWarnings("unchecked")
    private <T> e_2.c<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }

    private static Object applySchedulers(Object o) {
        return ((e_2) o).b(b.g.a_2.a()).c(b.g.a_2.a()).a(b.a.b.a_2.a());
    }

    public l login(k<retrofit2.Response<LoginBean>> subscriber, String phone, String pwd, String credential){
        return userService.login(phone, pwd, credential).a(getSchedulerTransformer()).b(subscriber);
    }

    public l resetPassword(k<ForgetPwdBean> subscriber, String userId, String credential, String pwd) {
        return userService.updatePasswordWithCode(userId, credential, pwd).a(getSchedulerTransformer()).b(subscriber);
    }

    public l changePassword(k<ChangePwdBean> subscriber, String userId, String pwd, String newPwd) {
        return userService.updatePassword(userId, pwd, newPwd).a(getSchedulerTransformer()).b(subscriber);
    }

    public e_2 loadHomeSummary(){
        return homeService.upgradeVersion().a(getSchedulerTransformer());
    }

    public l uploadAvatar(k<UpdateAvatarBean> subscriber, String userId, File file) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
        return userService.updateHeadPortrait(requestBodyMap, body)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getUserInfo(k<UserBean> subscriber, String userId) {
        return userService.getUserDetail(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getVerificationCode(k<GetCodeBean> subscriber, String userId) {
        return userService.sendVerificationCode(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getPermissions(k<PermissionBean> subscriber) {
        return userService.getUserPermission().a(getSchedulerTransformer()).b(subscriber);
    }

    public l getNewContracts(k<NewContractListBean> subscriber, String departmentId, String userId, String agencyId) {
        return userService.listDepartments(departmentId, userId, agencyId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getContractsByStatus(k<NewContractListBean> subscriber, String departmentId, String userId, String agencyId) {
        return userService.getFilteredDepartments(departmentId, userId, agencyId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getUserSalary(k<UserSalaryBean> subscriber, String userId, String searchData) {
        return userService.findSalaryBaseDetail(userId, searchData).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取企业列表
    public l getContractList(k<ContractListBean> subscriber, String key) {
        return userService.searchAgencyList(key).a(getSchedulerTransformer()).b(subscriber);
    }

    // 获取名片信息
    public l getUserCard(k<UserCardBean> subscriber, String userId) {
        return cardService.getUserCard(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取用户名片的标签信息
    public l getUserCardTag(k<UserCardTagBean> subscriber, String userId, String tagType) {
        return cardService.getUserTags(userId, tagType).a(getSchedulerTransformer()).b(subscriber);
    }

    // 添加 or 编辑名片信息
    public l addUserCard(k<CommonResp> subscriber, String id, String userId,
                                    String phone, String tagType, String tag,
                                    String cardNo, String agencyName) {
        return cardService.updateUserCard(id, userId, phone, tagType, tag, cardNo, agencyName).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取名片新的系统标签
    public e_2 getUserCardTags(String tagType) {
        return cardService.getCardBaseInfo(tagType).a(getSchedulerTransformer());
    }

    public l updateUserCard(k<CommonResp> subscriber, String userTag, String tagType, String cardId) {
        return cardService.updateUserTags(userTag, tagType, cardId).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取留言页面
    public l getMessageBoard(k<MessageBoardBean> subscriber, String type) {
        return messageService.getMessages(type).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getMessageDetail(k<MessageDetailBean> subscriber, String type, String messageId) {
        return messageService.getMessageDetails(type, messageId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l deleteMessage(k<CommonResp> subscriber, String messageId, String type) {
        return messageService.removeAllMessages(messageId, type).a(getSchedulerTransformer()).b(subscriber);
    }

    public l sendMessage(k<CommonResp> subscriber, String sendUserId
            , String receiveUserId, String sendMsg, int msgType, File imageFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        requestBodyMap.put("sendUserId", RequestBody.create(MediaType.parse("text/plain"), sendUserId));
        requestBodyMap.put("receiveUserId", RequestBody.create(MediaType.parse("text/plain"), receiveUserId));
        requestBodyMap.put("msg", RequestBody.create(MediaType.parse("text/plain"), sendMsg));
        requestBodyMap.put("msgType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(msgType)));

        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            filePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        }
        return messageService.sendMessage(requestBodyMap, filePart).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getHomepage(k<NewHomepageBean> subscriber, String userId, String type, String longitude) {
        return homeService.getHomePage(userId, type, longitude).a(getSchedulerTransformer()).b(subscriber);
    }

    public l saveTrace(k<SaveTraceBean> subscriber, double longitude, double dimensionality,
                                  String address, int punchType, File imageFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        requestBodyMap.put("longitude", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(longitude)));
        requestBodyMap.put("dimensionality", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(dimensionality)));
        requestBodyMap.put("address", RequestBody.create(MediaType.parse("text/plain"), address));
        requestBodyMap.put("punchType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(punchType)));

        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            filePart = MultipartBody.Part.createFormData("fileList", imageFile.getName(), requestFile);
        }

        return attendanceService.saveAttendance(filePart, requestBodyMap).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getAttendanceIndex(k<AttendanceIndexBean> subscriber, String longitude, String dimensionality,
                                           String time) {
        return attendanceService.getAttendanceIndex(longitude, dimensionality, time, 1).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getUserTraceByDay(k<UserTraceByDayBean> subscriber, String userId, String time) {
        return attendanceService.getUserTraceByDay(userId, time).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getTeamAttendanceStatistics(k<TeamAttendanceStaBean> subscriber, String userId, String searchDate,
                                                    String departmentId) {
        return attendanceService.getTeamAttendanceStatistics(userId, searchDate, departmentId)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getPersonalAttendanceStatistics(k<PersonalAttendanceSta> subscriber, String userId,
                                                        String departmentId, String searchDate) {
        return attendanceService.getPersonalAttendanceStatistics(userId, departmentId, searchDate)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getAttendanceErrors(k<AttendanceErrBean> subscriber, String userId, String type,
                                            String searchDate, int searchType) {
        return attendanceService.getPersonalAbnormalAttendance(userId, type, searchDate, searchType)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getAttendanceErrorDetails(k<AttendanceErrBean> subscriber, String userId, String type,
                                                  String searchDate, int searchType) {
        return attendanceService.getTeamAbnormalAttendance(userId, type, searchDate, searchType)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getTeamAttendance(k<TeamAttendanceBean> subscriber, String userId, String departmentId,
                                          String searchDate, int searchType) {
        return attendanceService.getTeamAttendance(userId, departmentId, searchDate, searchType)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getAttendanceTeams(k<AttendanceTeamBean> subscriber, String userId) {
        return attendanceService.getPositionAndDepartment(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getAttendanceTeamDetail(k<AttendanceTeamDetailBean> subscriber, String departmentId, String userId,
                                                String userId2, String dateTime) {
        return attendanceService.getUserTrailDetails(departmentId, userId, userId2, dateTime).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getDepartments(k<DepartmentBean> subscriber, String sourceUserId) {
        return departmentService.queryBulletinRange(sourceUserId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l submitNotice(k<CommonRespBean> subscriber, String title, String type, String content) {
        return departmentService.addBulletin(title, type, content).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getNoticeList(k<NoticeListBean> subscriber, String type, String searchKey, int state,
                                      int searchType, String userId, int listType) {
        return departmentService.queryBulletinList(type, searchKey, state, searchType, userId, listType).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getNoticeDetail(k<NoticeDetailBean> subscriber, String sourceUserId, String sourceCompanyId, String bulletinId) {
        return departmentService.queryBulletinDetail(sourceUserId, sourceCompanyId, bulletinId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l addTask(k<AddTaskBean> subscriber, String principalId, String taskClassify,
                                String taskContent, String finalUser, String agencyId, String taskFile, String beginTime,
                                String deadline) {
        return taskService.addTask(principalId, taskClassify, taskContent, finalUser, agencyId, taskFile, beginTime, deadline)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getTaskList(k<QueryTaskListBean> subscriber, String userId, String searchDate, int searchType,
                                    int taskType, int taskState, int type) {
        return taskService.queryTaskList(userId, searchDate, searchType, taskType, taskState, type)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l updateTask(k<CommonResp> subscriber, String taskId, String remark, String totalTime, String finishTime) {
        return taskService.updatePrincipal(taskId, remark, totalTime, finishTime).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询流程状态列表
    public l getProcessStates(k<ProcessStateListBean> subscriber) {
        return taskService.getTaskInstanceList().a(getSchedulerTransformer()).b(subscriber);
    }

    public l getProtectOrders(k<ProtectOrderBean> subscriber) {
        return taskService.getTransactionVolume().a(getSchedulerTransformer()).b(subscriber);
    }

    public l getTaskDetail(k<QueryTaskDetailBean> subscriber, String taskId, String remark, String totalTime,
                                      int status) {
        return taskService.queryTaskRange(taskId, remark, totalTime, status).a(getSchedulerTransformer()).b(subscriber);
    }

    //根据用户查询群组列表
    public l getApprovalGroups(k<ApprovalGroupBean> subscriber, String sourceUserId) {
        return approvalService.getGroupList(sourceUserId).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询流程实例
    public l getApprovalDetail(k<ApprovalDetailBean> subscriber, String startIndex, String limit, String userId,
                                          String type) {
        return approvalService.getProcessInstance(startIndex, limit, userId, type).a(getSchedulerTransformer()).b(subscriber);
    }

    //根据流程id查询流程信息
    public l getApprovalProcess(k<ApprovalProcessBean> subscriber, int processId, String userId, String price) {
        return approvalService.getProcessControl(processId, userId, price).a(getSchedulerTransformer()).b(subscriber);
    }

    public l saveProcessInstance(k<SaveProcessInstanceBean> subscriber, String processId, int type, String data,
                                            String userId, String recipientId, String price) {
        return approvalService.saveProcessInstance(processId, type, data, userId, recipientId, price).a(getSchedulerTransformer()).b(subscriber);
    }

    public l uploadApprovalImages(k<UploadImageBean> subscriber, List<File> images) {
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        for (File image : images) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            imageParts.add(MultipartBody.Part.createFormData("files", image.getName(), requestFile));
        }
        return approvalService.uploadProcessInstanceImage(imageParts).b(subscriber);
    }

    public l getApprovalList(k<ApprovalListBean> subscriber, String sourceCompanyId, String sourceUserId, int startIndex,
                                        int limit, int type, int status) {
        return approvalService.getInstanceList(sourceCompanyId, sourceUserId, startIndex, limit, type, status)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getProcessHistory(k<ProcessHistoryBean> subscriber, String agencyId, String processId) {
        return approvalService.getProcessHistory(agencyId, processId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getApprovalData(k<ApprovalDataBean> subscriber, String firstKey, String secondKey, int userId) {
        return approvalService.getApprovalData(firstKey, secondKey, userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getApproverGroupUsers(k<groupUsersBean> subscriber, String groupId, int method) {
        return approvalService.getGroupUsers(groupId, method).a(getSchedulerTransformer()).b(subscriber);
    }

    public l processApproval(k<CommonResp> subscriber, String userId, String pid) {
        return approvalService.cancelProcessInstance(userId, pid).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getProcessStatesByInstance(k<ProcessStateListBean> subscriber, String userId, String instanceId) {
        return approvalService.getProcessInstanceList(userId, instanceId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getRoomList(k<RoomListBean> subscriber, String userId, String time) {
        return roomService.getMeetRoomList(userId, time).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getRoomDetail(k<RoomDetailBean> subscriber, String userId, String date, String startTime
            , int endTime) {
        return roomService.getMeetRoomDetail(userId, date, startTime, endTime).a(getSchedulerTransformer()).b(subscriber);
    }

    public l bookRoom(k<CommonResp> subscriber, String userId, String roomid, String date,
                                 String startTime, String endTime, String theme, String content, int numbers,
                                 boolean isUserEnd) {
        return roomService.createReservation(userId, roomid, date, startTime, endTime, theme, content, numbers, isUserEnd)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getRoomRevisions(k<RoomRevisionListBean> subscriber, String userId) {
        return roomService.getReservationRecords(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getReservationDetail(k<ReservationDetailBean> subscriber, int userId, int detailsId) {
        return roomService.getReservationDetails(userId, detailsId).a(getSchedulerTransformer()).b(subscriber);
    }

    public l cancelReservation(k<CommonResp> subscriber, int id) {
        return roomService.cancelReservation(id).a(getSchedulerTransformer()).b(subscriber);
    }

    public l showMessageList(k<MsgListBean> subscriber, String userId) {
        return roomService.showMessageList(userId).a(getSchedulerTransformer()).b(subscriber);
    }


    //添加回访记录
    public l addClientVisit(k<CommonResp> subscriber, String objectId, String content, String visitTime
            , String userId, int state, String photoUrl, int category, String nextVisitContent, String nextVisitDate) {
        return crmService.addClientVisit(objectId, content, visitTime, userId, state, photoUrl
                , category, nextVisitContent, nextVisitDate).a(getSchedulerTransformer()).b(subscriber);
    }

    //编辑回访记录
    public l updateClientVisit(k<CommonResp> subscriber, int id, String objectId, String content
            , String visitTime, String userId, int state, String photoUrl, int category, String nextVisitContent
            , String nextVisitDate) {
        return crmService.updateClientVisit(id, objectId, content, visitTime, userId, state, photoUrl
                        , category, nextVisitContent, nextVisitDate).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取客户信息
    public e_2<CustomerListBean> getCustomerList(String userId, String clientType, String saleStateSort, int pageSize
            , Integer key, Integer key2, Boolean returnOwner, String nextVisitSort, String sortTime) {
        return crmService.listClientsFiltered(userId, clientType, saleStateSort, pageSize, key, key2, returnOwner, nextVisitSort, sortTime)
                .a(getSchedulerTransformer());
    }

    public e_2<CustomerListBean> getCustomerListByKeyword(String keyword) {
        return crmService.listClients(1, 100, keyword).a(getSchedulerTransformer());
    }

    //获取回访记录
    public l getFollowUps(k<FollowUpListBean> subscriber, int id, String type) {
        return crmService.getFollowList(id, type).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取全部回访记录
    public e_2<AllFollowListBean> getAllFollowUps(String pageSize, String pageNumber, String alreadyCollected, Integer key, Integer key2) {
        return crmService.listAllFollows(pageSize, pageNumber, alreadyCollected, key, key2)
                .a(getSchedulerTransformer());
    }

    //获取客户具体信息
    public l getCustomerInfo(k<CustomerInfoBean> subscriber, int id) {
        return crmService.getClientDetail(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取客户回访记录具体信息
    public l getFollowDetail(k<FollowDetailBean> subscriber, int id) {
        return crmService.getFollowDetail(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取用户属性信息
    public l getClientAttributes(k<ClientAttrBean> subscriber, String id) {
        return crmService.getClientAttrs(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取新增客户表单信息
    public l getNewCustomerForm(k<AddNewCustomerBean> subscriber, int masterId) {
        return crmService.listDiyTemplates(masterId).a(getSchedulerTransformer()).b(subscriber);
    }

    //添加回访记录
    public l addFollowUpRecord(k<CommonResp> subscriber, int id, String content, int followWay
            , String nextFollowTime, String stairLevel, String wechatAccount, String mark) {
        return crmService.addFollowRecord(id, content, followWay, nextFollowTime, stairLevel, wechatAccount, mark)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    //获取CRM首页信息
    public l getCrmHome(k<CrmHomeBean> subscriber, String userId) {
        return crmService.getMonthlyClientMessage(userId).a(getSchedulerTransformer()).b(subscriber);
    }

    public e_2<CluesBean> getClueList(Integer agencyId, Integer areaId, Integer creatorId, String keyword, Integer page
            , String size, String sort, Integer status, String typeId) {
        return appointmentService.listClues(agencyId, areaId, creatorId, keyword, page, size, sort, status, typeId)
                .a(getSchedulerTransformer());
    }

    public l getClueDetail(k<DetailCluesBean> subscriber, String id) {
        return appointmentService.getClueDetail(id).a(getSchedulerTransformer()).b(subscriber);
    }

    public l getClueTypes(k<clueTypeBean> subscriber) {
        return appointmentService.loadClueTypes().a(getSchedulerTransformer()).b(subscriber);
    }

    public l updateClue(k<CommonResp> subscriber, String id, Integer level, Integer types, String remark) {
        return appointmentService.updateClue(id, level, types, remark).a(getSchedulerTransformer()).b(subscriber);
    }

    public l addClue(k<CommonResp> subscriber, String client, String remark, String phone, String intentionType
            , String level, String branch) {
        return appointmentService.addClue(client, remark, phone, intentionType, level, branch)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public l getInsuranceList(k<InsuranceBean> subscriber, int clientId) {
        return crmService.listInsurances(clientId).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询是不是新保保险
    public l getInsuranceExtension(k<ExtensionResponseBean> subscriber, String phone) {
        return crmService.getContractByPhone(phone).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询保险详情
    public l getInsuranceDetail(k<InsuranceDetailBean> subscriber, int id) {
        return crmService.getInsuranceDetail(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //保险公司列表
    public l getInsuranceCompanies(k<InsuranceCompanyListBean> subscriber) {
        return crmService.listInsuranceCompanies().a(getSchedulerTransformer()).b(subscriber);
    }

    //添加保险
    public l addInsurance(k<InsuranceAddBean> subscriber, int clientId, String clientName
            , String clientPhone, String clientIdentifyNumber, int companyId
            , String insuranceCompanyName, String remark, String createMemberName, String createMemberPhone
            , String createTime, String backUpMemberName, String backUpMemberPhone, String insuranceTypeName
            , String insurancePrice, String contactType, String contactName, String carNo, String id, String monetary, String thirdRiskAmount) {
        return crmService.addInsurance(clientId, clientName, clientPhone, clientIdentifyNumber, companyId, insuranceCompanyName, remark, createMemberName, createMemberPhone, createTime, backUpMemberName, backUpMemberPhone, insuranceTypeName, insurancePrice, contactType, contactName, carNo, id, monetary, thirdRiskAmount).a(getSchedulerTransformer()).b(subscriber);
    }

    //编辑保险
    public l updateInsurance(k<InsuranceAddBean> subscriber, int idInsurance, String clientName
            , String clientPhone, String clientIdentifyNumber, int company
            , String insuranceCompanyName, String remark, String createMemberName, String createMemberPhone
            , String createTime, String backUpMemberName, String backUpMemberPhone, String insuranceTypeName
            , String insurancePrice, String contactType, String contactName, String carNo, String id2, String monetary2, String insuranceRate) {

        return crmService.updateInsurance(idInsurance, clientName, clientPhone, clientIdentifyNumber, company, insuranceCompanyName, remark, createMemberName, createMemberPhone, createTime, backUpMemberName, backUpMemberPhone, insuranceTypeName, insurancePrice, contactType, contactName, carNo, id2, monetary2, insuranceRate).a(getSchedulerTransformer()).b(subscriber);
    }

    //订单信息
    public l getOrderList(k<OrderListBean> subscriber, int clientId) {
        return crmService.listOrders(clientId).a(getSchedulerTransformer()).b(subscriber);
    }

    //订单信息
    public l getOrderDetail(k<OrderListDetailBean> subscriber, int id) {
        return crmService.getOrderDetail(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //接单扫码
    public l getOpenOrderScan(k<OpenOrderScanBean> subscriber, String code) {
        return crmService.getWorkOrderByCoupon(code).a(getSchedulerTransformer()).b(subscriber);
    }

    //客户意向列表
    public l getCustomerPD(k<CustomerPDBean> subscriber, int clientID) {
        return crmService.listIntendProducts(clientID).a(getSchedulerTransformer()).b(subscriber);
    }

    //添加客户意向
    public l addCustomerPD(k<CustomerAddPDBean> subscriber, int clientId, String productsId) {
        return crmService.addIntendProducts(clientId, productsId).a(getSchedulerTransformer()).b(subscriber);
    }

    public e_2<ProductBean> getProducts(String condition, String brandId, String vehicleModelId
            , Integer page, Integer size) {
        return appointmentService.listProducts(condition, brandId, vehicleModelId, true, 1, page, size)
                .a(getSchedulerTransformer());
    }

    //维护零部件列表
    public e_2<ComponentBean> getComponents(String condition, String brandId, String vehicleModelId
            , Integer page, Integer size) {
        return crmService.listComponents(true, condition, brandId, vehicleModelId, 1, page, size)
                .a(getSchedulerTransformer());
    }

    //获取后配件商集市
    public e_2<AftermarketComponentBean> getAftermarketComponents(String displacement, Integer page, Integer size) {
        return crmService.listAftermarketComponents(displacement, page, size).a(getSchedulerTransformer());
    }


    //提交维修订单维修信息
    public l submitOrderLoad(k<AddOrderBean> subscriber, AddOrderLoadBean addOrderLoadBean) {
        return crmService.addOrder(addOrderLoadBean).a(getSchedulerTransformer()).b(subscriber);
    }

    //提交保养订单维修信息
    public l submitOpenOrder(k<AddOrderBean> subscriber, OpenOrderBean addOrderLoadBean) {
        return crmService.addWorkOrder(addOrderLoadBean).a(getSchedulerTransformer()).b(subscriber);
    }

    //提交保养订单维修信息
    public l updateOpenOrder(k<AddOrderBean> subscriber, OpenOrderBean addOrderLoadBean) {
        return crmService.updateWorkOrder(addOrderLoadBean).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取车辆品牌
    public l getChooseBrands(k<ChooseBrandResponseBean> subscriber) {
        return appointmentService.listBrands().a(getSchedulerTransformer()).b(subscriber);
    }

    //取得车辆品牌对应车型
    public l getCarAudi(k<ChooseCarAudiResponseBean> subscriber, int id) {
        return appointmentService.listVehicleModels(id).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询预约管理列表
    //最后两个参数 可以不传
    public e_2<AppointmentManageResponseBean> getAppointmentManageList(String status, String stime, String reservationTypeId, String branch, String followerId
            , int pageSize, Integer key, Integer key2) {
        return appointmentService.listReservations(status, stime, reservationTypeId, branch, followerId, pageSize, key, key2)
                .a(getSchedulerTransformer());
    }

    //查询工单首页列表
    //最后两个参数 可以不传
    public e_2<WorkOrderListResponseBean> getWorkOrders(Integer resultStatus, Integer workOrderStatus, int key, int key2, String stime) {
        return appointmentService.listWorkOrders(resultStatus, workOrderStatus, key, key2, stime)
                .a(getSchedulerTransformer());
    }

    //查询预约管理列表
    public l submitAppointmentManage(k<AppointmentManageResponseBean> subscriber, String status
            , String stime, String reservationTypeId, String branch, String followerId
            , int pageSize, Integer key, Integer key2) {

        return appointmentService.listReservations(status, stime, reservationTypeId, branch, followerId, pageSize, key, key2)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    //查询维修商工单列表
    public e_2<MainTainListResponseBean> getMaintainList(String customerId, String etime, int pageSize, Integer key, Integer key2) {
        return appointmentService.listClaims(customerId, etime, pageSize, key, key2)
                .a(getSchedulerTransformer());
    }

    //查询预约管理详情
    public l getAppointmentDetail(k<AppointmentManageDetailBean> subscriber, int appointmentId) {
        return appointmentService.getReservationDetail(appointmentId).a(getSchedulerTransformer()).b(subscriber);
    }

    //获取可以选择的客户
    public l getChooseClients(k<ChooseClientResponseBean> subscriber, String agencyName
            , String name, String phone) {
        return appointmentService.searchClients(agencyName, name, phone).a(getSchedulerTransformer()).b(subscriber);
    }

    //所有客户类型
    public l getClientTypes(k<ClientTypeListResponseBean> subscriber) {
        return appointmentService.listClientAttrs().a(getSchedulerTransformer()).b(subscriber);
    }

    //新增客户
    public l addClient(k<AddClientResponseBean> subscriber, String agencyName, String phone
            , int genderId, int attributesId, String eSalesman, String name) {
        return appointmentService.addClient(agencyName, phone, genderId, attributesId, eSalesman, name)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    //查询预约日志
    public l getAppointmentJournal(k<AppointmentJournalResponseBean> subscriber, String reservationId
            , String key) {
        return appointmentService.getReservationLog(reservationId, key).a(getSchedulerTransformer()).b(subscriber);
    }

    //预约来源
    public l getAppointmentFromOptions(k<AppointmentSelectFromBean> subscriber) {
        return appointmentService.listReservationFrom().a(getSchedulerTransformer()).b(subscriber);
    }

    //新增预约
    public l addAppointmentDetail(k<AddAppointmentDetailResponseBean> subscriber, String stime
            , String reservationFromId, int reservationFormTypeId, int reservationProductMapId, int itemTypeId
            , String remark, int productBrandId, int productRefId) {
        return appointmentService.addReservation(stime, reservationFromId, reservationFormTypeId, reservationProductMapId
                , itemTypeId, remark, productBrandId, productRefId).a(getSchedulerTransformer()).b(subscriber);
    }

    //查询预约数
    public l getNewServices(k<NewServiceResponseBean> subscriber) {
        return appointmentService.countReservations().a(getSchedulerTransformer()).b(subscriber);
    }

    //预约管理修改预约
    public l updateAppointment(k<AppointmentManageUpdateResponseNean> subscriber, int id
            , int status, int reservationFormTypeId, int reservationProductMapId, String reservationTypeName
            , String appointmentTime, String remark, int reservationTypeId, int followerId) {
        return appointmentService.updateReservation(id, status, reservationFormTypeId, reservationProductMapId
                        , reservationTypeName, appointmentTime, remark, reservationTypeId, followerId)
                .a(getSchedulerTransformer()).b(subscriber);
    }

    public e_2 getAppointmentFilters() {
        return appointmentService.getNumericalStatement().a(getSchedulerTransformer());
    }

    public l getAppointmentStats(k<AddOrderBean> subscriber, int key, int key2) {
        return appointmentService.submitOrder(key, key2)
                .a(getSchedulerTransformer()).b(subscriber);
    }

}
