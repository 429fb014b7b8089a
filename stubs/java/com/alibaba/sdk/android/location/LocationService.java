/*
 * Stand-in for the Alibaba (Baichuan) SDK's location service.
 */
package com.alibaba.sdk.android.location;

import android.location.Location;

public interface LocationService {

    Location getCurrentLocation();
}
