/*
 * Treats only null and "" as empty; whitespace counts as content.
 */
package com.peltania.merchant.utils;

public class StringUtils {
    /**
     * 字符串是否为空（null 或 ""）
     */
    public static boolean isEmptyString(String str) {
        return str == null || "".equals(str);
    }
}
