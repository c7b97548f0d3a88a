/*
 * Abstract ViewDataBinding base that keeps the copy, sent-to, title and username texts and the
 * user image as public final fields, each assigned once in the constructor.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public abstract class SendToBindingBase extends ViewDataBinding {
	public final TextView copyText;
	public final TextView sentToText;
	public final TextView titleText;
	public final ChaiOneImageView userImage;
	public final TextView usernameText;

	/**
	 * Parameter names differ from field names: copy becomes copyText, sentTo becomes sentToText,
	 * titleName becomes titleText and username becomes usernameText.
	 */
	protected SendToBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			TextView copy, TextView sentTo, TextView titleName, ChaiOneImageView userImage,
			TextView username) {
		super(_bindingComponent, _root, _localFieldCount);
		this.copyText = copy;
		this.sentToText = sentTo;
		this.titleText = titleName;
		this.userImage = userImage;
		this.usernameText = username;
	}
}
