/*
 * Runs the package signature check once, right after the base application startup completes.
 */
package com.lansavex.baby.simulator;

import android.app.Application;

import com.welvidor.gecu.SignatureChecker;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SignatureChecker.verifySignature(this);
    }
}
