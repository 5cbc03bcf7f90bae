package com.welvibex.zq.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Checks for resident ID numbers and mobile numbers of mainland China.
 */
public final class IdCardUtils {

    private static final Pattern ID_PATTERN = Pattern.compile("\\d{17}[0-9Xx]");
    private static final Pattern MOBILE_PATTERN = Pattern.compile("1\\d{10}");
    /** Weights of the first 17 digits (GB 11643). */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character ID number: 17 digits, a real birth date at digits 7 to 14 and the matching
     * check character (digit or X) at the end. Null or any other text gives false.
     */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || !ID_PATTERN.matcher(idNumber).matches()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birthday = format.parse(idNumber.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * Eleven digits starting with 1, e.g. "13800138000".
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE_PATTERN.matcher(mobile.trim()).matches();
    }
}
