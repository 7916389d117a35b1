/*
 * Checks under Robolectric that SignatureGuard.verifySignature schedules nothing on the main
 * looper while the app keeps its own signature, but schedules a delayed task once the package is
 * given a foreign signature.
 */
package com.solvarel.ifh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureGuardTest {

    @Test
    public void exitsOnlyOnForeignSignature() {
        Context context = RuntimeEnvironment.getApplication();
        SignatureGuard.verifySignature(context);
        // Zero means no task is waiting on the main looper.
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

        // Replacing the shadow package's signatures makes the next check see a signature that is
        // not the app's own.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        SignatureGuard.verifySignature(context);
        // Subtracting 100 turns the due time into the delay, so a task due at 4100 gives 4000.
        long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - 100;
        // The delay must fall between two and six seconds inclusive.
        assertTrue(due >= 2000 && due <= 6000);
    }
}
