package com.galdarix.hairy.ui.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over getData(); each row's view is an AdapterItem of the class given to
 * setItemClass / setHolder, made by reflection (an inner class gets the outer object first,
 * then the given arguments).
 */
public class ArrayListAdapter<T> extends BaseAdapter {

	private final List<T> data = new ArrayList<T>();
	private Object outer;
	private Class<?> itemClass;
	private Object[] itemArgs = new Object[0];

	public ArrayListAdapter() {
	}

	public List<T> getData() {
		return data;
	}

	/** Rows are made from itemClass; outer is its enclosing object when it is an inner class. */
	public void setItemClass(Object outer, Class<? extends AdapterItem<T>> itemClass) {
		setHolder(outer, itemClass, new Object[0]);
	}

	/** Rows are made from holderClass with these constructor arguments. */
	public void setHolder(Object outer, Class<?> holderClass, Object[] args) {
		this.outer = outer;
		this.itemClass = holderClass;
		this.itemArgs = args == null ? new Object[0] : args;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterItem<T> item;
		if (convertView == null) {
			item = newItem();
			convertView = item.createView(LayoutInflater.from(parent.getContext()));
			convertView.setTag(item);
		} else {
			item = (AdapterItem<T>) convertView.getTag();
		}
		item.bindView(position, getItem(position));
		return convertView;
	}

	@SuppressWarnings("unchecked")
	private AdapterItem<T> newItem() {
		if (itemClass == null) {
			throw new IllegalStateException("no row class set");
		}
		boolean inner = itemClass.getEnclosingClass() != null && !Modifier.isStatic(itemClass.getModifiers());
		int argCount = itemArgs.length + (inner ? 1 : 0);
		for (Constructor<?> constructor : itemClass.getDeclaredConstructors()) {
			if (constructor.getParameterTypes().length != argCount) {
				continue;
			}
			Object[] args = new Object[argCount];
			int i = 0;
			if (inner) {
				args[i++] = outer;
			}
			for (Object arg : itemArgs) {
				args[i++] = arg;
			}
			try {
				constructor.setAccessible(true);
				return (AdapterItem<T>) constructor.newInstance(args);
			} catch (Exception e) {
				throw new IllegalStateException("cannot make row " + itemClass.getName(), e);
			}
		}
		throw new IllegalStateException("no matching constructor in " + itemClass.getName());
	}
}
