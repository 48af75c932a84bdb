/*
 * Shows a dialog holding the given service code that the back key cannot close; its confirm button
 * closes the dialog and also finishes the screen that opened it.
 */
package com.mobile.oa.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mobile.oa.R;

public class DialogForOrderSuccess extends Dialog
{
	public TextView tvNumber;
	public TextView btnConfirm;
	private Context mContext;
	private String serviceCode;

	public DialogForOrderSuccess(Context context, String serviceCode)
	{
		super(context, R.style.dialog_share);
		mContext = context;
		this.serviceCode = serviceCode;
		initialize();
	}
	
	private void initialize()
	{
		setContentView(R.layout.dialog_order_success);
		setCancelable(false);
		
		tvNumber = (TextView) findViewById(R.id.tv_number);
		btnConfirm = (TextView) findViewById(R.id.btn_confirm);
		tvNumber.setText(serviceCode);
		btnConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The constructor's context must be an Activity, because this click casts it and
				// calls finish() after cancelling the dialog.
				cancel();
				((Activity) mContext).finish();
			}
		});
	}

}
