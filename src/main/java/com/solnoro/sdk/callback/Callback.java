package com.solnoro.sdk.callback;

/**
 * 不带类型的Callback
 * 
 * 方法列表：
 * <ul>
 * <li>{@link Callback#onStart()}</li>
 * <li>{@link Callback#onSuccess(Object)}</li>
 * <li>{@link Callback#onFinish()}</li>
 * <li>{@link Callback#onError(Object)}</li>
 * <li>{@link Callback#isCancelled()}</li>
 * </ul>
 *
 */
public interface Callback {
	/**
	 * 开始请求
	 */
	public void onStart();

	/**
	 * 请求成功
	 */
	public void onSuccess(Object t);

	/**
	 * 请求结束
	 */
	public void onFinish();

	/**
	 * 请求错误
	 */
	public void onError(Object e);

	/**
	 * 是否已经取消请求
	 */
	public boolean isCancelled();
}
