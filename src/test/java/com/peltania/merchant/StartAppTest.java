package com.peltania.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltania.merchant.stubs.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the application and the launcher activity from the manifest, as Android creates them, with the
 * backend replacement running; prints the screen that shows. README: the start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void freshInstallShowsTheMemberTypes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Screens.launch(launch);
        Activity shown = Screens.open(launcher);
        System.out.println("Screen shown: " + Screens.describe(shown));
        assertEquals(OptionsActivity_.class, shown.getClass());
    }
}
