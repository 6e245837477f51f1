package com.veldavia.tjxs.sy37;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sqwan.msdk.SQwanCore;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TjxsTest {

    @Test
    public void startInitsChannelSdkAndFocusesGlView() {
        SQwanCore.getInstance().appKey = null;
        tjxs game = Robolectric.buildActivity(tjxs.class).setup().get();

        assertSame(game, tjxs.getInstance());
        assertSame(game, Cocos2dxActivity.getContext());
        assertEquals("YOUR_APP_KEY", SQwanCore.getInstance().appKey);
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
    }
}
