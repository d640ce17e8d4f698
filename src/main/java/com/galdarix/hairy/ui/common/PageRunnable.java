/*
 * Opens a native page for the React side, but only when the user is logged in; the intent it
 * builds depends on the app's package name and on whether module and path are both given.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galdarix.hairy.util.SerializableMap;
import com.galdarix.hairy.util.Utils;

class PageRunnable implements Runnable {
    RouterCallback router;
    SerializableMap data;
    String module;
    String path;

    PageRunnable(RouterCallback router, String module, SerializableMap data, String path) {
        this.router = router;
        this.module = module;
        this.data = data;
        this.path = path;
    }


    public void run() {
        // 跳转

        if (Utils.isLogin()) {
            try {
                if (router.activity.getPackageName().equals("com.galdarix.hairyfm")) {
                    // Without both module and path, path alone becomes the intent action and the
                    // page is started for result with request code 200.
                    if (module == null || path == null || module.isEmpty() || path.isEmpty()) {
                        Intent intent = new Intent(path);
                        if (data != null) {
                            Bundle map = new Bundle();
                            map.putSerializable("data", data);
                            intent.putExtras(map);
                        }
                        router.activity.startActivityForResult(intent, 200);
                    } else {
                        // With both, path is the action and module is parsed as the intent's data
                        // URI; this start expects no result.
                        Intent intent = new Intent(path, Uri.parse(module));
                        if (data != null) {
                            Bundle map = new Bundle();
                            map.putSerializable("data", data);
                            intent.putExtras(map);
                        }
                        router.activity.startActivity(intent);
                    }
                } else {
                    // Under any other package, the target activity is loaded by class name and
                    // receives the raw map rather than the SerializableMap.
                    Class<?> actClass = Class.forName("com.zhuanle365.HealthCareApp.data.activity.EWXEntryActivity");
                    Intent intent = new Intent(router.activity, actClass);
                    intent.putExtra("data", (java.io.Serializable) data.getMap());
                    router.activity.startActivity(intent);
                }


            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
}
