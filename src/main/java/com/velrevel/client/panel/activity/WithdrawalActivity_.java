/*
 * Binds the withdrawal layout's views to the parent's fields and then runs the parent's onCreate,
 * whose setup dereferences those fields.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class WithdrawalActivity_ extends
		com.velrevel.client.panel.activity.WithdrawalActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.withdrawal);
		submitButton = ((Button) findViewById(R.id.submit_button));
		fieldsContainer = ((ViewGroup) findViewById(R.id.withdrawal_info_fields));
		subheaderIcon = ((ImageView) findViewById(R.id.subheader_icon));
		extraInfo = ((TextView) findViewById(R.id.withdrawal_extra_info));
		paymentDescription = ((TextView) findViewById(R.id.withdrawal_payment_description));
		subheaderView = ((TextView) findViewById(R.id.subheader_text));
		serviceName = ((TextView) findViewById(R.id.withdrawal_service_name));
		// Must come after the bindings above, or the parent's onCreate would find its views still
		// null.
		super.onCreate(savedInstanceState);
	}

}
