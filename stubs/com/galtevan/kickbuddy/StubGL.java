// Stand-in for the device's OpenGL ES renderer: a GL10 that answers each call with nothing, hands
// out texture ids and counts the calls by name. Nothing is drawn.
package com.galtevan.kickbuddy;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class StubGL {
	public final Map<String, Integer> calls = new HashMap<>();
	int nextId = 1;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
		(proxy, method, args) -> answer(method, args));

	private Object answer(Method method, Object[] args) {
		calls.merge(method.getName(), 1, Integer::sum);
		if (method.getName().equals("glGenTextures")) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (int) args[0]; i++) {
				ids[(int) args[2] + i] = nextId++;
			}
		}
		Class<?> type = method.getReturnType();
		// Every query returns zero, false or null, unlike a real GL.
		return type == int.class ? 0 : type == boolean.class ? false : null;
	}
}
