// Stand-in for the share service's application base class: a plain android.app.Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
