/*
 * Holds client identifiers, each starting from a built-in default: edition, sub-cooperation id,
 * software language, product id and a platform id built from the device API level. The Context
 * constructor replaces the sub-cooperation id with the channel number read from the app's raw
 * resource "parent"; the no-argument constructor keeps every default.
 */
package com.fl.gamehelper.base.info.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

/*************************************************************************
 * 
 * CLASS Name        : ClientInfo
 * DESC              : 客户端信息
 *
 ****************************************************************************/

public class ClientInfo {
    public String EditionID = DefaultEditionID;

    public static final String DefaultEditionID = "1.6.0";

    public static final String DefaultSubCoopID = "0";
    
    public static final String DefaultSoftLanguage = "31";
    
    public static final String DefaultProductId = "1160";

    public ClientInfo() {

	}

    public ClientInfo(Context context) {
        init(context);
    }

    private void init(Context context) {
        setSubCoopID(getChannelNum(context));

    }

    private String SoftLanguage = DefaultSoftLanguage;

    public String getSoftLanguage() {
		return SoftLanguage;
	}

	public void setSoftLanguage(String softLanguage) {
		SoftLanguage = softLanguage;
	}

	public String getPlatformID() {
        // Plain concatenation: "1000" followed by whatever PhoneInfo.getSdkStr returns for
        // Build.VERSION.SDK, the API level as text.
        return  "1000" + PhoneInfo.getSdkStr(Build.VERSION.SDK);
    }

    public String getEditionID() {
        return EditionID;
    }

    public void setEditionID(String editionID) {
        EditionID = editionID;
    }

    private String SubCoopID = DefaultSubCoopID;

    public String getSubCoopID() {
        // setSubCoopID accepts null, so a null is reset to "0" here on read.
        if (SubCoopID == null)
            SubCoopID = DefaultSubCoopID;
        return SubCoopID;
    }

    public void setSubCoopID(String subCoopID) {
        SubCoopID = subCoopID;
    }

    private String ProductId = DefaultProductId;

    // 从 res/raw/parent 读取渠道号，失败时返回 "0"
    public static String getChannelNum(Context context) {
        String channelNum = "0";
        try {
            Resources resources = context.getResources();
            // Finds the resource id by reflection on the R$raw class named after the package name,
            // so the raw file must be called parent.
            Class<?> className = Class.forName(context.getPackageName() + ".R$raw");
            Field field = className.getField("parent");
            Integer result = (Integer) field.get(className);
            InputStream _ins = resources.openRawResource(result);
            try (BufferedReader _bufferReader = new BufferedReader(new InputStreamReader(_ins))) {
                // Takes the first line trimmed, e.g. " 1024\n" gives "1024"; an empty file makes
                // readLine return null, and that exception, like a missing class, field or
                // resource, is swallowed and leaves "0".
                channelNum = _bufferReader.readLine().trim();
            }
        } catch (Exception e) {
        }
        return channelNum;
    }

    public String getProductId() {
        if(ProductId ==null) {
            ProductId = DefaultProductId;
        }
        return ProductId;
    }
}
