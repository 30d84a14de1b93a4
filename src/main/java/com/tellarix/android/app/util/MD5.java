/*
 * Computes lowercase hexadecimal MD5 digests of strings, and builds a request signature from a
 * parameter map. getMd5StringMap sorts the entries by key, joins them as "key=value" pairs
 * separated by "&", appends a fixed secret and hashes the result through getMD5, which in turn
 * formats the digest bytes with getHashString.
 */
package com.tellarix.android.app.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * MD5加密工具类
 */
public class MD5 {
    /**
     * Generates string from digest.
     *
     * @param md5 message digest instance
     * @return a string hash representation
     */
    private static String getHashString(MessageDigest md5) {
        StringBuilder builder = new StringBuilder();

        for (byte b : md5.digest()) {
            // Writes the high then the low four bits of each byte as one hex digit each, giving
            // two lowercase characters per byte, e.g. byte -1 becomes "ff", so a 16-byte digest
            // yields 32 characters.
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }

        return builder.toString();
    }
    /**
     * Generates MD5 hash code string from given string.
     *
     * @param str  where is the source string
     * @return hash code string
     */
    public static String getMD5(String str){
        String md5 = null;

        try {
            MessageDigest messageDigest = MessageDigest.
                    getInstance("MD5");

            // Uses the platform default charset to turn the text into bytes.
            messageDigest.update(str.getBytes());
            md5 = getHashString(messageDigest);

        } catch (NoSuchAlgorithmException ignored) { }

        // Null only when the MD5 algorithm is unavailable.
        return md5;
    }

    public static String getMd5StringMap(Map<String, String> paramsMap){
        //把Map集合中的key存到数组
        Object[] key_arr = paramsMap.keySet().toArray();
        //排序
        Arrays.sort(key_arr);
        // Entries are sorted by key in String natural order, which is case sensitive, e.g. "B"
        // sorts before "a".
        List<Map.Entry<String,String>> list= new ArrayList<Map.Entry<String,String>>(paramsMap.entrySet());
        //然后通过比较器来实现排序
        Collections.sort(list, new Comparator<Map.Entry<String,String>>(){
            //升序排序
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return o1.getKey().toString().compareTo(o2.getKey());
            }
        });
        // 生成“key1=value1&key2=value2....”形式
        String sbString = "";
        // Starts at index 1 and prefixes each entry with "&"; entry 0 is added in front
        // afterwards, so an empty map throws at list.get(0).
        for (int i = 1; i < list.size(); i++) {
            Log.i("加密参数" ,  String.valueOf(list.get(i)));
            sbString += "&"+list.get(i);
        }
        Log.i("加密参数" ,  String.valueOf(list.get(0)));
        // For {b=2, a=1} this gives "a=1&b=2", since standard map entries print as key=value.
        sbString = list.get(0)+sbString;
        String sign = "";
        //拼接生成的字符串和appSecret
        sign = sbString.substring(0,sbString.length());

        // The secret text is appended after the joined pairs, with no separator, before hashing.
        sign = sign+"YOUR_APP_SECRET";
        // 使用MD5计算sign
        System.out.println("加密后sign:"+ getMD5(sign));
        return getMD5(sign);

    }
}
