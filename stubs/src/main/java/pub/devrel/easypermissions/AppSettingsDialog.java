// Stand-in for the runtime-permission helper library's settings dialog: asks the user to turn the
// permission on in the app's system settings page and opens that page on confirm.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private final Context context;

    private AppSettingsDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("请在应用设置中打开所需权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // This opens settings without asking for a result, whereas EasyPermissions
                        // opens it for a result with its own request code, so the caller's
                        // onActivityResult learns when the user returns.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Fragment fragment) {
            this.context = fragment.getActivity();
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(context);
        }
    }
}
