/*
 * Tells Kalle whether a network is up. It caches the answer and refreshes it each time the system
 * sends a connectivity change.
 */
package com.bellanix.agentliveapp.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.kalle.connect.Network;

/**
 * Network availability for Kalle, read from ConnectivityManager and read again on every
 * connectivity broadcast.
 */
public class SimpleBroadcastNetWork implements Network {
    private final ConnectivityManager mManager;
    /**
     * volatile, so a value written by the receiver is seen by any thread that calls isAvailable.
     */
    private volatile boolean mAvailable;

    public SimpleBroadcastNetWork(Context context) {
        mManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mAvailable = isConnected();
        // Registered on the application context, so the receiver is tied to the process and not to
        // the context passed in.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAvailable = isConnected();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean isConnected() {
        NetworkInfo info = mManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which gives false.
        return info != null && info.isConnected();
    }

    @Override
    public boolean isAvailable() {
        return mAvailable;
    }
}
