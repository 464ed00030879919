/*
 * Stateless static helpers for blank checks, string preferences, number formatting, HTML wrapping,
 * window dimming, text input, phone checks and comma joining.
 */
package com.user.model.utils.always;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return str == null || str.trim().length() == 0;
    }

    public static String getStringSp(SharedPreferences sp, String key) {
        // A null preferences object and a missing key both give null.
        return sp == null ? null : sp.getString(key, null);
    }

    public static void writeSp(SharedPreferences sp, String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    // 保留两位小数
    public static String formatDouble(double d) {
        // NaN and the infinities have no BigDecimal form, so they map to "0.00" instead of
        // throwing.
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return "0.00";
        }
        // valueOf starts from the double's shortest decimal text, so 2.675 rounds half up to
        // "2.68" and 1.5 prints as "1.50".
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // a / b，b 为 0 时返回 0
    public static Float toFloat(double a, double b) {
        // b is checked before dividing: (1, 3) gives about 0.333f, while (5, 0) gives 0.
        return b == 0 ? 0f : (float) (a / b);
    }

    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    // 设置窗口背景透明度
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static String getEditString(EditText editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    // 大陆手机号
    public static boolean isValidatedPhone(String phone) {
        // Requires exactly eleven digits: a 1, then 3 to 9, then nine more digits. For example,
        // "13800000000" passes and "12800000000" fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    // 逗号拼接
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // A comma goes before every item but the first, so [a, b] gives "a,b"; a null list
                // gives "".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
