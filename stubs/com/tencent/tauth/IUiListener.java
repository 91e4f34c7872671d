// Stand-in for the QQ Connect SDK (not served): the listener that receives a login's answer.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
