package io.lanrara.common.util;

import io.lanrara.common.enumeration.EnumType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Enumeration type util
 */
public class EnumTypeUtil {

    /**
     * Get the enumeration type by type String
     * @param t
     * @param type
     * @param defaultValue
     * @return
     */
    public static <T> T getEnumType(Class t, String type, T defaultValue){
        return getEnumType(t, type, defaultValue, 0);
    }

    /**
     * At most three lookups are made (retryCount 0, 1 and 2) before the default is returned. Each
     * miss reads the class's public fields and then recurses.
     */
    public static <T> T getEnumType(Class t, String type, T defaultValue, int retryCount){
        if(retryCount > 2){
            return defaultValue;
        }
        // A blank type never reaches the reflective lookup.
        if(StringUtils.isBlank(type)){
            return defaultValue;
        }
        T returnValue = defaultValue;
        try {
            // getInstance is static, so the first invoke argument is ignored. The class is passed
            // again as the real lookup parameter.
            returnValue = (T) EnumType.class.getDeclaredMethod("getInstance", Class.class, String.class).invoke(t, t, type);
            if(returnValue != null) return returnValue;

            // Read the public static fields of the type class, then retry the lookup
            Field[] fields = t.getDeclaredFields();
            for(Field field: fields){
                field.setAccessible(true);
                String name = field.getName();
                try {
                    // Reading a static field triggers static initialization of the class, so
                    // constants declared there exist for the next lookup. getField finds only
                    // public fields, and the exception for other fields is ignored.
                    t.getField(name).get(null);
                } catch (NoSuchFieldException e) {
                }
            }
            retryCount++;
            return getEnumType(t, type, defaultValue, retryCount);
        }  catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // After a reflection failure the caller still gets defaultValue, because returnValue
            // is only replaced when invoke succeeds.
            e.printStackTrace();
        }
        return returnValue;
    }



    /**
     * Get a enumeration type from enumeration type list
     * @param type
     * @param <T>
     * @return Enumeration type.
     */
    public static <T> T getEnumType(Class<? extends EnumType> t, String type){
        // A null default means an unknown or blank type yields null.
        return getEnumType(t, type, null);
    }

    /**
     * Get a list of enumeration type
     * @param t
     * @param <T>
     * @return
     */
    public static <T> List<T> getTypes(Class<? extends EnumType> t){
        List<T> list = new ArrayList<>();
        // Always returns a new list, which is empty when no types are found.
        List<EnumType> types = EnumType.getTypes(t);
        if(CollectionUtils.isNotEmpty(types)){
            for(EnumType type: types){
                list.add((T) type);
            }
        }
        return list;
    }

    /**
     * Get a list of enumeration type by map
     * @param t
     * @param <T>
     * @return
     */
    public static <T> Map<String, T> getTypeMap(Class<? extends EnumType> t){
        Map<String, T> map = new HashMap<>();
        List<EnumType> types = EnumType.getTypes(t);
        if(CollectionUtils.isNotEmpty(types)){
            for(EnumType type: types){
                // Keyed by getType(). If two entries share a type string, the later one in list
                // order wins.
                map.put(type.getType(), (T) type);
            }
        }
        return map;
    }

    /**
     * Check if the enumeration is same
     * @param enumType
     * @param compareType
     * @return
     */
    public static boolean equals(EnumType enumType, EnumType compareType){
        // Two nulls count as equal, and null never equals a non-null type.
        if(enumType == null){
            return (compareType == null);
        }else{
            if(compareType == null){
                return false;
            }else{
                return enumType.equals(compareType);
            }
        }
    }

    /**
     * Check if a enumeration equals any of the compare types.
     * @param enumType
     * @param compareTypes
     * @return
     */
    public static boolean contains(EnumType enumType, EnumType... compareTypes){
        // With no compare types the result is false, even for a null enumType. A null element
        // matches a null enumType.
        for(EnumType compareType: compareTypes){
            if(EnumTypeUtil.equals(enumType, compareType)) return true;
        }
        return false;
    }

    public static String getType(EnumType type){
        return type == null ? null : type.getType();
    }

    public static String getTranslatedType(EnumType type){
        return type == null ? null: type.getTranslatedType();
    }

}
