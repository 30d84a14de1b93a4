/*
 * Persists app settings and user data in one private SharedPreferences file named
 * "PREFERENCE_DDB", through a single instance whose static reader sp and editor ed are created
 * when the class loads, from the application returned by DDBApplication.get(). Primitive and
 * string setters write through the shared editor and commit at once. saveObject and readObject
 * open the same file from a passed Context and store Java-serialized objects as Base64 text.
 * Static helpers build on these to keep the logged-in user's fields, per-comment like flags and a
 * province list.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.data.entity.common.ProvinceEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;
import java.util.Map;

public class PreferenceUtil{

    private static PreferenceUtil preferenceUtil = new PreferenceUtil();
    /**
     * Created during class initialization, so DDBApplication.get() must already return the
     * application before any member here is first used.
     */
    private static SharedPreferences sp = DDBApplication.get().getSharedPreferences("PREFERENCE_DDB", Context.MODE_PRIVATE);
    /**
     * One editor is shared by every setter, and each setter commits right after its put, so no
     * change is left pending between calls.
     */
    private static SharedPreferences.Editor ed = sp.edit();

    private PreferenceUtil() {}

    public static PreferenceUtil getInstance() {

        return preferenceUtil;
    }

    public void saveLong(String key, long val) {
        ed.putLong(key, val);
        ed.commit();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void saveBoolean(String key, boolean val) {
        ed.putBoolean(key, val);
        ed.commit();
    }

    public Map getAll() {
        return sp.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveInt(String key, int val) {
        // Skips the write when ed is null, which is the state after destroy().
        if(null != ed){
            ed.putInt(key, val);
            ed.commit();
        }
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public String getString(Context context,String key,String defValue){
        // After destroy() both fields are null; rebuilding them here from the given context lets
        // this read, and later calls through sp or ed, work again.
        if(null == sp  || null == ed){
            sp = context.getSharedPreferences("PREFERENCE_DDB", Context.MODE_PRIVATE);
            ed = sp.edit();
        }
        if(null != sp){
            return sp.getString(key, defValue);
        }
        return defValue;
    }

    public void saveString(String key, String val) {
        ed.putString(key, val);
        ed.commit();
    }

    public void remove(String key) {
        ed.remove(key);
        ed.commit();
    }

    /**
     * Nulls the instance and both shared fields; from then on getInstance() returns null, and the
     * plain getters and setters need sp and ed restored first.
     */
    public void destroy() {

        sp = null;
        ed = null;
        preferenceUtil = null;
    }

    /**
     * 保存对象
     *
     * @param context
     * @param key
     * @param ser
     */
    public void saveObject(Context context, String key, Object ser) {
        SharedPreferences sp = context.getSharedPreferences("PREFERENCE_DDB", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // ser and everything it references must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which is caught below and nothing is
            // stored.
            oos.writeObject(ser);
            // Base64.DEFAULT here must match the flag readObject uses to decode the stored text.
            String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, productBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取保存的obj
     *
     * @param context
     * @param clazz
     * @param key
     * @param <T>
     * @return
     */
    public <T> T readObject(Context context, String key, Class<T> clazz) {
        SharedPreferences sp = context.getSharedPreferences("PREFERENCE_DDB", Context.MODE_PRIVATE);
        // An absent key returns null without decoding, and so does any exception below once its
        // stack trace is printed.
        if (sp.contains(key)) {
            String productBase64 = sp.getString(key, null);
            byte[] base64 = Base64.decode(productBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                Object obj = ois.readObject();
                return (T) obj;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 保存用户信息
     */
    public static void saveUser(User user){
        if(null != user){
            PreferenceUtil instance = PreferenceUtil.getInstance();
            // The token is written only when non-empty, so a user without one keeps the previously
            // stored token.
            if(!TextUtils.isEmpty(user.getToken())){
                instance.saveString("TOKEN",user.getToken());
            }
            PreferenceUtil.getInstance().saveString("USER_INFO_ID",user.getId());
            PreferenceUtil.getInstance().saveString("USER_INFO_NAME",user.getName());
            PreferenceUtil.getInstance().saveString("USER_INFO_SEX",user.getSex());
            PreferenceUtil.getInstance().saveString("USER_INFO_PHONE",user.getMobile());
            PreferenceUtil.getInstance().saveString("USER_INFO_HEAD",user.getImg());
            PreferenceUtil.getInstance().saveString("USER_INFO_BIRTHERDAY",user.getBirthday());
            PreferenceUtil.getInstance().saveString("USER_INFO_DESC",user.getSelfDesc());
        }
    }


    /**
     * 清空用户信息
     */
    public static void removeUserInfo(){
        // Removes TOKEN and the same seven keys saveUser writes, with one commit per key.
        PreferenceUtil instance = PreferenceUtil.getInstance();
        instance.remove("TOKEN");
        instance.remove("USER_INFO_ID");
        instance.remove("USER_INFO_NAME");
        instance.remove("USER_INFO_SEX");
        instance.remove("USER_INFO_PHONE");
        instance.remove("USER_INFO_HEAD");
        instance.remove("USER_INFO_BIRTHERDAY");
        instance.remove("USER_INFO_DESC");
    }


    /**
     * 保存评论点赞的状态
     * @param commentId
     * @param isClick
     */
    public static void saveCommentThumbsStatus(long commentId,boolean isClick){
        PreferenceUtil instance = PreferenceUtil.getInstance();
        // The key is "comment" plus the id, e.g. commentId 42 gives "comment42";
        // getCommentThumbsStatus reads the same key.
        instance.saveBoolean("comment"+commentId,isClick);
    }


    /**
     * 获取评论点赞状态
     * @param commentId
     * @return
     */

    public static boolean getCommentThumbsStatus(long commentId){
        PreferenceUtil instance = PreferenceUtil.getInstance();
        // A comment never saved reads as false.
        return instance.getBoolean("comment"+commentId,false);
    }

    public static List<ProvinceEntity> getPCAEntityListInfo(){
       // Reads the list stored by savePCAEntityListInfo through the application context; null if
       // it was never saved or cannot be deserialized.
       return PreferenceUtil.getInstance().readObject(DDBApplication.get(),"RUNTIME_PCA_DATA",List.class);
    }

    public static void savePCAEntityListInfo(List<ProvinceEntity> list){
        // A null list is not written, so any previously stored list stays in place.
        if(null != list){
            PreferenceUtil.getInstance().saveObject(DDBApplication.get(),"RUNTIME_PCA_DATA",list);
        }
    }



}
