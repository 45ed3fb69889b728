/* Stand-in for a vendor push channel of the Umeng push SDK (not served): the channel exists only
 * on that vendor's phones, so it registers there and nowhere else. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiPushRegistar {
    public static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }
}
