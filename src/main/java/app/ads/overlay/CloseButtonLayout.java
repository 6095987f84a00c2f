/*
 * Frame layout that holds a transparent close image button. The button's padding and size come
 * from CloseButtonParams, and each value is passed through j9.a with the context before use. A
 * click on either the button or the surrounding frame reaches onClick, which sets F to 1 on the
 * a_2 listener and finishes its b.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.n1_2;

@n1_2
public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener {

    public final CloseListener closeListener;

    public final ImageButton closeButton;

    public CloseButtonLayout(Context context, CloseButtonParams closeButtonParams, CloseListener closeListener) {
        super(context);
        this.closeListener = closeListener;
        setOnClickListener(this);
        ImageButton imageButton = new ImageButton(context);
        this.closeButton = imageButton;
        imageButton.setImageResource(android.R.drawable.btn_dialog);
        this.closeButton.setBackgroundColor(0);
        this.closeButton.setOnClickListener(this);
        ImageButton button = this.closeButton;
        fx.b();
        // Top padding is fixed at 0 and is not counted in the height. The button box is therefore
        // size + left + right wide and size + bottom tall, which with the defaults is 32 by 32
        // before j9.a.
        int left = j9.a(context, closeButtonParams.paddingLeft);
        fx.b();
        int top = j9.a(context, 0);
        fx.b();
        int right = j9.a(context, closeButtonParams.paddingRight);
        fx.b();
        button.setPadding(left, top, right, j9.a(context, closeButtonParams.paddingBottom));
        this.closeButton.setContentDescription("Interstitial close button");
        fx.b();
        j9.a(context, closeButtonParams.size);
        fx.b();
        int width = j9.a(context, closeButtonParams.size + closeButtonParams.paddingLeft + closeButtonParams.paddingRight);
        fx.b();
        // Gravity 17 is Gravity.CENTER, so the button sits in the middle of the frame.
        addView(this.closeButton, new FrameLayout.LayoutParams(width, j9.a(context, closeButtonParams.size + closeButtonParams.paddingBottom), 17));
    }

    @Override
    public final void onClick(View view) {
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            // The listener must be an a_2 instance: any other CloseListener throws
            // ClassCastException here, while a null listener makes the click do nothing.
            com.google.android.gms.ads.internal.overlay.a_2 overlay = (com.google.android.gms.ads.internal.overlay.a_2) closeListener;
            overlay.F = 1;
            overlay.b.finish();
        }
    }
}
