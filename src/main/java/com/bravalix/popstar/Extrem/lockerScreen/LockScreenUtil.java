/*
 * Wraps one private SharedPreferences file, login_setting, with typed get and put helpers. Each
 * helper opens the file from the given context, and every put writes through save.
 */
package com.bravalix.popstar.Extrem.lockerScreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class LockScreenUtil
{
	public static SharedPreferences getDefault( Context context )
	{
		return context.getSharedPreferences(
                "login_setting" , Context.MODE_PRIVATE);
	}

	/**
	 * apply() exists from API 9 (GINGERBREAD) and writes to disk asynchronously, so older devices
	 * fall back to the synchronous commit(). Neither method's result reaches the caller.
	 */
	public static void save( SharedPreferences.Editor editor )
	{
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}

	public static int getInt( String key , int defValue , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		return defaultSetting.getInt(key,defValue);
	}

	public static void putInt( String key , int value , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		SharedPreferences.Editor editor = defaultSetting.edit();
		editor.putInt(key,value);
		save(editor);
	}

	/**
	 * Unlike the other getters, any exception returns 0 rather than defValue. For example, a key
	 * stored with putInt makes getLong throw ClassCastException, so the call returns 0.
	 */
	public static long getLong( String key ,
			long defValue ,
			Context context )
	{
		long ul = 0;

		try
		{
			SharedPreferences defaultSetting = getDefault( context );
			ul = defaultSetting.getLong( key , defValue );
		}
		catch( Exception e )
		{
			// Prob field isnt long data type
		}

		return ul;
	}

	/**
	 * Exceptions are swallowed, so a failed write does not reach the caller.
	 */
	public static void putLong( String key , long value , Context context )
	{
		try
		{
			SharedPreferences defaultSetting = getDefault( context );
			SharedPreferences.Editor editor = defaultSetting.edit();
			editor.putLong(key,value);
			save(editor);
		}
		catch( Exception e )
		{
		}
	}

	public static String getString(
			String key , String defValue , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		return defaultSetting.getString(key,defValue);
	}

	public static void putString( String key , String value , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		SharedPreferences.Editor editor = defaultSetting.edit();
		editor.putString(key,value);
		save(editor);
	}

	public static boolean getBoolean(
			String key , boolean defValue , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		return defaultSetting.getBoolean(key,defValue);
	}

	public static void putBoolean(
			String key , boolean value , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		SharedPreferences.Editor editor = defaultSetting.edit();
		editor.putBoolean(key,value);
		save(editor);
	}

	public static float getFloat(
			String key , float defValue , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		return defaultSetting.getFloat( key , defValue );
	}

	public static void putFloat(
			String key , float value , Context context )
	{
		SharedPreferences defaultSetting = getDefault( context );
		SharedPreferences.Editor editor = defaultSetting.edit();
		editor.putFloat( key , value );
		save(editor);
	}
}
