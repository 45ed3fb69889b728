/* Stand-in for a vendor push channel of the Umeng push SDK (not served): the channel exists only
 * on that vendor's phones, so it registers there and nowhere else. */
package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;

public class HuaWeiRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = Build.MANUFACTURER.toLowerCase().contains("huawei");
    }
}
