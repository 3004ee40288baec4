/*
 * Turns ProgressDialog into an indeterminate spinner that cannot be cancelled, built in onCreate
 * from one of two layouts. show records when it appeared, and dismiss keeps the dialog open until
 * delayMillis have passed since then. showing blocks a second show until dismiss runs. While
 * dismissable is false, both show and dismiss do nothing. The spinner colour and optional logo
 * come from SdkInstance settings, the activity's theme and its intent.
 */
package app.text;
import nts.ErrorText;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrovan.ipworks3ds.sdk.R;

/** Spinner dialog that can show a logo and stay up for a minimum time. */
public class LoadingDialog extends ProgressDialog {
    public Activity activity;
    public long startTime;
    /**
     * Minimum display time in milliseconds, set through setDelaySeconds; 0 turns the wait off.
     */
    public int delayMillis = 0;
    public boolean showing = false;
    /**
     * These layout flags are read only in onCreate, so they must be set before the dialog is first
     * shown.
     */
    public boolean dimBackground = true;
    public boolean customLayout = false;
    public boolean opaque = false;
    public boolean dismissable = true;
    public String logoName = null;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The back key and outside taps do not close the dialog; only dismiss does.
        this.setCancelable(false);

        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setIndeterminate(true);
    }

    @Override
    public void dismiss() {
        if(!dismissable){
            return;
        }

        showing = false;

        // keep the dialog visible for at least delayMillis since it was shown; the rest of that
        // time is waited out on the dialog's window, so the calling thread is not blocked
        long remaining = startTime + delayMillis - System.currentTimeMillis();
        // E.g. delayMillis 2000, shown at 10000 ms and dismissed at 10500 ms gives remaining 1500,
        // so the real dismiss is posted 1500 ms later.
        if(delayMillis > 0 && remaining > 0) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // startTime is cleared only when the dialog actually closes.
                    startTime = 0;
                    LoadingDialog.super.dismiss();
                }
            }, remaining);
            return;
        }

        startTime = 0;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the layout's own box visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        if (!dimBackground) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (customLayout) {
            setContentView(R.layout.nsoftware_prograss_bar_areq);

            ConstraintLayout cl = (ConstraintLayout) getWindow().findViewById(R.id.white_box);
            if (!opaque) {
                cl.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }

            int drawableResourceId = 0;
            if (logoName != null) {
                // The resource name is a fixed prefix plus the lower-cased logoName, looked up in
                // the app's package; getIdentifier returns 0 when nothing matches.
                String drawableName = ErrorText.decodeStringC(392, 14, 24)+logoName.toLowerCase();
                Context context = SdkInstance.INSTANCE.appContext;
                drawableResourceId = context.getResources().getIdentifier(drawableName, ErrorText.decodeStringC(406, 8, 81),
                        context.getPackageName());
            }

            ImageView logoImg = (ImageView) getWindow().findViewById(R.id.ds_logo);
            if (drawableResourceId > 0) {
                logoImg.setImageResource(drawableResourceId);
            } else {
                // With no matching resource the logo view is removed from the box.
                cl.removeView(logoImg);
            }
        } else {
            setContentView(R.layout.nsoftware_prograss_bar_creq);
        }

        // Looked up in whichever layout was set; if it is absent, no tint is applied.
        ProgressBar progress = (ProgressBar) this.findViewById(R.id.progressBar);
        if (progress != null) {
            int color;
            // A configured theme colour wins over both the activity theme and the intent extra.
            Integer userColor = ErrorText.parseHexColor(SdkInstance.INSTANCE.dialogSettings.themeColor);
            if (userColor != null) {
                color = userColor;
            } else {
                // theme's primary color, overridable through an intent extra
                TypedValue colorPrimary = new TypedValue();

                final TypedArray styledAttributes = activity.obtainStyledAttributes(colorPrimary.data,
                        new int[] { R.attr.colorPrimary });
                // Falls back to 0 when the theme does not resolve the attribute.
                color = styledAttributes.getColor(0, 0);
                styledAttributes.recycle();

                Intent i = activity.getIntent();
                if (i != null) {
                    color = i.getIntExtra(ErrorText.decodeStringC(418, 12, 89), color);
                }
            }

            progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void show(){
        if(!dismissable || showing){
            return;
        }

        showing = true;

        // Start of the minimum display window that dismiss measures against.
        startTime = System.currentTimeMillis();
        super.show();
    }

    public void setDelaySeconds(int delaySeconds) {
        if (SdkInstance.INSTANCE.dialogSettings.delayEnabled) {
            // E.g. 3 seconds becomes 3000 ms; when delays are disabled, delayMillis keeps its
            // previous value.
            this.delayMillis = delaySeconds*1000;
        }
    }
}
