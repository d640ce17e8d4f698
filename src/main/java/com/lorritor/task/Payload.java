/*
 * Carries a serializable name/value pair together with iv, cipher and digest byte arrays. The
 * constructor sets only name and value, so the arrays stay null until they are assigned directly.
 */
package com.lorritor.task;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class Payload implements Serializable {
    public String name;
    public String value;

    public byte[] iv;
    public byte[] cipher;
    public byte[] digest;

    static {
        fixHelper.fixfunc(new int[]{2666, 1});
        // never true at runtime; only keeps a reference to Exists0
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public Payload(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
