// Stand-in for the QR scanner library's camera view. There is no camera: what the camera would see is given
// by a test or run through scan(text), which reaches the delegate while spotting is on (as a decode from
// the camera would). decodeQRCode(path) decodes a picture file for real (subclass), reporting through the
// same delegate method (null when no code is found). Results arrive on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        scanBoxView.setVisibility(VISIBLE);
        spotting = true;
    }

    public void startSpotDelay(int delay) {
        startCamera();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraOn) {
                    spotting = true;
                }
            }
        }, delay);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The camera sees a code with this text (for tests and runs); false if spotting was off. */
    public boolean scan(String text) {
        if (!cameraOn || !spotting) {
            return false;
        }
        spotting = false;
        deliver(text);
        return true;
    }

    protected void deliver(final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    public abstract void decodeQRCode(String picturePath);
}
