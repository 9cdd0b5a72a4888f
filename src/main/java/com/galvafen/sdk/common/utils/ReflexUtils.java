/*
 * Reflection helpers that read a generic superclass's type argument, test whether a class name
 * loads, call a declared method by name even when it is private, and build an instance through a
 * no-arg constructor. Each invokeMethod overload first logs the target through logReflex. It then
 * looks the method up with getDeclaredMethod on the object's runtime class, so inherited methods
 * are not found.
 */
package com.galvafen.sdk.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflexUtils {

	@SuppressWarnings("unchecked")
	public static <T> Class<? extends T> getSuperClassGenericType(Class clazz, int index) {
		// Requires the direct superclass of clazz to be parameterized. For Foo extends
		// Base<String, Integer> with index 1 this returns Integer.class, and an index past the
		// argument count throws.
		Type genType = clazz.getGenericSuperclass();
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		return (Class<? extends T>) params[index];
	}

	public static boolean hasClassByName(String className) {
		boolean result = true;
		try {
			// Loading the class also runs its static initialisers; only ClassNotFoundException
			// turns the result false.
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 反射调用方法
	 * 无参数
	 */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Object obj, String methodName) throws Exception {
		logReflex(obj, methodName);
		Class clazz = obj.getClass();
		Method m = clazz.getDeclaredMethod(methodName);
		m.setAccessible(true);
		return (T) m.invoke(obj);
	}

	/**
	 * 反射调用方法
	 * 参数自己指定
	 */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Object obj, String methodName, Class[] types, Object[] args) throws Exception {
		logReflex(obj, methodName);
		Class clazz = obj.getClass();
		Method m = clazz.getDeclaredMethod(methodName, types);
		m.setAccessible(true);
		return (T) m.invoke(obj, args);
	}

	/**
	 * 反射调用方法
	 * 参数自动获取真实类型
	 */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Object obj, String methodName, Object... args) throws Exception {
		logReflex(obj, methodName);
		Class clazz = obj.getClass();
		// Boxed Integer, Boolean, Float and Double arguments are looked up as int, boolean, float
		// and double; every other argument uses its exact runtime class, so args must be non-null
		// and a parameter declared as a supertype will not match.
		Class[] types = new Class[args.length];
		for (int i = 0; i < args.length; i++) {
			if (Integer.class.getName().equals(args[i].getClass().getName())) {
				types[i] = int.class;
			} else if (Boolean.class.getName().equals(args[i].getClass().getName())) {
				types[i] = boolean.class;
			} else if (Float.class.getName().equals(args[i].getClass().getName())) {
				types[i] = float.class;
			} else if (Double.class.getName().equals(args[i].getClass().getName())) {
				types[i] = double.class;
			} else {
				types[i] = args[i].getClass();
			}
		}
		Method m = clazz.getDeclaredMethod(methodName, types);
		m.setAccessible(true);
		return (T) m.invoke(obj, args);
	}

	@SuppressWarnings("unchecked")
	public static <T> T newInstance(String className) throws Exception {

		Class clazz = Class.forName(className);
		// setAccessible is not called here, so the no-arg constructor must already be accessible
		// from this class.
		Constructor<T> constructor = clazz.getDeclaredConstructor();
		return constructor.newInstance();
	}

	private static void logReflex(Object obj, String methodName) {
		LogUtils.i("Reflex:invokeMethod -> className:" + obj.getClass().getName() + "  methodName:" + methodName);
	}

}
