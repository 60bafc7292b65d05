/*
 * String constants shared by the app: the server address and endpoint paths, user authority
 * levels, a placeholder token, and response codes with matching Chinese messages. MyApplication
 * returns AUTHORITY_VISITOR and NO_TOKEN as fallbacks when nothing is stored. BaseModel compares
 * each resp_code to RESPONSE_CODE_SUCCESS with equals, so all values are matched as strings, not
 * numbers.
 */
package com.cyridor.xiaoguanjia.application;

public interface Constant {
    /**
     * Has no trailing slash, while every SERVER_ path below starts with one, so joining HOST and a
     * path gives exactly one separator.
     */
    String HOST ="http://203.0.113.10:5000";
    //权限
    String AUTHORITY_VISITOR ="0";
    /**
     * Levels are string digits, with AUTHORITY_VISITOR above as "0"; getAuthority falls back to
     * the visitor level when the saved value is missing or empty.
     */
    String AUTHORITY_COMMON_USER ="1";
    String AUTHORITY_COMPANY_MANAGEMENT ="2";
    String AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_NOTICE ="3";
    String AUTHORITY_PROPERTY_MANAGEMENT_HANDLE_REPAIR ="4";
    /**
     * Returned by MyApplication.getToken when no token is saved, and written by deleteToken, so a
     * logged-out session and a fresh install look the same to callers.
     */
    String NO_TOKEN ="1057b98475f64d77b77bf8a6e9eecf85";
    //连接服务器路径
    String SERVER_VERIFY_CODE="/VerifyCode";
    String SERVER_VERIFY_PHONE="/VerifyPhone";
    String SERVER_REGISTER="/signin";
    String SERVER_LOGIN="/Login";
    String SERVER_PERSONAL_INFO_EDIT="/ResetInfo";
    String SERVER_SEND_REPAIR="/repairs";        //发送报修
    String SERVER_SEND_SUGGEST="/complaint";     //发送投诉建议
    String SERVER_HOME_BANNER="/Picture";        //banner图片
    String SERVER_HOME_DISCOUNT="/Onsale";       //活动特惠信息
    String SERVER_HOME_NOTICE="/Notice";         //公告通知
    String SERVER_FUZZY_SEARCH_MERCHANT="/SelectCompany";        //模糊搜索商家
    String SERVER_DISCOUNT_LIST="/OnsaleMore";         //更多活动特惠
    String SERVER_DISCOUNT_DETAIL="/theonsale";        //活动特惠详情
    String SERVER_NOTICE_LIST="/NoticeMore";        //更多通知公告
    String SERVER_NOTICE_DETAIL="/theNotice";        //通知详情
    String SERVER_MY_REPAIR_LIST="/MyRepair";        //我的报修
    String SERVER_MY_SUGGEST_LIST="/MyComplaint";        //我的投诉建议
    /**
     * Shares its label with SERVER_HANDLE_REPAIR_LIST but has a different path.
     */
    String SERVER_PROCESS_LIST="/processMore";        //更多报修
    String SERVER_PROCESS_DETAIL="/theprocess";        //报修详情
    String SERVER_SEND_NOTICE="/savenotice";        //发布通知
    String SERVER_MERCHANT_LIST="/Company";        //商户列表
    String SERVER_CONFIRM_READ_STATUS="/noticesure";        //确认阅读状态
    String SERVER_HANDLE_REPAIR_LIST="/RepairMore";        //更多报修
    String SERVER_HANDLE_SUGGEST_LIST="/ComplaintMore";    //投诉建议
    String SERVER_HANDLE_REPAIR_DETAIL="/therepair";        //报修详情
    String SERVER_HANDLE_SUGGEST_DETAIL="/TheComplaint";        //投诉建议详情
    /**
     * This and SERVER_HANDLE_SUGGEST_SUCCESS share a label but target different paths, one for
     * repairs and one for complaints.
     */
    String SERVER_HANDLE_REPAIR_SUCCESS="/finishrepair";        //物管完成任务
    String SERVER_HANDLE_SUGGEST_SUCCESS="/FinishComplaint";        //物管完成任务




    //返回参数
    String RESPONSE_CODE_SUCCESS = "200"; //成功
    /**
     * Each RESPONSE_CODE_ entry pairs by name suffix with a RESPONSE_DESC_ entry below; BaseModel
     * turns any code other than RESPONSE_CODE_SUCCESS into an ApiException carrying that code.
     */
    String RESPONSE_CODE_FAILURE_VERIFY_CODE_NOT_EXIST = "404"; //请先获取验证码
    String RESPONSE_CODE_FAILURE_VERIFY_CODE_INCORRECT = "413"; //验证码错误
    String RESPONSE_CODE_FAILURE_VERIFY_PHONE_REPEAT = "212"; //手机号码已注册
    String RESPONSE_CODE_FAILURE_VERIFY_PHONE_TOO_OFTEN = "416"; //该手机号码验证次数已达上限
    String RESPONSE_CODE_FAILURE_REGISTER_NAME_REPEAT = "232"; //用户名已存在
    String RESPONSE_CODE_FAILURE_REGISTER_UNKNOWN = "231"; //注册时出现未知错误
    String RESPONSE_CODE_FAILURE_LOGIN = "201"; //账号或密码错误
    String RESPONSE_CODE_FAILURE_TOKEN = "205"; //登陆过期，请重新登陆
    String RESPONSE_CODE_FAILURE_INFO_EDIT_USERNAME_REPEAT = "234"; //该用户名已存在
    String RESPONSE_CODE_FAILURE_SEND_NOTICE_TITLE_REPEAT = "262"; //公告标题已存在
    String RESPONSE_CODE_FAILURE_SEND_NOTICE_COMPANY_NOT_EXIST = "263"; //公司名不存在
    String RESPONSE_CODE_FAILURE_SEND_NOTICE_USER_PHONE_NOT_EXIST = "264"; //电话号码不存在

    //返回信息
    String RESPONSE_DESC_SUCCESS = "成功";
    /**
     * User-facing messages use the same suffixes as the codes, and RESPONSE_DESC_SUCCESS above
     * goes with RESPONSE_CODE_SUCCESS.
     */
    String RESPONSE_DESC_FAILURE_VERIFY_CODE_NOT_EXIST = "验证码未发送，请先获取验证码！";
    String RESPONSE_DESC_FAILURE_VERIFY_CODE_INCORRECT= "验证码错误！";
    String RESPONSE_DESC_FAILURE_VERIFY_PHONE_REPEAT = "手机号码已注册！";
    String RESPONSE_DESC_FAILURE_VERIFY_PHONE_TOO_OFTEN = "该手机号码验证次数已达上限！";
    String RESPONSE_DESC_FAILURE_REGISTER_NAME_REPEAT = "用户名已存在！";
    String RESPONSE_DESC_FAILURE_REGISTER_UNKNOWN = "注册时出现未知错误！";
    String RESPONSE_DESC_FAILURE_LOGIN = "账号或密码错误！";
    String RESPONSE_DESC_FAILURE_TOKEN = "登陆过期，请重新登陆！";
    String RESPONSE_DESC_FAILURE_INFO_EDIT_USERNAME_REPEAT = "该用户名已存在！";
    String RESPONSE_DESC_FAILURE_SEND_NOTICE_TITLE_REPEAT = "此标题已存在！";
    String RESPONSE_DESC_FAILURE_SEND_NOTICE_COMPANY_NOT_EXIST = "此公司名不存在！";
    String RESPONSE_DESC_FAILURE_SEND_NOTICE_USER_PHONE_NOT_EXIST = "此手机号不存在！";

    //String分隔符
    String STRING_SEPARATOR = "SEPARATOR";





}
