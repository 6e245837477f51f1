// Stand-in for the engine's activity (org.cocos2dx.lib.Cocos2dxActivity): loads the engine library and shows the GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dlua");
        sContext = this;
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
