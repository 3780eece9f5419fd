/*
 * Wraps one private preferences file named setting behind a lazily created singleton, with typed
 * put and get methods and Base64-encoded Java serialization for storing whole objects. Put methods
 * that return the instance allow chaining, and every write except putStringRightNow uses apply.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import shop.much.yanwei.base.BaseApplication;

public class SharedPreferenceUtil {

    private SharedPreferences mPrefs;

    /**
     * Needs BaseApplication's app context to be available on the first getInstance call, since
     * that is when the holder builds the instance.
     */
    private SharedPreferenceUtil(){
        mPrefs = BaseApplication.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    //单例性能优化（线程安全）
    public static SharedPreferenceUtil getInstance() {
        return SPHolder.sInstance;
    }

    //单例性能优化（线程安全）
    private static class SPHolder {
        private static final SharedPreferenceUtil sInstance = new SharedPreferenceUtil();
    }

    public SharedPreferenceUtil putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
        return this;
    }

    public SharedPreferenceUtil putLong(String key, long value){
        mPrefs.edit().putLong(key, value).apply();
        return this;
    }

    public long getLong(String key, long defValue){
        return mPrefs.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public SharedPreferenceUtil putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return this;
    }

    /**
     * commit writes synchronously on the calling thread; its success result is discarded.
     */
    public SharedPreferenceUtil putStringRightNow(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
        return this;
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public SharedPreferenceUtil putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    /**
     * 保存对象，注意：传入的类必须是实现接口Serializable
     * @param key
     * @param obj
     */
    public void putBean(String key, Object obj) {
        // Any object that is not Serializable throws IllegalArgumentException; if a field inside
        // it cannot be serialized, writeObject throws an IOException that is only printed, and the
        // key keeps its old value.
        if (obj instanceof Serializable) {// obj必须实现Serializable接口
            try {
                // 将obj对象转换成字节流数据并保存
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // 将字节流编码成base64的字符串
                String objBase64 = new String(Base64.encode(baos.toByteArray(),0));
                mPrefs.edit().putString(key,objBase64).apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    /**
     * Returns null for a missing or empty key, and also for any decoding or deserialization
     * failure, since every exception is caught and printed.
     */
    public Object getBean(String key){
        Object obj = null;
        try {
            String objBase64 = mPrefs.getString(key,"");
            if(objBase64.equals("")){
                return null;
            }
            //将base64格式字符串转换为字节流
            byte[] base64Bytes = Base64.decode(objBase64.getBytes(),1);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois  = new ObjectInputStream(bais);
            obj = (Object) ois.readObject();
        } catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Removes only this key; setUserType calls it when given null.
     */
    public void clearByKey(String key){
        mPrefs.edit().remove(key).apply();
    }
}
