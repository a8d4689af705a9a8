/*
 * Calls Helper.install right after the base context attaches, before the Application's own
 * onCreate runs.
 */
package com.garsavik.iap;

import android.app.Application;
import android.content.Context;

import com.secneo.mmb.Helper;

public class MyApplication extends Application
{
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        Helper.install(this);
    }
}
