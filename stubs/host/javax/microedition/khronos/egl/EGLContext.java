/*
 * Stand-in for android-all's EGLContext, whose EGL fails in native set-up on the JVM: getEGL()
 * hands out an EGL10 that answers every call with 0/false/null, but reports one config from
 * eglChooseConfig, so that libGDX's check for OpenGL ES 2.0 passes. The GPU is Gpu's stand-in.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
					return true;
				}
				Class<?> type = method.getReturnType();
				return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
