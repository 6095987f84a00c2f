/*
 * Extends ForgotPasswordActivity_ to put the page-title font on the forgot-password title. It also
 * makes library calls in onStart, passing the application's app secret, and in onStop, passing
 * this activity.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class PanelForgotPasswordActivity extends ForgotPasswordActivity_ {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final TextView txt = (TextView) this.findViewById(R.id.forgot_password_title_text);
		txt.setTypeface(FontLoader.load(getAssets(), getResources().getString(R.string.font_page_title)));
	}

	@Override
    public void onStart() {
        super.onStart();

        com.flurry.android.e.a(this, getBaseApplication().getAppSecret());
        com.flurry.android.e.a();
        com.flurry.android.e.b();
     }

     @Override
    public void onStop() {
        super.onStop();

        com.flurry.android.e.a(this);
    }

}
