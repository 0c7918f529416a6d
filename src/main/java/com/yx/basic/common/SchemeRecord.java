/*
 * Keeps the most recent launch Uri and reads its query parameters under the instance lock.
 */
package com.yx.basic.common;

import android.net.Uri;

import com.yx.basic.base.callback.Destroyable;

public final class SchemeRecord implements Destroyable {
	private Uri uri;

	protected SchemeRecord() {
	}

	@Override
	public void destroy() {
		uri = null;
	}

	public synchronized void setUri(Uri uri) {
		this.uri = uri;
	}

	public synchronized String getParam(String key) {
		if (hasUri()) {
			try {
				// Yields null when the key is absent; a missing Uri or a thrown exception yields
				// the empty string instead.
				return uri.getQueryParameter(key);
			} catch (Throwable e) {
			}
		}
		return "";
	}

	public synchronized boolean hasUri() {
		return uri != null;
	}

	public String getChannel() {
		return getParam("channel");
	}

	public String getInviteChannelId() {
		return getParam("inviteChannelId");
	}
}
