/*
 * Base for the list adapters that hold a typed list and build rows through getItemView. It keeps
 * the context, an inflater made from that context, and the items, and answers count and item
 * lookups from that list. getView hands each row straight to the subclass's getItemView.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * item的适配器
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;
	public List<T> items;
	/**
	 * Set only by the three-argument list constructor and null otherwise, so subclasses that read
	 * it must have been built with that constructor.
	 */
	public List<Integer> indexes;
	/**
	 * Set only by the variant constructor and 0 otherwise.
	 */
	public int variant;
	
	public BaseItemAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public BaseItemAdapter(Context context, List<T> items, int variant) {
		this.context = context;
		this.items = items;
		this.variant = variant;
		inflater = LayoutInflater.from(context);
	}
	
	public BaseItemAdapter(Context context, List<T> items, List<Integer> indexes) {
		this.context = context;
		this.items = items;
		this.indexes = indexes;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row goes through getItemView, so subclasses carry out view recycling and binding
		// there.
		return getItemView(position, convertView, parent);
	}

	
	/**
	 * 获取item的View
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
