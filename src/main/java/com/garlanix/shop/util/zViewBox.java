/*
 * Fills a controller object's view fields by reflection. Each declared field's name is looked up
 * as an "id" resource in the context's package. The matching view from the Activity is stored in
 * the field when the field's type is one of fourteen listed widget classes. Fields of other types
 * are skipped, and a failure on one field is printed without stopping the rest.
 */
package com.garlanix.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 装箱组件（依据字段名自动对应组件ID）
 */
public enum zViewBox {

	View; // 必须设置枚举
	private static final String ID = "id"; // 用于获取组件ID

	/**
	 * 组件装箱（依据字段名）
	 */
	public static void viewBox(Context context, Object object) {
		Resources res = context.getResources();// 获取资源
		if (object == null || context == null) {// 判断控制类与运行环境
			return;// 退出
		}
		// Only fields declared on the object's own class are scanned; inherited fields are not.
		Field[] fields = object.getClass().getDeclaredFields();// 获取属性数组
		for (Field field : fields) {// 为所有组件赋值
			field.setAccessible(true);// 允许访问私有属性
			try {
				// The cast requires the context to be an Activity; any other Context throws
				// ClassCastException, which the catch below prints for each field. getIdentifier
				// returns 0 when no id with the field's name exists.
				View view = ((Activity) context).findViewById(res.getIdentifier(field.getName(), ID, context.getPackageName()));
				// Types are compared with ==, so a field declared as a subclass or superclass of a
				// listed widget is left untouched.
				if (field.getType() == EditText.class) {// EditText对应EditText
					field.set(object, view);
				} else if (field.getType() == TextView.class) {// TextView对应TextView
					field.set(object, view);
				} else if (field.getType() == ImageView.class) {// ImageView对应ImageView
					field.set(object, view);
				} else if (field.getType() == Button.class) {// Button对应Button
					field.set(object, view);
				} else if (field.getType() == RelativeLayout.class) {// RelativeLayout对应RelativeLayout
					field.set(object, view);
				} else if (field.getType() == LinearLayout.class) {// LinearLayout对应LinearLayout
					field.set(object, view);
				} else if (field.getType() == FrameLayout.class) {// FrameLayout对应FrameLayout
					field.set(object, view);
				} else if (field.getType() == ListView.class) {// ListView对应ListView
					field.set(object, view);
				} else if (field.getType() == GridView.class) {// GridView对应GridView
					field.set(object, view);
				} else if (field.getType() == CheckBox.class) {// CheckBox对应CheckBox
					field.set(object, view);
				} else if (field.getType() == Spinner.class) {// Spinner对应Spinner
					field.set(object, view);
				}else if (field.getType() == WebView.class) {// WebView对应WebView
					field.set(object, view);
				}else if (field.getType() == ScrollView.class) {// ScrollView对应ScrollView
					field.set(object, view);
				}else if (field.getType() == ImageButton.class) {// ImageButton对应ImageButton
					field.set(object, view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}
	}
