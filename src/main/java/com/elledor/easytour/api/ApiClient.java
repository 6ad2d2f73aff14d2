/*
 * Wraps each server action in a static method that builds a new HashMap of form fields, always
 * with an "action" key naming the server operation. Each method stores the endpoint in the shared
 * static apiUrl and hands the URL and map to HttpUtil. Most methods return the JSONObject from
 * HttpUtil.postForm; getBanners uses postFormForArray to get a JSONArray, and uploadUserPhoto uses
 * postMultipart to add files. Most methods print the field map to standard output first, and the
 * two that carry a password print a copy with it masked. Nothing in this class enforces an order
 * between calls.
 */
package com.elledor.easytour.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * Prefix printed before every log line in this class, so search the output for this text
	 * rather than for the class name.
	 */
	private static String TAG = "GetJsonUtil";
	/**
	 * Shared by every method, and each one assigns it just before handing it to HttpUtil. Outside
	 * a call it only holds whatever the most recent call stored.
	 */
	private static String apiUrl;
	/**
	 * 注册新用户
	 * @param name
	 * @param mobile
	 * @param email
	 * @param password
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject registerUser(
			String name,
			String mobile,
			String email,
			String password){
		// A fresh map per call keeps fields from one request out of the next; every method below
		// follows this same pattern.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "register");
		// Keys are the form names sent to the server, so user_name here is not the parameter name.
		// HashMap accepts null values, so a null argument is stored as-is and its handling is left
		// to HttpUtil.
		params.put("user_name", name);
		params.put("mobile", mobile);
		params.put("email", email);
		params.put("password", password);
		// 日志中隐藏密码
		Map<String,String> logged = new HashMap<String,String>(params);
		// For example, {action=register, user_name=u1, password=pw} is printed with password=***,
		// while params still holds pw.
		logged.put("password", "***");
		System.out.println(TAG+"-----getregister-----:"+logged);
		// The response is returned unchecked; callers must read whatever success or error fields
		// the server puts in it.
		return HttpUtil.postForm(apiUrl, params);
	}
	
	/**
	 * 获取广告banner
	 * @return 系统返回的JSONArray
	 */
	public static final JSONArray getBanners(){
		// Sends only the action key and prints nothing.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "index_banner");
		// Unlike the other calls here, this uses postFormForArray, so the caller gets a top-level
		// JSONArray rather than a JSONObject.
		return HttpUtil.postFormForArray(apiUrl, params);
	};
	/**
	 * 登陆，发送用户名和密码到服务器
	 * @param userName 用户名
	 * @param password 密码
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject login(String userName, String password){
		// Built the same way as registerUser: the real password goes into params, and only a copy
		// is masked for printing.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "login");
		params.put("user_name", userName);
		params.put("password", password);
		// 日志中隐藏密码
		Map<String,String> logged = new HashMap<String,String>(params);
		// Masks the printed copy only; without the copy, putting "***" into params would send the
		// mask to the server instead of the password.
		logged.put("password", "***");
		System.out.println(TAG+"-----getlogin-----:"+logged);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 检查用户名是否存在
	 * @param userName 需要检查的用户名
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject checkUserName(String userName){
		// One of three existence checks (user name, mobile, email); each sends exactly one field
		// plus the action.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "check_user_name");
		params.put("user_name", userName);
		// Prints the whole map; only registerUser and loginUser mask a field before printing.
		System.out.println(TAG+"-----check_user_name-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 检查手机号码是否已存在于系统
	 * @param mobile 需要检查的手机号码
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject checkMobile(String mobile){
		// Same shape as checkUserName, with the mobile number under the key "mobile".
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "check_mobile");
		params.put("mobile", mobile);
		System.out.println(TAG+"-----check_mobile-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 检查邮箱是否存在于系统
	 * @param email 需要检查的邮箱
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject checkEmail(String email){
		// Same shape as checkUserName, with the address under the key "email".
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "check_email");
		params.put("email", email);
		System.out.println(TAG+"-----check_email-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取开放上线的城市列表
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getOpenCities(){
		// Sends only the action key, so the server decides which cities to return.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "open_city");
		System.out.println(TAG+"-----open_city-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取梦想清单列表
	 * @param session_id
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getDreamList(String session_id){
		// The session_id is passed through unchanged. This call, like every other dream call in
		// this class, prints nothing before sending.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "dream_list");
		params.put("session_id",session_id);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取梦想项目列表
	 * @param session_id
	 * @param id 梦想清单ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getDreamProgramList(
			String session_id,
			String id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Together with the list ID below, this lists the items of one list returned by
		// getDreamList.
		params.put("action", "dream_program_list");
		params.put("session_id",session_id);
		// The list ID goes under the generic key "id", the same key getDreamProgramInfo uses for
		// an item ID.
		params.put("id", id);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取梦想项目详情
	 * @param session_id
	 * @param id
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getDreamProgramInfo(
			String session_id,
			String id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Same keys as getDreamProgramList; only the action differs, so passing a list ID here
		// instead of an item ID still compiles and is sent.
		params.put("action", "dream_program_info");
		params.put("session_id", session_id);
		params.put("id", id);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取热门景区
	 * @param city_id
	 * @param is_recommend
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getRecommendedScenics(
			String city_id,
			int is_recommend){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// The "city_scenic" action is shared with getScenicsByTheme and getCityScenics. Those
		// three requests differ only in which extra key sits beside city_id.
		params.put("action", "city_scenic");
		params.put("city_id",city_id);
		// The int becomes text by string concatenation, for example 1 becomes "1" and 0 becomes
		// "0". Any int, negatives included, is sent without a range check.
		params.put("is_recommend", is_recommend+"");
		System.out.println(TAG+"-----city_scenic-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取景区列表
	 * @param city_id 城市ID
	 * @param theme_id 景区主题ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getScenicsByTheme(
			String city_id,
			String theme_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Same action as getRecommendedScenics, but it filters with theme_id instead of
		// is_recommend; theme IDs are listed by getScenicThemes.
		params.put("action", "city_scenic");
		params.put("city_id", city_id);
		params.put("theme_id", theme_id);
		System.out.println(TAG+"-----city_scenic-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取和城市有关的景区
	 * @param city_id 城市ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getCityScenics(String city_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends city_id with no is_recommend or theme_id key, the plainest form of the shared
		// "city_scenic" request.
		params.put("action", "city_scenic");
		params.put("city_id", city_id);
		System.out.println(TAG+"-----city_scenic-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取景区详情
	 * @param  id 景区ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getScenicInfo(String id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// The scenic ID travels under "id" here, while getScenicTickets sends the same kind of ID
		// under "sid".
		params.put("action", "scenic_info");
		params.put("id", id);
		System.out.println(TAG+"-----scenic_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取景区门票活动
	 * @param sid 景区ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getScenicTickets(String sid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","scenic_ticket");
		// The key is "sid", not "id", even though the value is a scenic ID like the one
		// getScenicInfo sends.
		params.put("sid", sid);
		System.out.println(TAG+"-----scenic_ticket-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取门票详情
	 * @param  tid 门票ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getTicketInfo(String tid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","ticket_info");
		// Ticket IDs use the key "tid" here and in getGroupTicketInfo, submitOrder and
		// submitSubOrder.
		params.put("tid", tid);
		System.out.println(TAG+"-----ticket_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取推荐的门票活动
	 * @param  crowd_id 人群ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getRecommendedTickets(String crowd_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends crowd_id under the same key as getGroupTickets; the two requests differ only in
		// the action.
		params.put("action","recommend_ticket");
		params.put("crowd_id", crowd_id);
		System.out.println(TAG+"-----recommend_ticket-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 根据人群ID获取团购门票
	 * @param  crowd_id 人群ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getGroupTickets(String crowd_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends the same single crowd_id field as getRecommendedTickets, but under the group
		// action.
		params.put("action","group_ticket");
		params.put("crowd_id", crowd_id);
		System.out.println(TAG+"-----group_ticket-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 根据门票ID获取团购门票的详情
	 * @param  tid 门票ID
	 * @return 系统返回的JSONObject
	 */
	public static final JSONObject getGroupTicketInfo(String tid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Counterpart of getTicketInfo for group tickets: same "tid" key, different action.
		params.put("action","group_ticket_info");
		params.put("tid", tid);
		System.out.println(TAG+"-----group_ticket_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	
	/**
	 * 提交订单
	 * @param uid
	 * @param tid
	 * @param title
	 * @param type
	 * @param total
	 * @param price
	 * @param qty
	 * @param get_username
	 * @param get_mobile
	 * @param session_id
	 * @param score
	 * @param coupon_sn
	 * @param crowd_id
	 */
	public static final JSONObject submitOrder(
			String uid,
			String tid,
			String title,
			String type,
			String total,
			String price,
			String qty,
			String get_username,
			String get_mobile,
			String session_id,
			String score,
			String coupon_sn,
			String crowd_id){
		// The map ends up with 14 entries: the action plus the 13 arguments, each stored under its
		// own parameter name.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","ok_order");
		params.put("uid", uid);
		params.put("tid", tid);
		params.put("title", title);
		params.put("type", type);
		// All amounts are taken as strings, so the caller must format them. For example, a
		// quantity of 2 at price 50 is passed as qty "2", price "50" and total "100". This method
		// does no arithmetic and no consistency check.
		params.put("total", total);
		params.put("price", price);
		params.put("qty", qty);
		params.put("get_username", get_username);
		params.put("get_mobile", get_mobile);
		params.put("session_id", session_id);
		params.put("score", score);
		// An absent coupon or score still produces a key; whatever string or null the caller
		// passes is stored unchanged.
		params.put("coupon_sn", coupon_sn);
		params.put("crowd_id", crowd_id);
		System.out.println(TAG+"-----ok_order-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取景区主题
	 */
	public static final JSONObject getScenicThemes(){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends only the action; the theme IDs returned feed the theme_id argument of
		// getScenicsByTheme.
		params.put("action","scenic_theme");
		System.out.println(TAG+"-----scenic_theme-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取用户的优惠券
	 * @param uid
	 */
	public static final JSONObject getCoupons(String uid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Identifies the user by uid alone, with no session_id in the map.
		params.put("action","coupon");
		params.put("uid", uid);
		System.out.println(TAG+"-----coupon-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取订单列表
	 * @param uid
	 * @param type
	 */
	public static final JSONObject getOrderList(String uid,int type){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","order_list");
		params.put("uid", uid);
		// The int type is sent as text, for example 2 becomes "2". This method does not restrict
		// its range.
		params.put("type", type+"");
		System.out.println(TAG+"-----order_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取用户信息
	 * @param uid
	 * @param session_id
	 */
	public static final JSONObject getUserInfo(String uid,String session_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","user_info");
		params.put("uid",uid);
		params.put("session_id", session_id);
		System.out.println(TAG+"-----user_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 更新用户资料
	 * @param uid
	 * @param session_id
	 * @param user_name
	 * @param email
	 * @param mobile
	 * @param address
	 * @param age
	 * @param sex
	 */
	public static final JSONObject editUserInfo(
			String uid,
			String session_id,
			String user_name,
			String email,
			String mobile,
			String address,
			String age,
			String sex){
		// Every profile field is sent on each call, 9 entries including the action. To change one
		// field, the caller must still supply the current values of the others.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","edit_user_info");
		params.put("uid",uid);
		params.put("session_id",session_id);
		params.put("user_name", user_name);
		params.put("email", email);
		params.put("mobile", mobile);
		params.put("address", address);
		// Age and sex are strings, so their format is whatever the caller passes.
		params.put("age", age);
		params.put("sex", sex);
		System.out.println(TAG+"-----edit_user_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 根据关键词搜索景区
	 * @param city_id
	 * @param scenic_name
	 */
	public static final JSONObject searchScenic(String city_id,
			String scenic_name){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","search_scenic");
		params.put("city_id",city_id);
		// The search keyword goes under "scenic_name", limited to the given city_id.
		params.put("scenic_name",scenic_name);
		System.out.println(TAG+"-----search_scenic-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取人群的列表
	 */
	public static final JSONObject getCrowdList(){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","crowd_list");
		System.out.println(TAG+"-----crowd_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 根据关键词搜索门票的列表
	 */
	public static final JSONObject searchTickets(String ticket_name,int type){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","search_ticket");
		params.put("ticket_name",ticket_name);
		// Unlike searchScenic, this search takes no city; the int type is sent as text, for
		// example 1 becomes "1".
		params.put("type", type+"");
		System.out.println(TAG+"-----search_ticket-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取景区列表
	 */
	public static final JSONObject getMapScenicList(){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends only the action; no city or position fields are included.
		params.put("action","map_scenic_list");
		System.out.println(TAG+"-----map_scenic_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取订单的详情
	 */
	public static final JSONObject getOrderInfo(String id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","order_info");
		// The order ID goes under the generic key "id".
		params.put("id",id);
		System.out.println(TAG+"-----order_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 提交订单（sub_order）
	 * @param uid
	 * @param tid
	 * @param type
	 */
	public static final JSONObject submitSubOrder(String uid,String tid,String type){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// A separate action from submitOrder ("ok_order") with only three fields: uid, tid and
		// type.
		params.put("action","sub_order");
		params.put("uid",uid);
		params.put("tid",tid);
		params.put("type",type);
		System.out.println(TAG+"-----sub_order-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 兑换积分
	 * @param score
	 */
	public static final JSONObject exchangeScore(String score){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","ex_score");
		// Only the score is sent, with no uid or session_id in the map.
		params.put("score",score);
		System.out.println(TAG+"-----ex_score-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 兑换优惠券
	 * @param coupon_sn
	 */
	public static final JSONObject exchangeCoupon(String coupon_sn){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","ex_coupon");
		// Like exchangeScore, it sends one field and no user identifier.
		params.put("coupon_sn",coupon_sn);
		System.out.println(TAG+"-----ex_coupon-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 上传用户头像
	 * @param uid
	 * @param files
	 */
	public static final JSONObject uploadUserPhoto(String uid, Map<String,String> files){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// The text fields go in params, while the files map is handed to postMultipart as a
		// separate argument.
		params.put("action","user_photo");
		params.put("uid",uid);
		// The files map is passed through unread, so its keys and values must follow whatever
		// postMultipart expects. No log line is printed for this upload.
		return HttpUtil.postMultipart(apiUrl, params, files);
	}
	/**
	 * 更新用户说明
	 * @param uid
	 * @param explain
	 */
	public static final JSONObject updateUserExplain(String uid, String explain){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","user_explain");
		params.put("uid",uid);
		params.put("explain",explain);
		System.out.println(TAG+"-----user_explain-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 处理梦想项目
	 * @param id
	 * @param session_id
	 * @param act
	 * @param reason
	 */
	public static final JSONObject dealDreamProgram(
			String id, 
			String session_id, 
			String act, 
			String reason){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// The action is put last here instead of first, but the map ends up with the same five
		// entries either way.
		params.put("session_id", session_id);
		params.put("id",id);
		params.put("act", act);
		// The act and reason strings are passed through unchecked; a null reason is still stored
		// under its key.
		params.put("reason", reason);
		params.put("action", "dream_program_deal");
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发送感言
	 * @param uid
	 * @param content
	 */
	public static final JSONObject postFeel(String uid, String content){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","to_feel");
		params.put("uid", uid);
		// The content goes under "content", the same key used by the feedback, comment and message
		// calls.
		params.put("content",content);
		System.out.println(TAG+"-----to_fell-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取感言列表
	 * @param uid
	 * @param page
	 */
	public static final JSONObject getFeelList(String uid, int page){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","feel_list");
		params.put("uid", uid);
		// The page number is sent as text, for example 3 becomes "3". This method does not check
		// whether it starts at 0 or 1, or whether it is negative.
		params.put("page", page+"");
		System.out.println(TAG+"-----feel_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发送意见反馈
	 * @param content
	 */
	public static final JSONObject sendFeedback(String content){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","feedback");
		// Only the content is sent; the map has no uid or session_id field.
		params.put("content",content);
		System.out.println(TAG+"-----feedback-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 感言评论
	 * @param content
	 */
	public static final JSONObject postFeelComment(String content,String uid,String fid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","feel_comment");
		params.put("content",content);
		params.put("uid",uid);
		// The fid names the post being commented on; it is the same key getFeelComments uses to
		// list those comments.
		params.put("fid", fid);
		System.out.println(TAG+"-----feel_comment-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取感言评论列表
	 * @param fid 感言ID
	 */
	public static final JSONObject getFeelComments(String fid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","feel_comment_list");
		// A single fid field selects which post's comments come back.
		params.put("fid",fid);
		System.out.println(TAG+"-----feel_comment_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发起活动
	 * @param uid 用户ID
	 * @param title 活动标题
	 * @param content 活动内容
	 * @param start_time 开始时间
	 * @param num 最多人数
	 */
	public static final JSONObject createActivity(
			String title,
			String content,
			String uid,
			String address,
			String start_time,
			String num){
		// All six arguments are Strings taken by position in the order title, content, uid,
		// address, start_time, num. Swapping two of them still compiles and silently sends values
		// under the wrong keys.
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","activity");
		params.put("title",title);
		params.put("content",content);
		params.put("uid",uid);
		params.put("address",address);
		// The start time and the maximum head count are sent as strings, so the caller must format
		// them.
		params.put("start_time", start_time);
		params.put("num",num);
		System.out.println(TAG+"-----activity-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取活动列表
	 */
	public static final JSONObject getActivityList(){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Sends only the action key, with no paging or user field.
		params.put("action","activity_list");
		System.out.println(TAG+"-----activity_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发起活动评论
	 * @param content 评论内容
	 * @param uid
	 * @param aid 活动ID
	 */
	public static final JSONObject postActivityComment(
			String content,
			String uid,
			String aid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","activity_comment");
		params.put("content",content);
		params.put("uid",uid);
		// The activity is identified by "aid", the key the activity list, info and comment calls
		// also use.
		params.put("aid", aid);
		System.out.println(TAG+"-----activity_comment-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取活动评论列表
	 * @param aid 活动ID
	 */
	public static final JSONObject getActivityComments(String aid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","activity_comment_list");
		// A single aid field selects which activity's comments come back.
		params.put("aid",aid);
		System.out.println(TAG+"-----activity_comment_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取活动详情
	 * @param aid 活动ID
	 */
	public static final JSONObject getActivityInfo(String aid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","activity_info");
		// Same single-field shape as getActivityComments; only the action differs.
		params.put("aid",aid);
		System.out.println(TAG+"-----activity_info-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 检查客户端版本
	 * @param version
	 */
	public static final JSONObject checkAndroidVersion(String version){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "return_version_android");
		// The caller's version string is sent as given, and the server compares it with its own
		// version.
		params.put("version", version);
		System.out.println(TAG+"-----return_version_android-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取客户端消息
	 */
	public static final JSONObject getClientMessages(String session_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","client_message");
		// Identifies the user only by session_id.
		params.put("session_id", session_id);
		System.out.println(TAG+"-----client_message-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	
	
	/**
	 * 获取系统消息
	 */
	public static final JSONObject getNewSystemMessages(String session_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Same single session_id shape as getClientMessages, under a different action.
		params.put("action","get_new_sysmsg");
		params.put("session_id", session_id);
		System.out.println(TAG+"-----get_new_sysmsg-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 回复系统消息
	 * @param session_id
	 * @param mid
	 * @param answer
	 */
	public static final JSONObject answerSystemMessage(
			String session_id,
			String mid,
			String answer){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","answer_sysmsg");
		params.put("session_id", session_id);
		// The mid names the message being answered, and answer carries the reply; both are sent
		// unchecked.
		params.put("mid", mid);
		params.put("answer", answer);
		System.out.println(TAG+"-----answer_sysmsg-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取私信消息
	 */
	public static final JSONObject getNewMessages(
			String session_id,
			String uid){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","get_new_msg");
		params.put("session_id", session_id);
		// Sends both session_id and uid.
		params.put("uid", uid);
		System.out.println(TAG+"-----get_new_msg-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发送私信
	 * @param session_id
	 * @param uid
	 * @param content
	 */
	public static final JSONObject sendMessage(
			String session_id,
			String uid,
			String content){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","send_new_msg");
		params.put("session_id", session_id);
		// Uses the same three keys as requestFriend (session_id, uid, content); only the action
		// differs.
		params.put("uid", uid);
		params.put("content", content);
		System.out.println(TAG+"-----send_new_msg-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 发送加好友申请
	 * @param session_id
	 * @param uid
	 * @param content
	 */
	public static final JSONObject requestFriend(
			String session_id,
			String uid,
			String content){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// A friend request carries a text message under "content", just like sendMessage.
		params.put("action","request_friend");
		params.put("session_id", session_id);
		params.put("uid", uid);
		params.put("content", content);
		System.out.println(TAG+"-----request_friend-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取好友列表
	 * @param session_id
	 */
	public static final JSONObject getFriendList(
			String session_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","friend_list");
		// Only the session_id is sent; the server resolves the user from it.
		params.put("session_id", session_id);
		System.out.println(TAG+"-----friend_list-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 根据昵称搜索好友
	 * @param session_id
	 * @param username
	 */
	public static final JSONObject searchFriend(
			String session_id,
			String username){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action","search_friend");
		params.put("session_id", session_id);
		// The key is "username" without an underscore, unlike "user_name" in the registration and
		// profile calls.
		params.put("username", username);
		System.out.println(TAG+"-----search_friend-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取好友间消息
	 * @param session_id
	 */
	public static final JSONObject getFriendMessages(
			String session_id){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Only the session_id is sent, under the "f_message" action.
		params.put("action","f_message");
		params.put("session_id", session_id);
		System.out.println(TAG+"-----f_message-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 添加梦想
	 * @param session_id
	 * @param start_date
	 * @param end_date
	 * @param people
	 * @param budget
	 * @param content
	 */
	public static final JSONObject addDream(
			String session_id,
			String start_date,
			String end_date,
			String people,
			String budget,
			String content){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		// Dates, head count and budget are all passed as preformatted strings. No log line is
		// printed, as in the other dream calls.
		params.put("action","dream_add");
		params.put("session_id", session_id);
		params.put("start_date", start_date);
		params.put("end_date", end_date);
		params.put("people", people);
		params.put("budget", budget);
		params.put("content", content);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 更新经纬度
	 * @param session_id
	 * @param lat
	 * @param lon
	 */
	public static final JSONObject updateLatLon(
			String session_id,
			String lat,
			String lon){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "up_lat_lon");
		params.put("session_id", session_id);
		// The position is sent under "lat" and "lon", while getNearFriends uses "latitude" and
		// "longitude"; reusing one call's keys for the other would send fields under names the
		// server does not use for that action.
		params.put("lat", lat);
		params.put("lon", lon);
		System.out.println(TAG+"-----up_lat_lon-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
	/**
	 * 获取附近的好友
	 * @param session_id
	 * @param latitude
	 * @param longitude
	 * @param sex
	 */
	public static final JSONObject getNearFriends(
			String session_id,
			String latitude,
			String longitude, 
			String sex){
		Map<String,String> params = new HashMap<String,String>();
		apiUrl = "http://www.travel-api.example/interface/interface.php";
		params.put("action", "near_friend");
		params.put("session_id", session_id);
		// The coordinates are passed as strings, so the caller chooses their precision and format.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		// The sex filter is sent unchanged; a null value is still stored under its key and passed
		// to HttpUtil.
		params.put("sex", sex);
		System.out.println(TAG+"-----near_friend-----:"+params);
		return HttpUtil.postForm(apiUrl, params);
	}
}
