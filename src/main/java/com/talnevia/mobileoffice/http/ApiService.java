/*
 * Declares the app's HTTP endpoints as Retrofit interfaces, grouped into nested interfaces by
 * feature, so a caller gets an implementation of one group from a configured Retrofit instance and
 * calls its methods. Most methods post form-encoded fields. A few send multipart bodies with file
 * parts, a few PUT a bean that the registered converter serializes, and some post with no
 * parameters, which Retrofit sends as an empty body. With Retrofit's RxJava adapter, each returned
 * Observable sends its request only when subscribed and again on every new subscription, so
 * re-subscribing repeats a write such as addClient. The groups share no state and need no call
 * order among themselves.
 */
package com.talnevia.mobileoffice.http;

import rx.Observable;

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
import com.talnevia.mobileoffice.bean.CardPageBean;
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
import com.talnevia.mobileoffice.bean.StatisticsBean;
import com.talnevia.mobileoffice.bean.TeamAttendanceBean;
import com.talnevia.mobileoffice.bean.TeamAttendanceStaBean;
import com.talnevia.mobileoffice.bean.UpdateAvatarBean;
import com.talnevia.mobileoffice.bean.UpdateBean;
import com.talnevia.mobileoffice.bean.UploadImageBean;
import com.talnevia.mobileoffice.bean.UserBean;
import com.talnevia.mobileoffice.bean.UserCardBean;
import com.talnevia.mobileoffice.bean.UserCardTagBean;
import com.talnevia.mobileoffice.bean.UserSalaryBean;
import com.talnevia.mobileoffice.bean.UserTraceByDayBean;
import com.talnevia.mobileoffice.bean.WorkOrderListResponseBean;
import com.talnevia.mobileoffice.bean.clueTypeBean;
import com.talnevia.mobileoffice.bean.groupUsersBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Groups the endpoint declarations by feature; the outer interface declares no calls of its own.
 * Retrofit builds each nested interface and parses a method's annotations the first time that
 * method is used, unless eager validation is turned on, so a bad annotation combination fails at
 * that call rather than when the service is created. Every method returns an rx Observable instead
 * of Retrofit's own Call, which works only if a call adapter producing Observable is registered on
 * the Retrofit instance. Paths with no leading slash resolve relative to the base URL and keep any
 * path segment it has; a path that starts with a slash resolves from the host root instead.
 */
public interface ApiService {
    /**
     * Only login wraps its bean in Response. With the RxJava adapter, a non-2xx status then still
     * arrives through onNext, and the caller must check isSuccessful and can read the headers.
     * Every other method here unwraps the body and reports such a status through onError as an
     * HttpException. In all form methods a null String argument is left out of the body rather
     * than sent empty. getPermission has no parameters, so its POST carries an empty body.
     */
    interface UserApi {
        // 入口
        @POST("app/operator/login")
        @FormUrlEncoded
        Observable<Response<LoginBean>> login(@Field("account") String username, @Field("password") String password, @Field("merchantId") String merchantId);

        // 获取手机验证码
        @FormUrlEncoded
        @POST("web/operator/sendVerificationCode")
        public Observable<GetCodeBean> getSendVerificationCode(@Field("phone") String phone);

        /**
         * Resets a password with a verification code. The argument named username is sent under
         * the key mobilePhone, alongside newPassword and verificationCode. The code is whatever
         * the caller passes: nothing here ties it to getSendVerificationCode, which posts the
         * number under the different key phone. A null argument drops its key from the form, so a
         * missing code reaches the server as an absent field, not an empty one.
         */
        @FormUrlEncoded
        @POST("web/operator/updatePswWithVC")
        Observable<ForgetPwdBean> forgetPwd(@Field("mobilePhone") String username, @Field("newPassword") String newPassword, @Field("verificationCode") String verificationCode);

        /**
         * Changes a password when the current one is known: the body carries both password and
         * newPassword, with the username argument again sent as mobilePhone. The two password
         * parameters are adjacent Strings. Swapping them at a call site still compiles and sends
         * the old and new values under each other's keys.
         */
        @FormUrlEncoded
        @POST("web/operator/updatePsw")
        Observable<ChangePwdBean> upDataPwd(@Field("mobilePhone") String username, @Field("password") String password, @Field("newPassword") String newPassword);

        // 获取薪资明细
        @FormUrlEncoded
        @POST("app/salarybase/findSalaryBaseDetail")
        Observable<UserSalaryBean> getUserSalSetDetail(@Field("month") String month, @Field("userId") String userId);

        // 更新头像
        @Multipart
        @POST("app/user/updateHeadPortraitImg")
        Observable<UpdateAvatarBean> updateAvatar(@PartMap Map<String, RequestBody> formData, @Part MultipartBody.Part fileImage);

        // 人员选择
        @FormUrlEncoded
        @POST("app/communication/searchAgencyList")
        Observable<ContractListBean> searchAgencyList(@Field("dealerId") String dealerId);

        // 通讯录
        @FormUrlEncoded
        @POST("app/department/departmentList")
        Observable<NewContractListBean> departmentList(@Field("dealerId") String dealerId, @Field("parentId") String parentId, @Field("name") String name);

        // 通讯录搜索
        @FormUrlEncoded
        @POST("app/department/getFilteredDepaList")
        Observable<NewContractListBean> getFilteredDepaList(@Field("dealerId") String dealerId, @Field("parentId") String parentId, @Field("name") String name);

        // 用户信息
        @FormUrlEncoded
        @POST("app/user/userDetail")
        Observable<UserBean> getUserInfo(@Field("id") String id);

        // 用户权限
        @POST("app/permission/getUserPermission")
        Observable<PermissionBean> getPermission();

    }

    /**
     * Holds the home-screen calls. getHomepage needs userId, dealerId and departmentId as three
     * adjacent Strings, so the compiler does not check their order at a call site, and any null
     * one is omitted from the form. upgradeVersion takes no arguments and posts an empty body. Its
     * public modifier is already implied for interface members and changes nothing.
     */
    interface WorkbenchApi {
        // 首页
        @FormUrlEncoded
        @POST("app/workbench/v1.1/homePage")
        Observable<NewHomepageBean> getHomepage(@Field("userId") String userId, @Field("dealerId") String dealerId, @Field("departmentId") String departmentId);

        // 更新
        @POST("app/workbench/upgradeVersion")
        public Observable<UpdateBean> upgradeVersion();
    }

    interface MessageBoardApi {
        // 留言板
        @FormUrlEncoded
        @POST("app/msgBoard/getMsgList")
        Observable<MessageBoardBean> getMsgList(@Field("userId") String userId);

        /**
         * Both ids are Strings in adjacent positions. The keys userId and receiveUserId are fixed
         * by the annotations, not by the Java names, so swapping the arguments still compiles and
         * sends each value under the other's key.
         */
        @FormUrlEncoded
        @POST("app/msgBoard/getMsgDetails")
        Observable<MessageDetailBean> getMsgDetails(@Field("userId") String userId, @Field("receiveUserId") String receiveUserId);

        @Multipart
        @POST("app/msgBoard/sendMsg")
        Observable<CommonResp> sendMessage(@PartMap Map<String, RequestBody> formData, @Part MultipartBody.Part fileImage);

        /**
         * Posts userId and id as form fields. If id is null it is omitted, so only userId reaches
         * the server; which records are removed in that case is decided by the server.
         */
        @FormUrlEncoded
        @POST("app/msgBoard/removeAllMsg")
        Observable<CommonResp> removeAllMessages(@Field("userId") String userId, @Field("id") String id);
    }

    /**
     * Groups the approval flow: control lookup, approver groups and their users, starting an
     * instance, history, custom control data, lists, detail, cancelling and image upload.
     * processId is an int in getProcessControl and saveProcessInstance but a String in
     * getProcessHistory, getProcessInstance and cancelProcessInstance. Form encoding turns either
     * into the same text, but an int is always sent while a null String is dropped.
     * saveProcessInstance expects controlJson, nodeJson and copyNodeDtoListJson already serialized
     * by the caller; Retrofit only URL-encodes them as form values. getInstanceList takes
     * pageNumber before pageSize, both primitive ints.
     */
    interface ApprovalApi {
        // 发起审批控制
        @FormUrlEncoded
        @POST("app/apprprocess/getProcessControl")
        Observable<ApprovalProcessBean> getProcessControl(@Field("processId") int processId, @Field("dealerId") String dealerId, @Field("userId") String userId);

        // 发起审批获取审批组
        @FormUrlEncoded
        @POST("app/apprprocess/getGroupList")
        Observable<ApprovalGroupBean> getGroupList(@Field("dealerId") String dealerId);

        // 获取审批组人员
        @FormUrlEncoded
        @POST("app/apprprocess/groupUsers")
        Observable<groupUsersBean> getGroupUsers(@Field("dealerId") String dealerId, @Field("gId") int gId);

        // 发起审批
        @FormUrlEncoded
        @POST("app/apprprocess/saveProcessInstance")
        Observable<SaveProcessInstanceBean> saveProcessInstance(@Field("userId") String userId, @Field("processId") int processId,
                                                          @Field("dealerId") String dealerId, @Field("controlJson") String controlJson,
                                                          @Field("nodeJson") String nodeJson, @Field("copyNodeDtoListJson") String copyNodeDtoListJson);

        // 审批流程历史
        @FormUrlEncoded
        @POST("app/apprprocess/getProcessHistory")
        Observable<ProcessHistoryBean> getProcessHistory(@Field("dealerId") String dealerId, @Field("processId") String processId);

        // 审批查询自定义流程控件数据
        @FormUrlEncoded
        @POST("app/apprprocess/approvalData")
        Observable<ApprovalDataBean> getApprovalData(@Field("id") String id, @Field("nodeNumber") String nodeNumber, @Field("type") int type);

        // 我的审批
        @FormUrlEncoded
        @POST("app/apprprocess/v1.1/getInstanceList")
        Observable<ApprovalListBean> getInstanceList(@Field("dealerId") String dealerId, @Field("userId") String userId, @Field("isAppr") int isAppr, @Field("pageNumber") int pageNumber
                , @Field("pageSize") int pageSize, @Field("type") int type);

        // 审批详情
        @FormUrlEncoded
        @POST("app/apprprocess/getProcessInstance")
        Observable<ApprovalDetailBean> getProcessInstance(@Field("dealerId") String dealerId, @Field("processId") String processId, @Field("id") String id, @Field("instanceNodeId") String instanceNodeId);

        // 撤销审批
        @FormUrlEncoded
        @POST("app/apprprocess/cancelProcessInstance")
        Observable<CommonResp> cancelProcessInstance(@Field("processId") String processId, @Field("userId") String userId);

        // 审批任务
        @FormUrlEncoded
        @POST("app/apprprocess/v1.1/getProcessInstanceList")
        Observable<ProcessStateListBean> getProcessInstanceList(@Field("userId") String userId, @Field("dealerId") String dealerId);

        /**
         * Each element of the list becomes its own part, in list order. Every element needs its
         * own form-data name because none is given here, and null elements are skipped. An empty
         * list, or one holding only nulls, leaves the multipart body with no parts. OkHttp's
         * builder then throws IllegalStateException when the request is built, at subscription.
         * The response is an UploadImageBean rather than CommonResp.
         */
        @Multipart
        @POST("app/apprprocess/uploadProcessInstanceImage")
        Observable<UploadImageBean> uploadProcessInstanceImage(@Part List<MultipartBody.Part> part);
    }

    /**
     * Covers task detail, creation, lists, handing a task to a new principal, and two
     * parameterless queries. queryTaskList takes pageSize before pageNumber, the reverse of
     * ApprovalApi.getInstanceList. So a call meant as page 1 with 20 items but written with 1 then
     * 20 in that slot sends pageSize=1 and pageNumber=20. addTask passes ccids and ids through as
     * single Strings, so any joining of several ids happens before the call. getTransactionVolume
     * and getTaskInstanceList post empty bodies.
     */
    interface TaskApi {
        // 任务详情
        @FormUrlEncoded
        @POST("app/task/queryTaskRange")
        Observable<QueryTaskDetailBean> queryTaskRange(@Field("dealerId") String dealerId, @Field("id") String id, @Field("userId") String userId, @Field("type") int type);

        // 新建任务
        @FormUrlEncoded
        @POST("app/task/addTask")
        Observable<AddTaskBean> addTask(@Field("userId") String userId, @Field("ccids") String ccids, @Field("dealerId") String dealerId, @Field("ids") String ids,
                                  @Field("title") String title, @Field("content") String content, @Field("beginDate") String beginDate, @Field("endDate") String endDate);

        // 我的新任务、我发布的任务
        @FormUrlEncoded
        @POST("app/task/queryTaskList")
        Observable<QueryTaskListBean> queryTaskList(@Field("dealerId") String dealerId, @Field("userId") String userId, @Field("pageSize") int pageSize, @Field("pageNumber") int pageNumber, @Field("type") int type, @Field("isAppr") int isAppr);

        // 转增负责人
        @FormUrlEncoded
        @POST("app/task/uprincipal")
        Observable<CommonResp> uprincipal(@Field("taskId") String taskId, @Field("principalId") String principalId, @Field("dealerId") String dealerId, @Field("content") String content);

        // 人流量/任务量
        @POST("app/workOrder/getTransactionVolume")
        Observable<ProtectOrderBean> getTransactionVolume();

        // 任务清单
        @POST("app/taskList/v1.1/getTaskInstanceList")
        Observable<ProcessStateListBean> getTaskInstanceList();
    }

    /**
     * Handles announcements and notices: a paged list, creation, detail, and the departments or
     * people offered as recipients. queryBulletinList mixes String ids with int pageNumber,
     * pageSize and type, so the ints are always sent while null Strings are dropped. addBulletin
     * sends only title, ids and content, without the dealerId or userId that the other three
     * methods pass.
     */
    interface BulletinApi {
        // 公告、通知列表
        @FormUrlEncoded
        @POST("app/bulletin/queryBulletinList")
        Observable<NoticeListBean> queryBulletinList(@Field("dealerId") String dealerId, @Field("departmentId") String departmentId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize,
                                               @Field("userId") String userId, @Field("type") int type);

        //新增公告或通知
        @FormUrlEncoded
        @POST("app/bulletin/addBulletin")
        Observable<CommonRespBean> addBulletin(@Field("title") String title, @Field("ids") String ids, @Field("content") String content);

        // 公告、通知 详情
        @FormUrlEncoded
        @POST("app/bulletin/queryBulletinDetail")
        Observable<NoticeDetailBean> queryBulletinDetail(@Field("id") String id, @Field("dealerId") String dealerId, @Field("userId") String userId);

        // 获取新增公告/通知部门/人员
        @FormUrlEncoded
        @POST("app/bulletin/queryBulletinRange")
        Observable<DepartmentBean> queryBulletinRange(@Field("dealerId") String dealerId);
    }

    /**
     * Covers attendance: the user's position and department, the daily trace, team and personal
     * statistics with abnormal breakdowns, trail detail, punch status, and punching in. Dates go
     * as Strings under the keys time, teamEntryDate and personalEntryDate, so their format is set
     * by the caller. The team and personal abnormal calls share AttendanceErrBean and differ only
     * in path and in which date key they send. updateImage takes the file part before the map, so
     * in its body the file comes first, the reverse of MessageBoardApi.sendMessage. A null map
     * throws when the request is built; a null file part is skipped.
     */
    interface AttendanceApi {
         //获取人员部门基本信息
        @FormUrlEncoded
        @POST("app/attendance/getPositionAndDepartment")
        Observable<AttendanceTeamBean> getPositionAndDepartment(@Field("userId") String userId);

        //用户历史轨迹
        @FormUrlEncoded
        @POST("app/attendance/getUserTraceByDay")
        Observable<UserTraceByDayBean> getUserTraceByDay(@Field("userId") String userId, @Field("time") String time);

        //获取团队统计
        @FormUrlEncoded
        @POST("app/attendance/getTeamAttendanceStatistics")
        Observable<TeamAttendanceStaBean> getTeamAttendanceStatistics(@Field("userId") String userId, @Field("teamEntryDate") String teamEntryDate, @Field("dealerId") String dealerId);

        //团队上下班统计
        @FormUrlEncoded
        @POST("app/attendance/getTeamAttendance")
        Observable<TeamAttendanceBean> getTeamAttendance(@Field("userId") String userId, @Field("teamEntryDate") String teamEntryDate, @Field("dealerId") String dealerId, @Field("punchType") int punchType);

        //获取团队异常统计（迟到，早退，矿工）
        @FormUrlEncoded
        @POST("app/attendance/getTeamAbnormalAttendance")
        Observable<AttendanceErrBean> getTeamAbnormalAttendance(@Field("userId") String userId, @Field("teamEntryDate") String teamEntryDate, @Field("dealerId") String dealerId, @Field("abnormalType") int abnormalType);

        //获取个人统计
        @FormUrlEncoded
        @POST("app/attendance/getPersonalAttendanceStatistics")
        Observable<PersonalAttendanceSta> getPersonalAttendanceStatistics(@Field("userId") String userId, @Field("personalEntryDate") String personalEntryDate, @Field("dealerId") String dealerId);

        //获取个人异常统计(迟到早退，矿工，外勤)
        @FormUrlEncoded
        @POST("app/attendance/getPersonalAbnormalAttendance")
        Observable<AttendanceErrBean> getPersonalAbnormalAttendance(@Field("userId") String userId, @Field("personalEntryDate") String personalEntryDate, @Field("dealerId") String dealerId, @Field("abnormalType") int abnormalType);


        /**
         * Posts four adjacent Strings: userId, departmentId, positionName and dealerId. A call
         * with two of them swapped compiles and sends each value under the other's key.
         * positionName is sent as text rather than an id, and any null argument is left out of the
         * form.
         */
        @FormUrlEncoded
        @POST("app/attendance/getUserTrailDetails")
        Observable<AttendanceTeamDetailBean> getUserTrailDetails(@Field("userId") String userId, @Field("departmentId") String departmentId, @Field("positionName") String positionName, @Field("dealerId") String dealerId);

        //获取用户考勤状态
        @FormUrlEncoded
        @POST("app/attendance/getAttendanceIndex")
        Observable<AttendanceIndexBean> getAttendanceIndex(@Field("userId") String userId, @Field("dealerId") String dealerId, @Field("time") String time, @Field("perId") int perId);

        //保存考勤打卡
        @Multipart
        @POST("app/attendance/saveAttendance")
        Observable<SaveTraceBean> updateImage(@Part MultipartBody.Part part, @PartMap Map<String,RequestBody> params);

    }

    /**
     * Reads and edits a user's business card and tags. getUserTag and updateUserTag send dealerId
     * as well as userId, while the card calls send userId alone. updateUserTag carries the chosen
     * tags in one String, tagIds, built by the caller. updateUserBizCard takes seven Strings in a
     * row. A null one is omitted rather than sent empty, and swapping two, such as email and
     * wechat, compiles but sends each under the other's key.
     */
    interface BusinessCardApi {
        // 顾问名片
        @FormUrlEncoded
        @POST("app/businessCard/getUserBizCard")
        Observable<UserCardBean> getUserBizCard(@Field("userId") String userId);

        // 获取个人标签
        @FormUrlEncoded
        @POST("app/businessCard/getUserTag")
        Observable<UserCardTagBean> getUserTag(@Field("userId") String userId, @Field("dealerId") String dealerId);

        // 更新个人标签
        @FormUrlEncoded
        @POST("app/businessCard/updateUserTag")
        Observable<CommonResp> updateUserTag(@Field("userId") String userId, @Field("dealerId") String dealerId, @Field("tagIds") String tagIds);

        // 更新名片
        @FormUrlEncoded
        @POST("app/businessCard/updateUserBizCard")
        Observable<CommonResp> updateUserBizCard(@Field("userId") String userId, @Field("id") String id, @Field("email") String email,
                                           @Field("wechat") String wechat, @Field("selfIntroduction") String selfIntroduction,
                                           @Field("phone") String phone, @Field("address") String address);

        /**
         * Returns CardPageBean for a userId. This is a different bean from getUserBizCard's
         * UserCardBean, although both calls post only userId.
         */
        @FormUrlEncoded
        @POST("app/businessCard/getCardBaseInfo")
        Observable<CardPageBean> getCardBaseInfo(@Field("userId") String userId);
    }

    /**
     * Collects the customer calls, including follow-ups, orders, work orders, components,
     * insurance and intended products. Paths mix app/ and web/ prefixes. Most methods post form
     * fields, while addWorkOrderNew, updateWorkOrder and addOrderDto PUT a bean that the converter
     * turns into the body. getClientList is overloaded on one path: the short form sends
     * pageNumber, pageSize and clientName, and the long form adds filters and sorting. Its boxed
     * arguments are omitted when null, while primitive ints such as orderByTarget are always sent.
     * addInsurance and updateInsurance send twenty fields each; the first is clientId in one and
     * id in the other.
     */
    interface ClientApi {
        // 客户-本周事项
        @FormUrlEncoded
        @POST("app/client/selectClientMessage")
        Observable<CrmHomeBean> selectClientMessage(@Field("month") String month);

        // 客户-来源列表
        @FormUrlEncoded
        @POST("web/diy/templateList")
        Observable<AddNewCustomerBean> templateList(@Field("tableType") int tableType);

        // 客户-新增客户
        @FormUrlEncoded
        @POST("app/client/addClient")
        Observable<CommonResp> addClient(@Field("phone") String phone, @Field("otherPhone") String otherPhone, @Field("wxId") String wxId, @Field("clientName") String clientName,
                                   @Field("clientAttrId") int clientAttrId, @Field("clientType") String clientType, @Field("gender") int gender, @Field("remark") String remark,
                                   @Field("diyJson") String diyJson);

        // 客户-修改客户信息
        @FormUrlEncoded
        @POST("app/client/modifyClientInfo")
        Observable<CommonResp> modifyClientInfo(@Field("id") int id, @Field("phone") String phone, @Field("otherPhone") String otherPhone, @Field("wxId") String wxId,
                                          @Field("clientName") String clientName, @Field("clientAttrId") int clientAttrId, @Field("clientType") String clientType, @Field("gender") int gender,
                                          @Field("remark") String remark, @Field("diyJson") String diyJson);

        // 客户-意向客户
        @FormUrlEncoded
        @POST("app/client/getClientList")
        Observable<CustomerListBean> getClientList(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize, @Field("clientName") String clientName);

        // 客户-获取客户属性
        @FormUrlEncoded
        @POST("app/client/getClientAttr")
        Observable<ClientAttrBean> getClientAttr(@Field("dealerId") String dealerId);

        // 客户-获取客户列表
        @FormUrlEncoded
        @POST("app/client/getClientList")
        Observable<CustomerListBean> getClientList(@Field("clientStatusIds") String clientStatusIds, @Field("clientAttrIds") String clientAttrIds,
                                             @Field("sortByTarget") String sortByTarget, @Field("orderByTarget") int orderByTarget, @Field("pageNumber") Integer pageNumber,
                                             @Field("pageSize") Integer pageSize, @Field("isUserCreate") Boolean isUserCreate, @Field("clientName") String clientName,
                                             @Field("nextFollowTime") String nextFollowTime);

        // 客户-客户详情
        @FormUrlEncoded
        @POST("app/client/getClientDetail")
        Observable<CustomerInfoBean> getClientDetail(@Field("id") int id);

        // 客户-获取跟进列表
        @FormUrlEncoded
        @POST("app/client/getFollowList")
        Observable<FollowUpListBean> getFollowList(@Field("id") int id, @Field("dealerId") String dealerId);

        // 客户-客户跟进
        @FormUrlEncoded
        @POST("app/client/addFollowRecord")
        Observable<CommonResp> addFollowRecord(@Field("clientId") int clientId, @Field("followStatus") String followStatus, @Field("followStatusId") int followStatusId,
                                         @Field("followTime") String followTime, @Field("nextFollowTime") String nextFollowTime, @Field("remark") String remark, @Field("diyJson") String diyJson);

        // 客户-订单列表
        @FormUrlEncoded
        @POST("app/order/getOrderList")
        Observable<OrderListBean> getOrderList(@Field("clientId") int clientId);

        // 客户-订单详情
        @FormUrlEncoded
        @POST("app/order/getOrderDetail")
        Observable<OrderListDetailBean> getOrderDetail(@Field("orderId") int orderId);

        // 客户-续约客户
        @FormUrlEncoded
        @POST("web/cont/getContForClient")
        Observable<ExtensionResponseBean> getContForClient(@Field("phone") String phone);

        // 客户-扫码续约
        @FormUrlEncoded
        @POST("app/workOrder/getWorkOrderByCoupon")
        Observable<OpenOrderScanBean> getWorkOrderByCoupon(@Field("couponNo") String couponNo);

        // 新增工单
        @PUT("app/workOrder/addWorkOrder")
        Observable<AddOrderBean> addWorkOrderNew(@Body OpenOrderBean openOrderBean);

        @PUT("app/workOrder/updateWorkOrder")
        Observable<AddOrderBean> updateWorkOrder(@Body OpenOrderBean openOrderBean);

        //获取售后构件列表
        @FormUrlEncoded
        @POST("web/workOrder/getComponentList")
        Observable<AftermarketComponentBean> getAftermarketComponentList(@Field("searchStr") String searchStr,
                                                                   @Field("pageNo") Integer pageNo,
                                                                   @Field("pageSize") Integer pageSize);

        // 构件列表
        @FormUrlEncoded
        @POST("web/component/list")
        Observable<ComponentBean> getComponentList(@Field("app") boolean app, @Field("name") String name, @Field("specification") String specification,
                                             @Field("brandName") String brandName, @Field("status") int status, @Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

        // 保险-会员列表
        @FormUrlEncoded
        @POST("app/insurance/getInsuranceList")
        Observable<InsuranceBean> getInsuranceList(@Field("clientId") int clientId);

        // 全部跟进列表
        @FormUrlEncoded
        @POST("app/client/getAllFollowList")
        Observable<AllFollowListBean> getAllFollowList(@Field("followStatusIds") String followStatusIds, @Field("lastVisitStartDate") String lastVisitStartDate, @Field("lastVisitEndDate") String lastVisitEndDate,
                                                 @Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

        // 获取保险详情
        @FormUrlEncoded
        @POST("app/insurance/getInsuranceDetail")
        Observable<InsuranceDetailBean> getInsuranceDetail(@Field("id") int id);

        // 跟进详情
        @FormUrlEncoded
        @POST("app/client/getFollowDetail")
        Observable<FollowDetailBean> getFollowDetail(@Field("id") int id);

        // 获取保险公司列表
        @POST("app/insurance/getInsuranceCompanyList")
        Observable<InsuranceCompanyListBean> getInsuranceCompanyList();

        // 添加保险
        @FormUrlEncoded
        @POST("app/insurance/addInsurance")
        Observable<InsuranceAddBean> addInsurance(@Field("clientId") int clientId, @Field("insured") String insured, @Field("mobile") String mobile, @Field("number") String number,
                                            @Field("insureCompanyId") int insureCompanyId, @Field("endDate") String endDate, @Field("trafficInsurance") String trafficInsurance,
                                            @Field("vehicleShipRisks") String vehicleShipRisks, @Field("thirdPartyInsurance") String thirdPartyInsurance,
                                            @Field("thirdPartyDeductible") String thirdPartyDeductible, @Field("dlw") String dlw,
                                            @Field("dlwDeductible") String dlwDeductible, @Field("theftInsurance") String theftInsurance, @Field("theftDeductible") String theftDeductible,
                                            @Field("personLiabilityInsurance") String personLiabilityInsurance, @Field("personLiabilityDeductible") String personLiabilityDeductible,
                                            @Field("scratch") String scratch, @Field("glass") String glass, @Field("selfCombustion") String selfCombustion, @Field("water") String water);

        // 修改保险
        @FormUrlEncoded
        @POST("app/insurance/updateInsurance")
        Observable<InsuranceAddBean> updateInsurance(@Field("id") int id, @Field("insured") String insured, @Field("mobile") String mobile, @Field("number") String number,
                                               @Field("insureCompanyId") int insureCompanyId, @Field("endDate") String endDate, @Field("trafficInsurance") String trafficInsurance,
                                               @Field("vehicleShipRisks") String vehicleShipRisks, @Field("thirdPartyInsurance") String thirdPartyInsurance,
                                               @Field("thirdPartyDeductible") String thirdPartyDeductible, @Field("dlw") String dlw,
                                               @Field("dlwDeductible") String dlwDeductible, @Field("theftInsurance") String theftInsurance, @Field("theftDeductible") String theftDeductible,
                                               @Field("personLiabilityInsurance") String personLiabilityInsurance, @Field("personLiabilityDeductible") String personLiabilityDeductible,
                                               @Field("scratch") String scratch, @Field("glass") String glass, @Field("selfCombustion") String selfCombustion, @Field("water") String water);

        // 新增订单
        @PUT("app/order/addOrderDto")
        Observable<AddOrderBean> addOrderDto(@Body AddOrderLoadBean requestBody);

        // 新客户添加意向产品
        @FormUrlEncoded
        @POST("web/product/addIntendProduct")
        Observable<CustomerAddPDBean> addIntendProduct(@Field("clientId") int clientId, @Field("productIds") String productIds);

        // 客户意向产品列表
        @FormUrlEncoded
        @POST("web/product/getIntendProductList")
        Observable<CustomerPDBean> getIntendProductList(@Field("clientId") int clientId);
    }

    /**
     * Covers meeting rooms: the room list for a date, a room's bookings, making a booking, booking
     * detail, a user's revision record, cancelling and messages. Room and booking ids are
     * primitive ints and always sent, while dealerId and userId are Strings that a null drops.
     * createReservation sends isAll as the text true or false and participantsCount as a String,
     * so the caller formats any count. cancelReservation identifies the booking by id alone.
     */
    interface MeetingRoomApi {
        // 获取会议室列表
        @FormUrlEncoded
        @POST("app/meet/getMeetRoomList")
        Observable<RoomListBean> getMeetRoomList(@Field("dealerId") String dealerId, @Field("orderDate") String orderDate);

        // 获取会议室预订列表
        @FormUrlEncoded
        @POST("app/meet/getMeetRoomDetail")
        Observable<RoomDetailBean> getMeetRoomDetail(@Field("dealerId") String dealerId, @Field("userId") String userId, @Field("orderDate") String orderDate, @Field("id") int id);

        // 预定会议室
        @FormUrlEncoded
        @POST("app/meet/createReservation")
        Observable<CommonResp> createReservation(@Field("partitions") String partitions, @Field("reservationTime") String reservationTime, @Field("meetItem") String meetItem,
                                           @Field("participantsCount") String participantsCount, @Field("userId") String userId, @Field("reservingPerson") String reservingPerson,
                                           @Field("reservingPhone") String reservingPhone, @Field("roomId") int roomId, @Field("isAll") boolean isAll);

        // 会议室预定信息
        @FormUrlEncoded
        @POST("app/meet/getReservationDetails")
        Observable<ReservationDetailBean> getReservationDetails(@Field("id") int id, @Field("roomId") int roomId);

        // 会议室预定修订记录
        @FormUrlEncoded
        @POST("app/meet/getReservationRecord")
        Observable<RoomRevisionListBean> getReservationRecord(@Field("userId") String userId);

        // 取消预定列表
        @FormUrlEncoded
        @POST("app/meet/cancelReservation")
        Observable<CommonResp> cancelReservation(@Field("id") int id);

        // 消息信息
        @FormUrlEncoded
        @POST("app/meet/showMsgList")
        Observable<MsgListBean> showMsgList(@Field("userId") String userId);
    }

    /**
     * Holds the clue endpoints, plus product lists, reservations with client lookup and brand and
     * vehicle choice, work orders, claims and a statistics call. Paging keys differ by endpoint:
     * page and size in getClues and getClaimList, pageNumber and pageSize in getProductList and
     * getReservationList, and pageNo and pageSize in getWorkOrderList. addClient here posts to
     * web/reservation/addClient and returns AddClientResponseBean, unlike ClientApi.addClient.
     * getNumericalStatement is the only path in the file with a leading slash.
     */
    interface CustomerCluesApi {
        /**
         * Every argument is boxed or a String, so any null is omitted from the form, and a caller
         * can leave a filter out by passing null. The final modifiers on these abstract interface
         * parameters have no effect. contractStatus and clueSourceId are Strings here, while
         * updClue takes contractStatus as an Integer.
         */
        @FormUrlEncoded
        @POST("app/clue/clues")
        Observable<CluesBean> getClues(@Field("page") final Integer page, @Field("size") final Integer size, @Field("type") final Integer type,
                                        @Field("contractStatus") final String contractStatus, @Field("requestType") final Integer requestType, @Field("clueSourceId") final String clueSourceId, @Field("sortByTarget") final String sortByTarget,
                                        @Field("orderByTarget") final Integer orderByTarget, @Field("clientName") final String clientName);

        // 线索类型
        @POST("app/clue/clueType")
        Observable<clueTypeBean> clueType();

        // 查询线索详情
        @FormUrlEncoded
        @POST("app/clue/detailClue")
        Observable<DetailCluesBean> detailClue(@Field("clueId") String clueId);

        // 更新线索
        @FormUrlEncoded
        @POST("app/clue/updClue")
        Observable<CommonResp> updClue(@Field("id") String id, @Field("clueStatus") Integer clueStatus, @Field("contractStatus") Integer contractStatus,
                                        @Field("nextContractTime") String nextContractTime);

        // 添加线索
        @FormUrlEncoded
        @POST("app/clue/addClue")
        Observable<CommonResp> addClue(@Field("customerName") String customerName, @Field("phone") String phone, @Field("wechatNumber") String wechatNumber, @Field("otherPhone") String otherPhone,
                                        @Field("clueSourceId") String clueSourceId, @Field("nextContractTime") String nextContractTime);

        // 获取商品列表
        @FormUrlEncoded
        @POST("web/product/list")
        Observable<ProductBean> getProductList(@Field("name") String name, @Field("brandName") String brandName, @Field("vehicleName") String vehicleName,
                                         @Field("app") boolean app, @Field("status") int status, @Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

        // 预约管理
        @POST("web/reservation/getReservationCount")
        Observable<NewServiceResponseBean> getReservationCount();

        // 预约-客户筛选列表
        @POST("web/client/getAttrList")
        Observable<ClientTypeListResponseBean> getClientAttributeDropdownList();

        // 预约列表
        @FormUrlEncoded
        @POST("web/reservation/getReservationList")
        Observable<AppointmentManageResponseBean> getReservationList(@Field("clientName") String clientName, @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                               @Field("reservationStatusList") String reservationStatusList, @Field("reservationFromList") String reservationFromList, @Field("reservationType") int reservationType,
                                                               @Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

        // 预约详情
        @FormUrlEncoded
        @POST("web/reservation/getReservationDetail")
        Observable<AppointmentManageDetailBean> getReservationDetail(@Field("id") int id);

        // 预约新客户
        @FormUrlEncoded
        @POST("web/reservation/getClient")
        Observable<ChooseClientResponseBean> getClient(@Field("clientName") String clientName, @Field("phone") String phone, @Field("searchStr") String searchStr);

        // 预约新增客户
        @FormUrlEncoded
        @POST("web/reservation/addClient")
        Observable<AddClientResponseBean> addClient(@Field("clientName") String clientName, @Field("phone") String phone, @Field("gender") int gender, @Field("clientAttrId") int clientAttrId,
                                              @Field("wxId") String wxId, @Field("otherPhone") String otherPhone);

        // 新增预约
        @FormUrlEncoded
        @POST("web/reservation/addReservation")
        Observable<AddAppointmentDetailResponseBean> addReservation(@Field("reservationDate") String reservationDate, @Field("reservationTime") String reservationTime,
                                                              @Field("clientId") int clientId, @Field("reservationFrom") int reservationFrom, @Field("reservationType") int reservationType,
                                                              @Field("plateNumber") String plateNumber, @Field("brandId") int brandId, @Field("vehicleId") int vehicleId);

        // 修改预约
        @FormUrlEncoded
        @POST("web/reservation/updateReservation")
        Observable<AppointmentManageUpdateResponseNean> updateReservation(@Field("id") int id, @Field("reservationStatus") int reservationStatus, @Field("reservationFrom") int reservationFrom,
                                                                    @Field("reservationType") int reservationType, @Field("reservationDate") String reservationDate, @Field("reservationTime") String reservationTime,
                                                                    @Field("plateNumber") String plateNumber, @Field("brandId") int brandId, @Field("vehicleId") int vehicleId);

        // 预约来源
        @POST("web/reservation/getReservationFrom")
        Observable<AppointmentSelectFromBean> getReservationFrom();

        // 预约 - 看板
        @FormUrlEncoded
        @POST("web/reservation/getReservationLog")
        Observable<AppointmentJournalResponseBean> getReservationLog(@Field("startTime") String startTime, @Field("endTime") String endTime);

        // 品牌列表
        @POST("web/product/brandList")
        Observable<ChooseBrandResponseBean> brandList();

        // 车型选择
        @FormUrlEncoded
        @POST("web/product/vehicleList")
        Observable<ChooseCarAudiResponseBean> vehicleList(@Field("brandId") int brandId);

        // 维修列表
        @FormUrlEncoded
        @POST("app/workOrder/getWorkOrderList")
        Observable<WorkOrderListResponseBean> getWorkOrderList(@Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize, @Field("type") int type, @Field("status") int status, @Field("searchStr") String searchStr);

        // 维修单审核
        @FormUrlEncoded
        @POST("app/workOrder/reviewWorkOrder")
        Observable<AddOrderBean> reviewWorkOrder(@Field("id") int id, @Field("status") int status);

        // 维修待审核
        @FormUrlEncoded
        @POST("web/claim/claimList")
        Observable<MainTainListResponseBean> getClaimList(@Field("callBeginTime") String callBeginTime, @Field("callEndTime") String callEndTime, @Field("settlementStatus") int settlementStatus, @Field("page") Integer page, @Field("size") Integer size);

        // 数据统计
        @POST("/app/meet/numericalStatement")
        Observable<StatisticsBean> getNumericalStatement();
    }
}
