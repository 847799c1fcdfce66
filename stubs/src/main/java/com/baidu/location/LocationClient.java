// Stand-in for the location SDK's client, which reads the GPS device in the real SDK. Here the position is
// the one a test or run sets (setTestLocation): a started client reports it to its listeners on the main
// thread when it starts and whenever a new one is set. With none set it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean isStarted;

    public LocationClient(Context context, LocationClientOption option) {
    }

    /** Sets the device position (for tests and runs) and reports it to every started client. */
    public static void setTestLocation(BDLocation location) {
        List<LocationClient> clients;
        synchronized (LocationClient.class) {
            testLocation = location;
            clients = new ArrayList<>(started);
        }
        for (LocationClient client : clients) {
            client.report();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
        isStarted = true;
        report();
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started.remove(this);
        }
        isStarted = false;
    }

    public boolean isStarted() {
        return isStarted;
    }

    private void report() {
        final BDLocation location;
        synchronized (LocationClient.class) {
            location = testLocation;
        }
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isStarted) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }
}
