/*
 * Reads the app's first signing certificate, compares the hash of its string form with a fixed
 * expected value, and on a mismatch schedules the process to exit after a short random delay; a
 * failed lookup or missing certificate leaves the app running.
 */
package com.solvarel.ifh;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * 签名验证工具，防止二次打包
 */
public class SignatureGuard {

    public static void verifySignature(Context context) {
        Signature[] signatures = null;
        try {
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {

        }

        if (signatures == null || signatures[0] == null) {
            return;
        } else {
            String string = signatures[0].toCharsString();
            if (string == null) {
                return;
            } else if (string.hashCode() != Integer.valueOf("1064545897").intValue()) {
                Handler handler = new Handler(Looper.getMainLooper());
                // nextInt(5) yields 0 to 4, so the delay is 2 to 6 seconds; for example, 3 gives 5
                // seconds, or 5000 ms.
                int second = new Random().nextInt(5)+2;
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, second*1000);
            }
        }
    }
}
