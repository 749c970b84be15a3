/*
 * Runs proxy calls on a target that may live in another class loader by finding the same method
 * again there and invoking it reflectively.
 */
package app.selfupdate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/// Invocation handler that forwards each call to the target object, resolving
/// the method's declaring class through the target's ClassLoader.
public final class DelegatingInvocationHandler implements InvocationHandler {

  private final Object target;

  public DelegatingInvocationHandler(Object target) {
    this.target = target;
  }

  @Override
  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    ClassLoader loader = target.getClass().getClassLoader();
    try {
      String declaringName = m.getDeclaringClass().getName();
      Class<?> declaring = Class.forName(declaringName, true, loader);
      // Only methods declared directly on that class are found, matched by name and the proxy
      // method's parameter classes.
      Method real = declaring.getDeclaredMethod(m.getName(), m.getParameterTypes());
      return real.invoke(target, args);
    } catch (InvocationTargetException ite) {
      // Unwrapping rethrows the target's own exception instead of the reflection wrapper.
      throw ite.getTargetException();
    } catch (ReflectiveOperationException re) {
      throw new RuntimeException("Reflection failed for method " + m, re);
    }
  }
}
