package io.lanrara.common.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * Number type utility
 */
public class NumberUtil {
    /**
     * Parse string as a Integer
     * @param str
     * @return
     */
    public static Integer getInteger(String str, Integer defaultValue){
        // Extended parsing is on and exceptions are off, so "12.9" gives 12 and junk gives
        // defaultValue.
        return getInteger(str, defaultValue, true);
    }


    /**
     * Parses first as Integer, then as BigDecimal, then as Double, truncating toward zero. For
     * example, "1e3" gives 1000 via BigDecimal and "NaN" gives 0 via Double. Out-of-range values
     * wrap on the BigDecimal path: "3000000000" gives -1294967296.
     */
    public static Integer getInteger(String str, Integer defaultValue, Boolean tryMore, Boolean throwException){
        if(StringUtils.isBlank(str)){
            if(throwException){
                throw new RuntimeException("Input value is null");
            }else{
                return defaultValue;
            }
        }
        try{
            // Try simple integer
            return Integer.valueOf(str);
        }catch (Exception e){
            if(tryMore){
                try {
                    // Try bigdecimal
                    return new BigDecimal(str).intValue();
                }catch (Exception e1){
                    try{
                        // Try double
                        return new Double(str).intValue();
                    }catch (Exception ee){
                        // Only the Double failure is rethrown. The earlier parse errors are
                        // discarded.
                        if(throwException) throw ee;
                        return defaultValue;
                    }
                }
            } else{
                if(throwException) throw e;
                return defaultValue;
            }
        }
    }

    public static Integer getInteger(String str, Integer defaultValue, Boolean tryMore){
        return getInteger(str, defaultValue, tryMore, false);
    }

    /**
     * Parse a string as a Integer
     * @param str string value of a integer.
     * @return
     */
    public static Integer getInteger(String str){
        return getInteger(str, 0);
    }

    /**
     * Parse a string as a Long
     * @param str
     * @return
     */
    public static Long getLong(String str){
        return getLong(str, 0l);
    }

    public static Long getLong(String str, Long defaultValue){
        // Unlike getInteger, a non-blank unparseable string throws NumberFormatException here.
        return StringUtils.isBlank(str) ? defaultValue : Long.valueOf(str);
    }

    /**
     * Return defaultValue(0) if number is null
     *
     * @param number Nullable Integer value
     * @return int value
     */
    public static Integer getInt(Integer number) {
        return getInt(number, 0);
    }

    public static Integer getInt(Integer number, Integer defaultValue) {
        return number == null ? defaultValue : number;
    }

    /**
     * 잔여수량 구하는 메소드.
     *
     * @param quantity
     * @param claimedQuantity
     * @return
     */
    public static int safeSubtract(int quantity, int claimedQuantity) {
        int result = quantity - claimedQuantity;
        // Floors at zero, so 3 minus 5 gives 0 rather than -2.
        return result < 0 ? 0 : result;
    }

    public static boolean isPositive(Integer number) {

        // Null and zero are neither positive nor negative.
        return (number != null) && (number > 0);
    }

    public static boolean isNegative(Integer number) {

        return (number != null) && (number < 0);
    }

    public static Double getDouble(String doubleValue) {
        return getDouble(doubleValue, new Double(0));
    }

    public static Double getDouble(String doubleValue, Double defaultValue) {
        // Throws NumberFormatException for a non-blank unparseable string, as getLong does.
        return StringUtils.isBlank(doubleValue) ? defaultValue : Double.valueOf(doubleValue);
    }
}
