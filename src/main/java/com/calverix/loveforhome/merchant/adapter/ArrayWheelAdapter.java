/*
 * Presents an array as wheel items: the count is the array length, and an item's text is the item
 * itself when it is a CharSequence, otherwise String.valueOf of it, so a null item shows as
 * "null".
 */
package com.calverix.loveforhome.merchant.adapter;

import android.content.Context;

/**
 * The items of a WheelView, from an array; each item shows as its text.
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		T item = items[index];
		if (item instanceof CharSequence) {
			return (CharSequence) item;
		}
		return String.valueOf(item);
	}
}
