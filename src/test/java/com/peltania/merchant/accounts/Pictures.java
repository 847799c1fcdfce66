package com.peltania.merchant.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** The device's gallery for the picker screen: one picture, picked through the app's own picker screen. */
final class Pictures {

    private Pictures() {
    }

    /** Puts one picture in the gallery and grants the picker's permissions. */
    static void gallery() {
        Screens.gallery("picture.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the view that opens the picker on {@code screen}, picks the gallery picture there, returns to it. */
    static void pick(Activity screen, View opener) {
        opener.performClick();
        ShadowActivity.IntentForResult started = startedForResult(screen);
        Activity picker = Screens.launch(started.intent);
        int position = AndroidImagePicker.getInstance().isShouldShowCamera() ? 1 : 0;
        ((GridView) picker.findViewById(R.id.images_grid)).performItemClick(null, position, position);
        if (AndroidImagePicker.getInstance().getSelectMode() == AndroidImagePicker.Select_Mode_Multi
                || started.intent.getBooleanExtra("isCrop", false)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            picker.findViewById(R.id.images_grid_confirm).performClick();
        }
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The activity {@code screen} (or one of its fragments) started for a result. */
    static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        if (started.intent.filterEquals(shadowOf(screen).peekNextStartedActivity())) {
            shadowOf(screen).getNextStartedActivity();  // started from a fragment: listed twice
        }
        return started;
    }

    /** A field of a screen (the slots keep their image urls in fields). */
    static Object field(Object screen, String name) {
        try {
            for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(screen);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The store key of an image url (its path without the leading slash). */
    static String key(String url) {
        return Uri.parse(url).getPath().substring(1);
    }
}
