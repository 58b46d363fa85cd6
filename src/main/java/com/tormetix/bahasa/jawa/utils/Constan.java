/*
 * Static helpers with no shared state, for UI chores (hiding the keyboard, loading a drawable by
 * name, closing popups, building a progress dialog), for checking and normalising email and phone
 * input, and for text and time formatting. compareObjects treats two objects as equal when Gson
 * turns both into the same JSON string, so objects of different types with matching fields also
 * compare equal.
 */
package com.tormetix.bahasa.jawa.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.tormetix.bahasa.jawa.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class Constan {

    /**
     * A null view does nothing. Objects.requireNonNull throws if the input method service cannot
     * be obtained.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setAksaraImage(Context mContext, ImageView mImageView, String name) {
        String uri = "drawable/" + name;

        // getIdentifier returns 0 when no drawable resource has this name, and getDrawable cannot
        // resolve that id.
        int imageResource = mContext.getResources().getIdentifier(uri, null, mContext.getPackageName());

        Drawable res = mContext.getResources().getDrawable(imageResource);

        mImageView.setImageDrawable(res);
    }

    public static void popupDismiss(PopupWindow window) {
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }

    public static boolean compareObjects(Object before, Object after) {
        String beforeString = new Gson().toJson(before);
        String afterString = new Gson().toJson(after);
        return beforeString.equals(afterString);
    }

    public static boolean execute(int[] event, int value) {
        return ArrayUtils.contains(event, value);
    }

    /**
     * An empty string returns false without running the pattern.
     */
    public static boolean isEmailValid(String email) {
        if (!email.isEmpty()) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return false;
    }

    /**
     * Normalises to a leading 62: "0812" becomes "6212" (only the first "08" is replaced), "+6212"
     * becomes "6212", and a number already starting with 62 is returned as is. A null value or any
     * other prefix yields "0".
     */
    public static String getFormatedPhone(String phone) {
        if (phone == null)
            return "0";
        if (phone.startsWith("08")) {
            return phone.replaceFirst("08", "628");
        } else if (phone.startsWith("62")) {
            return phone;
        } else if (phone.startsWith("+62")) {
            return phone.replace("+", "");
        }
        return "0";
    }

    private static boolean isNumeric(String str) {
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * The length check uses the original string, so a leading "+" counts: "+621234" has length 7
     * and fails, while "+6212345" passes. Any other prefix returns false.
     */
    public static boolean isPhoneValid(String phone) {
        if (phone == null) return false;
        if (phone.startsWith("08")) {
            return isNumeric(phone) && phone.length() > 7;
        } else if (phone.startsWith("62")) {
            return isNumeric(phone) && phone.length() > 7;

        } else if (phone.startsWith("+62")) {
            return isNumeric(phone.replace("+", "")) && phone.length() > 7;

        }
        return false;
    }

    public static String getTime() {
        // Uses the default locale and time zone: two-digit day, short month name, four-digit year,
        // " , " and then 24-hour hour and minute joined by a dot.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat mdformat = new SimpleDateFormat("dd MMM yyyy , HH.mm");

        return mdformat.format(new Date());
    }

    /**
     * Only builds the dialog, which cannot be cancelled by back press or outside touch. The caller
     * must show it and later dismiss it.
     */
    public static ProgressDialog loading(Context mContext) {
        ProgressDialog pd = new ProgressDialog(mContext, R.style.progress_dialog);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    /**
     * Splitting on single spaces leaves empty tokens where spaces repeat, and those tokens are
     * skipped. "hELLO  woRLD" gives "Hello World", and an empty input gives "".
     */
    public static String wordFirstCap(String str) {
        String[] words = str.trim().split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (words[i].trim().length() > 0) {
                ret.append(Character.toUpperCase(words[i].trim().charAt(0)));
                ret.append(words[i].trim().substring(1).toLowerCase());
                if (i < words.length - 1) {
                    ret.append(' ');
                }
            }
        }
        return ret.toString();
    }
}
