/*
 * Fragment base that leaves view creation to subclasses through createContentView, which
 * onCreateView calls with the same arguments.
 */
package com.solnoro.sdk.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类给出内容视图，并可取得宿主Activity作为Context
 */
public abstract class SDKBaseFragment extends Fragment {

	/** 子类创建内容视图 */
	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createContentView(inflater, container, savedInstanceState);
	}

	/** 宿主Activity */
	public Context getHostContext() {
		// getActivity is null while the fragment is not attached, so callers get null then.
		return getActivity();
	}
}
