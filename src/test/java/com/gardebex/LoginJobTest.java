package com.gardebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;

public class LoginJobTest extends AppTestBase {

    @Test
    public void rightLoginOpensMonitoringWithLoginName() {
        ActivityMonitoring monitoring = loginAs("demo", "demo123");
        assertNotNull(monitoring.findViewById(R.id.fragment_host));
        TextView name = monitoring.findViewById(R.id.nav_drawer_login_name);
        assertEquals("demo", name.getText().toString());
    }
}
