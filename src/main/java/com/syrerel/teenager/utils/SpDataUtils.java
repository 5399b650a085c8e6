/*
 * Stores app state (tokens, user and order info, first-visit flags, splash data, school and
 * keyword lists) as key/value pairs in one private SharedPreferences file named "data". Each
 * public read/write pair maps to a fixed key through private typed helpers that open the file
 * lazily from the application context and keep it in a static field, so no setup call is needed.
 * String reads default to "", the boolean first-visit flags default to true, and Demand defaults
 * to 1. Lists are stored as JSON via Gson, and clearData empties the whole file.
 */
package com.syrerel.teenager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.bean.SchoolAndIndex;

import java.lang.reflect.Type;
import java.util.List;

/**
 * SharePreferences Class
 *
 */
public class SpDataUtils {

	/**
	 * Every key below lives in this one file, so clearData removes all of them at once.
	 */
	private static final String SP_NAME = "data";



	/**
	 * Created on first use by whichever helper runs first; each helper repeats the null check.
	 */
	private static SharedPreferences sp;

	private static void saveString(String key, String value) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// commit writes synchronously, so the value is on disk by the time the method returns.
		sp.edit().putString(key, value).commit();
	}

	private static String getString(String key,String defValue) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getString(key, defValue);

	}

	private static void saveBoolean(String key, boolean value) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putBoolean(key, value).commit();
	}

	private static boolean getBoolean(String key, boolean defValue) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getBoolean(key, defValue);

	}
	/**
	 * The parameter named defValue is the value stored, not a fallback.
	 */
	private static void saveInt(String key, int defValue) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, defValue).commit();
	}

	private static int getInt(String key, int defValue) {
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp.getInt(key, defValue);

	}


	/**
	 * 判断首次登录
	 *
	 * @param data
	 */
	public static void writeFirstLoginState(String data) {
		// Readers get "" until this is first written, which callers can treat as "not yet set".
		SpDataUtils.saveString("FirstLoginState", data);
	}

	public static String readFirstLoginState() {
		String data = SpDataUtils.getString("FirstLoginState", "");
		return data;
	}

	public static void writeFirsthongbao(String data) {
		SpDataUtils.saveString("Firsthongbao", data);
	}

	public static String readFirsthongbao() {
		String data = SpDataUtils.getString("Firsthongbao", "");
		return data;
	}
	/**
	 * TOKEN
	 *
	 * @param token TOKEN
	 */
	public static void writeToken(String token) {
		SpDataUtils.saveString("token", token);
	}

	public static void writeRongImToken(String info) {
		SpDataUtils.saveString("RongImToken", info);
	}

	public static String readRongImToken() {
		String token = SpDataUtils.getString("RongImToken", "");
		return token;
	}


	public static String readToken() {
		String token = SpDataUtils.getString("token", "");
		return token;
	}

	public static void writeUserInfo(String info) {
		SpDataUtils.saveString("user_info", info);
	}

	public static String readUserInfo() {
		String info = SpDataUtils.getString("user_info", "");
		return info;
	}


	public static void writeIdentifier(String identifier) {
		SpDataUtils.saveString("identifier", identifier);
	}

	public static String readIdentifier() {
		return SpDataUtils.getString("identifier", "");
	}

	public static void writeMyInfo(String identifier) {
		SpDataUtils.saveString("my_info", identifier);
	}

	public static String readMyInfo() {
		return SpDataUtils.getString("my_info", "");
	}

	public static void writeFirstEntryApp(String data) {
		SpDataUtils.saveString("first_entry_app", data);
	}

	public static String readFirstEntryApp() {
		return SpDataUtils.getString("first_entry_app", "");
	}

	public static void writeFisrtIntoMainActivity(String data) {
		SpDataUtils.saveString("FisrtIntoMainActivity", data);
	}

	public static String readFisrtIntoMainActivity() {
		return SpDataUtils.getString("FisrtIntoMainActivity", "");
	}
	public static void writeFisrtIntoMainAccoutFragment(String data) {
		SpDataUtils.saveString("FisrtIntoMainAccoutFragment", data);
	}

	public static String readFisrtIntoMainAccoutFragment() {
		return SpDataUtils.getString("FisrtIntoMainAccoutFragment", "");
	}
	public static void writeFisrtIntoTalkAboutActivity(String data) {
		// The key string keeps the "write" prefix, and the reader below uses the same literal;
		// both must change together or reads fall back to "".
		SpDataUtils.saveString("writeFisrtIntoTalkAboutActivity", data);
	}

	public static String readFisrtIntoTalkAboutActivity() {
		return SpDataUtils.getString("writeFisrtIntoTalkAboutActivity", "");
	}
	public static void saveSchoolList(List<SchoolAndIndex> schoolAndIndices) {
		// Gson turns a null list into the text "null", which getSchoolList reads back as null.
		String json = new Gson().toJson(schoolAndIndices);
		saveString("schools",json);
	}
	public static List<SchoolAndIndex> getSchoolList() {
		List<SchoolAndIndex> schoolAndIndices;
		// The anonymous TypeToken subclass keeps the element type, so Gson builds SchoolAndIndex
		// objects instead of generic maps.
		Type type = new TypeToken<List<SchoolAndIndex>>() {}.getType();
		// A missing or empty entry yields null, not an empty list, so callers must null-check; the
		// stored string is read twice.
		if(!getString("schools","").equals("")){
			schoolAndIndices = new Gson().fromJson(getString("schools",""), type);
			return schoolAndIndices;
		}else {
			return null;
		}

	}

	/**
	 * 在这里保存的关键字
	 * @param
	 */
	public static void saveKeyWords(List<String>list) {
		String json = new Gson().toJson(list);
		saveString("keyword",json);
	}


	public static List<String> getkeywords() {
		List<String> strings;
		Type type = new TypeToken<List<String>>() {}.getType();
		// Same pattern as the school list: no stored keywords means null.
		if(!getString("keyword","").equals("")){
			strings = new Gson().fromJson(getString("keyword",""), type);
			return strings;
		}else {
			return null;
		}

	}


	public static void setFirstTeacher(boolean bool){
		SpDataUtils.saveBoolean("first_entry_teacher", bool);
	}
	public static boolean getFirstTeacher(){
		// Defaults to true, so a flag never written reads as a first entry.
		return SpDataUtils.getBoolean("first_entry_teacher",true);
	}
	public static void setDemand(int num){
		SpDataUtils.saveInt("Demand", num);
	}
	public static int getDemand(){
		// Defaults to 1 when nothing has been saved.
		return SpDataUtils.getInt("Demand",1);
	}

	public static void writeStudyTime(String time) {
		SpDataUtils.saveString("study_time", time);
	}

	public static String readStudyTime() {
		return SpDataUtils.getString("study_time", "");
	}
	/**
	 * Writes two keys with two separate commits; they are read back separately by readSplash and
	 * readSplashTime.
	 */
	public static void writeSplash(String picuri,String time) {
		SpDataUtils.saveString("splash_picuri", picuri);
		SpDataUtils.saveString("splash_time", time);
	}

	public static String readSplash() {
		return SpDataUtils.getString("splash_picuri", "");
	}
	public static String readSplashTime(){
		return SpDataUtils.getString("splash_time", "");
	}

	public static void setMainTeacher(String main) {
		SpDataUtils.saveString("MainTeacher", main);
	}

	public static String getMainTeacher() {
		return SpDataUtils.getString("MainTeacher", "");
	}
	public static void setMainCourse(String main) {
		SpDataUtils.saveString("MainCourse", main);
	}

	public static String getMainCourse() {
		return SpDataUtils.getString("MainCourse", "");
	}

	public static void writeCharge(String charge) {
		// The stored value gets a "t" appended, so writeCharge("50") reads back from readCharge as
		// "50t".
		SpDataUtils.saveString("charge", charge + "t");
	}

	public static String readCharge() {
		return SpDataUtils.getString("charge", "");
	}
	public static void writeChargeInfo(String info) {
		SpDataUtils.saveString("charge_order_info", info);
	}

	public static String readChargeInfo() {
		return SpDataUtils.getString("charge_order_info", "");
	}

	public static void writeYue(String data) {
		SpDataUtils.saveString("account_yue", data);
	}

	public static String readYue() {
		return SpDataUtils.getString("account_yue", "");
	}

	public static void setFirstMessage(boolean bool){
		SpDataUtils.saveBoolean("first_entry_message", bool);
	}
	public static boolean getFirstMessage(){
		return SpDataUtils.getBoolean("first_entry_message",true);
	}
	public static void setFirstLive(boolean bool){
		SpDataUtils.saveBoolean("first_entry_live", bool);
	}
	public static boolean getFirstLive(){
		return SpDataUtils.getBoolean("first_entry_live",true);
	}
	public static void setFirstExper(boolean bool){
		SpDataUtils.saveBoolean("first_exper", bool);
	}
	public static boolean getFirstExper(){
		return SpDataUtils.getBoolean("first_exper",true);
	}
	public static void writeOrderNo(String info) {
		SpDataUtils.saveString("orderNo", info);
	}


	public static String readOrderNo(){
		return SpDataUtils.getString("orderNo","");
	}
	public static void writeJustalkUserUri(String uri){
		// The key is spelled "justsalk_useruri" in both the writer and the reader, and they must
		// stay identical.
		SpDataUtils.saveString("justsalk_useruri", uri);
	}
	public static String readJustalkUserUri(){
		return SpDataUtils.getString("justsalk_useruri", "");
	}

	public static void clearData(){
		if(sp == null){
			sp = MediaApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		// Wipes every key in the file, tokens and flags included; apply writes asynchronously,
		// unlike the commits used by the setters.
		sp.edit().clear().apply();
	}
}
