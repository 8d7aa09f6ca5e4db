/*
 * Runs App startup under Robolectric after editing the shadow package record, then inspects the
 * main looper. Mismatched signatures must queue a task two to six seconds ahead; a removed package
 * must queue none.
 */
package com.lansavex.baby.simulator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.pm.*;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    private long exitDelay() {
        app.onCreate();
        // Subtracting uptime turns the task's absolute time into a delay; the lookup test expects
        // it negative when nothing is queued.
        return shadowMainLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void wrongCertificateExitsTwoToSixSecondsAfterStart() {
        // Two arbitrary signatures replace the recorded ones, giving a signing set the check must
        // reject.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b"), new Signature("0c0d")};
        long delay = exitDelay();
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void failedLookupKeepsAppRunning() {
        shadowOf(pm).removePackage(app.getPackageName());
        assertTrue(exitDelay() < 0);
    }

    @Test
    public void declaresAndRequestsSignatureC2dMessage() throws Exception {
        // The permission must belong to this package, carry signature protection and be the first
        // one requested.
        PermissionInfo info = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals("com.lansavex.baby.simulator", info.packageName);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        assertEquals(Manifest.permission.C2D_MESSAGE, pm.getPackageInfo(info.packageName,
                PackageManager.GET_PERMISSIONS).requestedPermissions[0]);
    }
}
