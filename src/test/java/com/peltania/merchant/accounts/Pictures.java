package com.peltania.merchant.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.peltania.merchant.R;
import com.peltania.merchant.Screens;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The device's gallery for the picker screen: one picture, picked through the app's own picker screen. */
final class Pictures {

    private Pictures() {
    }

    /** Puts one picture in the gallery and grants the picker's permissions. */
    static File gallery() {
        try {
            File file = File.createTempFile("picture", ".png");
            BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
            image.setRGB(10, 10, 0xff0000);
            ImageIO.write(image, "png", file);
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
            rows.addRow(new Object[]{file.getAbsolutePath(), file.getName(), 1L});
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
                @Override
                public boolean onCreate() {
                    return true;
                }

                @Override
                public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                    rows.moveToPosition(-1);
                    return rows;
                }

                @Override
                public String getType(Uri uri) {
                    return "image/png";
                }

                @Override
                public Uri insert(Uri uri, ContentValues values) {
                    return null;
                }

                @Override
                public int delete(Uri uri, String selection, String[] args) {
                    return 0;
                }

                @Override
                public int update(Uri uri, ContentValues values, String selection, String[] args) {
                    return 0;
                }
            });
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return file;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
