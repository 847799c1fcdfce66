/*
 * Turns a coordinate into one address line using the platform Geocoder with the Chinese locale.
 */
package com.peltania.merchant.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 根据经纬度解析地址
 */
public class AddressResolver {
    private Context context;

    public AddressResolver(Context context) {
        this.context = context;
    }

    /**
     * @return 地址，解析不到时为 null
     */
    public String getAddress(double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        try {
            // Geocoder takes latitude first, so the arguments are swapped from this method's
            // longitude-first order; only one result is asked for.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // Geocoder failures such as an unreachable service fall through to the null return.
            e.printStackTrace();
        }
        return null;
    }
}
