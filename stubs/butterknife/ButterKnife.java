// Stand-in for ButterKnife (com.jakewharton:butterknife): bind() reflectively constructs the
// generated <Target>_ViewBinding class (ButterKnife 8+), inject() runs the generated
// <Target>$$ViewInjector class (ButterKnife 6), with the Finder and Injector types those use.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** Looks views up in a View source or an Activity source (ButterKnife 6 API). */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }
    };

    protected abstract View findView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
      View view = findView(source, id);
      if (view == null) {
        throw new IllegalStateException("Required view with id '" + id + "' for " + who
            + " was not found. If this view is optional add '@Optional' annotation.");
      }
      return view;
    }

    public View findOptionalView(Object source, int id, String who) {
      return findView(source, id);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      try {
        return (T) view;
      } catch (ClassCastException e) {
        throw new IllegalStateException("View with id '" + id + "' for " + who
            + " was of the wrong type.", e);
      }
    }
  }

  /** Implemented by the generated $$ViewInjector classes. */
  public interface Injector<T> {
    void inject(Finder finder, T target, Object source);

    void reset(T target);
  }

  public static Unbinder bind(Activity target) {
    return createBinding(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return createBinding(target, target);
  }

  public static Unbinder bind(Object target, View source) {
    return createBinding(target, source);
  }

  private static Unbinder createBinding(Object target, View source) {
    // No lookup is cached here, so each bind repeats this reflective search up the class chain;
    // ButterKnife itself keeps the constructor it finds for each class in a map.
    for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
        break;
      }
      Class<?> bindingClass;
      try {
        bindingClass = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
      } catch (ClassNotFoundException e) {
        continue;
      }
      try {
        for (Constructor<?> c : bindingClass.getConstructors()) {
          Class<?>[] p = c.getParameterTypes();
          if (p.length == 2 && p[0].isAssignableFrom(cls) && p[1] == View.class) {
            return (Unbinder) c.newInstance(target, source);
          }
        }
        // As a fallback, this stub also accepts a one-argument constructor taking the target.
        // ButterKnife itself asks only for the constructor that takes the target class and View.
        for (Constructor<?> c : bindingClass.getConstructors()) {
          Class<?>[] p = c.getParameterTypes();
          if (p.length == 1 && p[0].isAssignableFrom(cls)) {
            return (Unbinder) c.newInstance(target);
          }
        }
      } catch (java.lang.reflect.InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException("Unable to create binding instance.", cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to invoke " + bindingClass.getName(), e);
      }
      throw new RuntimeException("No usable constructor in " + bindingClass.getName());
    }
    return Unbinder.EMPTY;
  }

  public static void inject(Activity target) {
    inject(target, target, Finder.ACTIVITY);
  }

  public static void inject(View target) {
    inject(target, target, Finder.VIEW);
  }

  public static void inject(Object target, View source) {
    inject(target, source, Finder.VIEW);
  }

  public static void inject(Object target, Activity source) {
    inject(target, source, Finder.ACTIVITY);
  }

  @SuppressWarnings("unchecked")
  private static void inject(Object target, Object source, Finder finder) {
    Injector<Object> injector = findInjector(target.getClass());
    if (injector != null) {
      injector.inject(finder, target, source);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> void reset(T target) {
    Injector<Object> injector = findInjector(target.getClass());
    if (injector != null) {
      injector.reset(target);
    }
  }

  @SuppressWarnings("unchecked")
  private static Injector<Object> findInjector(Class<?> cls) {
    for (; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
        return null;
      }
      try {
        Class<?> injectorClass = Class.forName(name + "$$ViewInjector", true, cls.getClassLoader());
        return (Injector<Object>) injectorClass.getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        // try the superclass
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to inject views for " + name, e);
      }
    }
    return null;
  }
}
