/*
 * Base activity that opens the app's private shared preferences, loads a shared typeface, and
 * exposes static accessors for the stored token, mobile number and base-encode value. The
 * preference handle lives in a static field set in onCreate, so the static getters and setters
 * work only after some subclass instance has been created.
 */
package com.calnorio.charge.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnorio.charge.R;

public class BasicActivity extends AppCompatActivity {
    public static Typeface font_yekan;
    public static String SharedPreferences = "SharedPreferences";
    public static String _Key_Token = "token";
    public static String _Key_mobile = "mobile";
    public static String _Key_Base_encode = "baseEncode";
    public static String DefaultUserToken = "";
    public static String DefaultMobileNum = "";
    static SharedPreferences sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        
        // Each new instance's onCreate reassigns this field, but every instance opens the same
        // preferences name in the same mode.
        sh = getSharedPreferences(SharedPreferences, Context.MODE_PRIVATE);


        font_yekan = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanRegular(FaNum).ttf");
    }


    public static String getPrefToken() {
        return sh.getString(_Key_Token, DefaultUserToken);
    }

    public static void setPrefToken(String token) {
        // commit writes synchronously, so the value is stored by the time the setter returns.
        sh.edit().putString(_Key_Token, token).commit();
    }

    public static String getPrefBaseEncode() {
        return sh.getString(_Key_Base_encode, DefaultUserToken);
    }

    public static void setPrefBaseEncode(String baseEncode) {
        sh.edit().putString(_Key_Base_encode, baseEncode).commit();
    }

    public static String getPrefMobileNum() {
        return sh.getString(_Key_mobile, DefaultMobileNum);
    }

    public static void setPrefMobileNum(String mobile) {
        sh.edit().putString(_Key_mobile, mobile).commit();
    }

    public static String getAuthorizationCode() {
        return "Bearer " + getPrefToken();
    }


}
