package com.gardebex;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        ActivityLogin a = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertNotNull(a.findViewById(R.id.btn_login_submit));
    }
}
