package com.peltania.merchant.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转换为中文大写
 */
public class ChineseMoneyFormatter {
    private static final String[] CN_NUMBER = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] CN_UNIT = {"", "拾", "佰", "仟"};
    private static final String[] CN_GROUP_UNIT = {"", "万", "亿", "兆"};

    /**
     * 例：1010.05 → 壹仟零壹拾元零伍分，100 → 壹佰元整
     */
    public static String number2CNMontrayUnit(BigDecimal money) {
        BigDecimal amount = money.setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0) {
            sb.append("负");
            amount = amount.abs();
        }
        String integer = amount.toBigInteger().toString();
        int cents = amount.movePointRight(2).remainder(new BigDecimal(100)).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;

        boolean hasInteger = !"0".equals(integer);
        if (hasInteger) {
            boolean zeroPending = false;
            boolean groupHasNumber = false;
            int length = integer.length();
            for (int i = 0; i < length; i++) {
                int digit = integer.charAt(i) - '0';
                int position = length - 1 - i;
                int unit = position % 4;
                int group = position / 4;
                if (digit == 0) {
                    zeroPending = true;
                } else {
                    if (zeroPending) {
                        sb.append(CN_NUMBER[0]);
                        zeroPending = false;
                    }
                    sb.append(CN_NUMBER[digit]).append(CN_UNIT[unit]);
                    groupHasNumber = true;
                }
                if (unit == 0) {
                    if (groupHasNumber) {
                        sb.append(CN_GROUP_UNIT[group % CN_GROUP_UNIT.length]);
                    }
                    groupHasNumber = false;
                }
            }
            sb.append("元");
        }
        if (jiao == 0 && fen == 0) {
            sb.append("整");
            return sb.toString();
        }
        if (jiao > 0) {
            sb.append(CN_NUMBER[jiao]).append("角");
        } else if (hasInteger) {
            sb.append(CN_NUMBER[0]);
        }
        if (fen > 0) {
            sb.append(CN_NUMBER[fen]).append("分");
        }
        return sb.toString();
    }
}
