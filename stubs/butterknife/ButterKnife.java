// Stand-in for butterknife.ButterKnife (Jake Wharton's ButterKnife). The served 7.0.1 and 8.8.1 jars
// stay for the annotations, Unbinder and the internal helpers; this one class replaces their
// ButterKnife so that the app's 7.x calls bind both kinds of generated binders found in the tree:
// 7.x "X$$ViewBinder" (ViewBinder + Finder) and 8.x "X_ViewBinding" (constructor (T, View), Unbinder).
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** 7.x generated binders implement this. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Where a 7.x binder looks its views up: a View, an Activity or a Dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            protected View root(Object source) {
                return (View) source;
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            protected View root(Object source) {
                return ((Activity) source).getWindow().getDecorView();
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            protected View root(Object source) {
                return ((Dialog) source).getWindow().getDecorView();
            }
        };

        protected abstract View findView(Object source, int id);

        protected abstract View root(Object source);

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                        + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        private String resourceName(Object source, int id) {
            try {
                Context context = root(source).getContext();
                return context.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    private static final Map<Class<?>, Object> BINDERS = new HashMap<>();
    private static final Object NONE = new Object();
    private static final Map<Object, Unbinder> UNBINDERS = new WeakHashMap<>();

    public static void bind(Activity target) {
        bind(target, target, Finder.ACTIVITY);
    }

    public static void bind(View target) {
        bind(target, target, Finder.VIEW);
    }

    public static void bind(Dialog target) {
        bind(target, target, Finder.DIALOG);
    }

    public static void bind(Object target, Activity source) {
        bind(target, source, Finder.ACTIVITY);
    }

    public static void bind(Object target, View source) {
        bind(target, source, Finder.VIEW);
    }

    public static void bind(Object target, Dialog source) {
        bind(target, source, Finder.DIALOG);
    }

    /** Clears the bindings of a target bound before (a no-op when it has none). */
    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        Object binder = binderFor(target.getClass());
        if (binder instanceof ViewBinder) {
            ((ViewBinder<Object>) binder).unbind(target);
            return;
        }
        Unbinder unbinder;
        synchronized (UNBINDERS) {
            unbinder = UNBINDERS.remove(target);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @SuppressWarnings("unchecked")
    private static void bind(Object target, Object source, Finder finder) {
        Object binder = binderFor(target.getClass());
        if (binder instanceof ViewBinder) {
            ((ViewBinder<Object>) binder).bind(finder, target, source);
        } else if (binder instanceof Constructor) {
            try {
                // The 8.x constructor gets the root view (the decor view for an Activity or
                // Dialog), as ButterKnife 8's bind does. ButterKnife 8 hands the Unbinder back to
                // the caller; here it is kept per target in a weak map so that the 7.x-style
                // unbind(target) can reach it.
                Unbinder unbinder = (Unbinder) ((Constructor<?>) binder).newInstance(target, finder.root(source));
                synchronized (UNBINDERS) {
                    UNBINDERS.put(target, unbinder);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
            }
        }
    }

    /**
     * The binder of a class or its nearest superclass that has one: a ViewBinder instance for a
     * "$$ViewBinder" class, the (target, View) constructor for a "_ViewBinding" class, else null.
     */
    private static Object binderFor(Class<?> cls) {
        synchronized (BINDERS) {
            Object cached = BINDERS.get(cls);
            if (cached != null) {
                return cached == NONE ? null : cached;
            }
        }
        Object found = null;
        String name = cls.getName();
        if (!name.startsWith("android.") && !name.startsWith("java.")) {
            ClassLoader loader = cls.getClassLoader();
            try {
                found = Class.forName(name + "$$ViewBinder", true, loader).newInstance();
            } catch (ClassNotFoundException e) {
                try {
                    Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
                    for (Constructor<?> c : binding.getConstructors()) {
                        Class<?>[] p = c.getParameterTypes();
                        // Any public two-argument constructor whose first parameter accepts the
                        // class and whose second is View is taken, the last one if several match;
                        // ButterKnife 8 instead asks for the constructor (cls, View) exactly.
                        if (p.length == 2 && p[1] == View.class && p[0].isAssignableFrom(cls)) {
                            found = c;
                        }
                    }
                } catch (ClassNotFoundException e2) {
                    found = null;
                }
                if (found == null && cls.getSuperclass() != null) {
                    found = binderFor(cls.getSuperclass());
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binder for " + name, e);
            }
        }
        synchronized (BINDERS) {
            BINDERS.put(cls, found == null ? NONE : found);
        }
        return found;
    }
}
