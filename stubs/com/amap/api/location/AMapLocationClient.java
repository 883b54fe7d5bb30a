// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which needs
// the device's location services. The place is read from the system property "amap.location" as
// "country,province,city,cityCode" (e.g. "China,Beijing,Beijing,010"); each startLocation() reports it
// on the main thread with errorCode 0, or errorCode 12 ("no location") when the property is unset.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Each startLocation() reports one fix, as the once-only option the app sets asks for. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = read();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** Nothing runs between fixes, so there is nothing to stop. */
    public void stopLocation() {
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        listener = null;
    }

    private AMapLocation read() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return new AMapLocation(12, "", "", "", "");
        }
        String[] parts = value.split(",", -1);
        String country = parts.length > 0 ? parts[0].trim() : "";
        String province = parts.length > 1 ? parts[1].trim() : "";
        String city = parts.length > 2 ? parts[2].trim() : "";
        String cityCode = parts.length > 3 ? parts[3].trim() : "";
        return new AMapLocation(0, country, province, city, cityCode);
    }
}
