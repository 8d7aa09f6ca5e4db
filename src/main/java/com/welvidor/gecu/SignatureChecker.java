/*
 * Compares a hash of the app's first signing certificate with a fixed integer and, on mismatch,
 * schedules a process exit on the main thread after a random delay.
 */
package com.welvidor.gecu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {

    /**
     * Exits the app after a random delay of 2 to 6 seconds when the hash of the
     * signing certificate does not match the expected value.
     */
    public static void verifySignature(Context context) {
        Signature[] signatures = null;
        // Any exception from the package lookup is swallowed, leaving signatures null so the
        // method ends without scheduling anything.
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            signatures = pm.getPackageInfo(packageName, flags).signatures;
        } catch (Exception e) {
        }
        if (signatures != null) {
            Signature signature = signatures[0];
            if (signature != null) {
                String sig = signature.toCharsString();
                if (sig == null) {
                    return;
                }
                // The certificate's character form goes through String.hashCode, so only that
                // 32-bit hash, not the full string, has to match.
                int key = sig.hashCode();
                int standKey = Integer.valueOf("1064545897");
                if (key != standKey) {

                    Handler handler = new Handler(Looper.getMainLooper());
                    Random r = new Random();
                    // For example, nextInt(5) returning 1 gives base 3 and a 3000 ms delay.
                    int base = r.nextInt(5) + 2;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, base * 1000);

                }
            }
        }
    }
}
