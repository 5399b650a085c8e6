/*
 * Restricts typed money amounts to digits and at most one point, with no more than two decimals,
 * no leading point, no digit after a lone zero and no value above Integer.MAX_VALUE. A refused
 * edit returns either empty text or the replaced range unchanged.
 */
package com.syrerel.teenager.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                // 验证小数点精度，保证小数点后两位
                int index = destText.indexOf(POINTER);
                // Counts how far the edit end lies past the point: with dest "12.34" and the
                // cursor at the end, index is 2 and dend is 5, so length 3 exceeds two and the
                // digit is refused, while "12.3" gives length 2 and accepts one more digit.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A point typed into an empty field is refused, so the text never starts with a
                // point.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                //  验证首位输入
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        // 验证输入的数金额字范围
        double sumText;
        try {
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // For a plain insertion dstart equals dend, so this yields just the typed text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
