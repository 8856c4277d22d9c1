/*
 * Stand-in for the device's GPU, which Robolectric lacks: one object that is both libGDX's GL20
 * and Android's GL10. It reports OpenGL ES 2.0, hands out increasing ids for shaders, programs,
 * buffers, textures and locations, compiles and links every shader, reports no active attributes
 * or uniforms, gives sane maxima, and answers everything else with 0/false/null. It draws nothing.
 */
package com.jalnetor.clockspuzzle;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gpu {

	private static int nextId = 1;

	public static Object create() {
		return Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
				(proxy, method, args) -> {
					String name = method.getName();
					switch (name) {
					case "glGetString":
						return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
					case "glCreateShader":
					case "glCreateProgram":
					case "glGenBuffer":
					case "glGenTexture":
					case "glGenFramebuffer":
					case "glGenRenderbuffer":
					case "glGetUniformLocation":
					case "glGetAttribLocation":
						return nextId++;
					case "glGenBuffers":
					case "glGenTextures":
					case "glGenFramebuffers":
					case "glGenRenderbuffers":
						IntBuffer ids = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
						return null;
					case "glGetShaderiv":
					case "glGetProgramiv":
						int pname = (Integer) args[1];
						boolean none = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS
								|| pname == GL20.GL_INFO_LOG_LENGTH;
						((IntBuffer) args[2]).put(0, none ? 0 : 1);
						return null;
					case "glGetIntegerv":
						if (args[1] instanceof IntBuffer) {
							((IntBuffer) args[1]).put(0, (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 16);
						}
						return null;
					default:
						Class<?> type = method.getReturnType();
						return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : null;
					}
				});
	}
}
