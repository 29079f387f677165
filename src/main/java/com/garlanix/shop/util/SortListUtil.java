/*
 * Sorts a list in place by one named property of its elements, read through reflection. For each
 * pair the comparator reads both values with getValue, orders them with compareValue, and negates
 * the result for descending order. Values are read again on every comparison, so getters run many
 * times per sort.
 */
package com.garlanix.shop.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表按对象属性排序
 */
public class SortListUtil {

	private static final String DESC = "desc";

	/**
	 * 按属性 fieldName 排序（先找 getXxx/isXxx 方法，没有再直接读字段），sort 为 "asc" 升序、"desc" 降序。
	 * 数值按大小比较，其他可比较的值按 compareTo，null 排在升序最前。原列表（可为 subList）直接被排序。
	 */
	public static void sort(List list, final String fieldName, final String sort) {
		if (list == null || list.size() < 2 || fieldName == null) {
			return;
		}
		// Any sort value other than "desc" in any case, null included, gives ascending order.
		final boolean desc = DESC.equalsIgnoreCase(sort);
		Collections.sort(list, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				int result = compareValue(getValue(o1, fieldName), getValue(o2, fieldName));
				// Negating also moves null values to the end in descending order.
				return desc ? -result : result;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static int compareValue(Object v1, Object v2) {
		if (v1 == v2) {
			return 0;
		}
		if (v1 == null) {
			return -1;
		}
		if (v2 == null) {
			return 1;
		}
		// Mixed number types compare by value: Integer 3, Double 3.5 and Long 10 sort in that
		// order.
		if (v1 instanceof Number && v2 instanceof Number) {
			return Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
		}
		// Same-class Comparables use their own ordering. Any other pair, such as a String and a
		// Date, falls back to comparing toString results.
		if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
			return ((Comparable<Object>) v1).compareTo(v2);
		}
		return v1.toString().compareTo(v2.toString());
	}

	// 读属性值：getter 优先，其次字段（含父类）
	private static Object getValue(Object obj, String fieldName) {
		if (obj == null) {
			return null;
		}
		// For example, "price" tries getPrice first, then isPrice.
		String suffix = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
		for (String prefix : new String[]{"get", "is"}) {
			try {
				// getMethod finds only public methods, inherited ones included, so a non-public
				// getter falls through to the field search.
				Method method = obj.getClass().getMethod(prefix + suffix);
				return method.invoke(obj);
			} catch (NoSuchMethodException e) {
				// 换下一种方式
			} catch (Exception e) {
				// A getter that exists but throws is not skipped; the exception aborts the whole
				// sort.
				throw new IllegalArgumentException("can not read " + fieldName, e);
			}
		}
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				// Lets private fields be read.
				field.setAccessible(true);
				return field.get(obj);
			} catch (NoSuchFieldException e) {
				// 查父类
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException("can not read " + fieldName, e);
			}
		}
		// Reached when no accessor exists and no field exists anywhere up the class chain.
		throw new IllegalArgumentException("no property " + fieldName + " in " + obj.getClass().getName());
	}

}
