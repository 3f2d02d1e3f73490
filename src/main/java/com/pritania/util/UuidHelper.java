/*
 * Produces a device identifier that stays the same across calls: it first looks in private shared
 * preferences, then in a .DEVICE file, and builds a new one only when both give nothing. A new
 * identifier is the lowercase MD5 hex of the first usable source among the UTDevice utdid, the
 * IMEI, the MAC address without colons, and a random UUID. The result is written to both stores,
 * so later calls return it from preferences. The file lives under external storage when it is
 * mounted, otherwise under the app's files directory.
 */
package com.pritania.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class UuidHelper {
    /**
     * Preference key under which the identifier is cached; NHSA_DEVICE_UNIQUE_ID is the name of
     * the preference file.
     */
    public static final String NHSA_UUID = "nhsa_uuid";
    public static final String NHSA_DEVICE_UNIQUE_ID = "nhsa_device_unique_id";

    private static final String DEVICES_FILE_NAME = ".DEVICE";
    private static final String CACHE_DIR = "nhsa/device";

    public static String obtainUUID(Context context) {
        String finalUUID = readFromSP(context);
        if (StringUtils.isNotNull(finalUUID)) {
            return finalUUID;
        }

        // Reached only when preferences gave nothing; readUUID returns null when the file is
        // missing or unreadable.
        finalUUID = readUUID(context);

        StringBuilder newId = new StringBuilder();
        if (StringUtils.isNotNull(finalUUID)) {
            return finalUUID;
        }else if (StringUtils.isNotNull(UTDevice.getUtdid(context))) {
            newId.append(UTDevice.getUtdid(context));
        }
        //1.如果utdid出问题，则取用imei
        try{
            // Each fallback runs only while newId is still empty, so the first source that yields
            // text wins; an exception from a source is printed and the next source is tried.
            if(newId.length() <= 0){
                newId.append(getIMEI(context));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //2.如果imei也出问题，则取用mac地址
        try{
            if(newId.length() <= 0){
                // A MAC of AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF; an empty MAC leaves newId empty
                // for the random step.
                newId.append(getLocalMac().replace(":", ""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //3.如果mac地址也出问题，则取用随机码
        if(newId.length() <= 0){
            // A random UUID with its dashes removed is 32 hex chars, so newId always has text
            // after this step.
            newId.append(UUID.randomUUID().toString().replace("-",""));
        }
        //4.生成MD5
        finalUUID = getMD5(newId.toString(), false);
        if (newId.length() > 0) {
            // Preferences are written first, so the next call returns at the first check without
            // opening the file.
            saveToSP(context, finalUUID);
            saveDeviceID(finalUUID, context);
        }

        return finalUUID;
    }

    private static String readFromSP(Context context) {
        return obtainSp(context).getString(NHSA_UUID, "");
    }

    private static void saveToSP(Context context, String value) {
        obtainSp(context).edit().putString(NHSA_UUID, value).apply();
    }

    private static SharedPreferences obtainSp(Context context) {
        return context.getSharedPreferences(NHSA_DEVICE_UNIQUE_ID, Context.MODE_PRIVATE);
    }

    /**
     * Returns the whole file content as-is, with no trimming or format check; an empty file gives
     * an empty string, and a missing or unreadable one gives null.
     */
    private static String readUUID(Context context) {
        File file = getDevicesDir(context);
        InputStream is = null;
        StringBuilder cache = new StringBuilder();
        try {
            is = new FileInputStream(file);
            InputStreamReader streamReader = new InputStreamReader(is, "UTF-8");
            Reader reader = new BufferedReader(streamReader);
            int tempChar;
            while ((tempChar = reader.read()) > -1) {
                cache.append((char) tempChar);
            }
            reader.close();
            return cache.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getLocalMac() {
        StringBuilder sb = new StringBuilder();
        try {
            // eth1 is checked before wlan0. An empty string means neither interface exists or it
            // has no hardware address.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return "";
            }

            for (byte b : addr) {
                // %02X prints a negative byte as its unsigned value, so -1 becomes FF; every byte
                // is followed by a colon, and the last one is removed below.
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Overwrites the .DEVICE file with the identifier as UTF-8; a failure is printed and ignored,
     * leaving only the preference copy.
     */
    private static void saveDeviceID(String UUID, Context context) {
        File file = getDevicesDir(context);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            streamWriter.write(UUID);
            streamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the bytes of str in the platform default charset; on any failure the error is printed
     * and an empty string is returned.
     */
    private static String getMD5(String str, boolean isUpperCase) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());
            md5 = bytesToHex(bytes, isUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Bytes are made unsigned and padded to two digits, e.g. -5 becomes 251 and "fb", and 10
     * becomes "0a".
     */
    private static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        StringBuilder res = new StringBuilder();
        for (byte aByte : bytes) {
            int intValue = aByte;
            if (intValue < 0) {
                intValue += 256;
            }
            if (intValue < 16) {
                res.append("0");
            }
            res.append(Integer.toHexString(intValue));
        }
        if (isUpperCase) {
            return res.toString().toUpperCase();
        } else {
            return res.toString().toLowerCase();
        }
    }

    /**
     * Creates the nhsa/device directory if it is absent, without checking whether mkdirs succeeds,
     * and returns the .DEVICE file inside it; reads and writes each call this, so they reach the
     * same file only while the storage state stays the same.
     */
    private static File getDevicesDir(Context context) {
        String cachePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cachePath = new File(Environment.getExternalStorageDirectory(), CACHE_DIR).toString();
        } else {
            cachePath = new File(context.getFilesDir(), CACHE_DIR).toString();
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, DEVICES_FILE_NAME);
    }
}
