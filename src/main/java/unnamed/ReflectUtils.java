/*
 * Holds reflection helpers that return null instead of throwing. findMethod looks up a method
 * declared directly on a class named by a string, and invokeMethod calls it. A null from
 * invokeMethod can mean a failure, a null return value or a void method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Method findMethod(String className, String methodName, Class<?>... parameterTypes) {
        Method m = null;
        try {
            Class<?> cls = Class.forName(className);
            // getDeclaredMethod sees methods of any access declared on that class itself, but not
            // inherited ones.
            m = cls.getDeclaredMethod(methodName, parameterTypes);
        } catch (ClassNotFoundException e) {
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }
        return m;
    }

    public static Object invokeMethod(Object receiver, Method method, Object... args) {
        Object r = null;
        try {
            // receiver may be null for a static method. Private methods are not made accessible
            // here, so calling one ends in a swallowed IllegalAccessException and null.
            r = method.invoke(receiver, args);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return r;
    }
}
